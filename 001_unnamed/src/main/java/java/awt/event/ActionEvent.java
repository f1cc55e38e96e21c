package java.awt.event;

import java.awt.AWTEvent;

public class ActionEvent extends AWTEvent
{
	private static final long serialVersionUID = -7671078796273832149L;

	public static final int ACTION_PERFORMED = 1001;

	private final String actionCommand;

	private final long when;

	private final int modifiers;

	public ActionEvent(Object source, int id, String command)
	{
		this(source, id, command, 0);
	}

	public ActionEvent(Object source, int id, String command, int modifiers)
	{
		this(source, id, command, System.currentTimeMillis(), modifiers);
	}

	public ActionEvent(Object source, int id, String command, long when, int modifiers)
	{
		super(source, id);
		this.actionCommand = command;
		this.when = when;
		this.modifiers = modifiers;
	}

	public String getActionCommand()
	{
		return actionCommand;
	}

	public long getWhen()
	{
		return when;
	}

	public int getModifiers()
	{
		return modifiers;
	}
}
