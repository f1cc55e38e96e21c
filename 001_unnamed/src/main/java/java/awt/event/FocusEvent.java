package java.awt.event;

import java.awt.Component;

public class FocusEvent extends ComponentEvent
{
	private static final long serialVersionUID = 523753786457416396L;

	public static final int FOCUS_GAINED = 1004;

	public static final int FOCUS_LOST = 1005;

	private final boolean temporary;

	public FocusEvent(Component source, int id, boolean temporary)
	{
		super(source, id);
		this.temporary = temporary;
	}

	public FocusEvent(Component source, int id)
	{
		this(source, id, false);
	}

}
