package java.awt.event;

import java.awt.AWTEvent;

public class ActionEvent extends AWTEvent
{
	private static final long serialVersionUID = -7671078796273832149L;

	public static final int ACTION_PERFORMED = 1001;

	private final String actionCommand;

	public ActionEvent(Object source, int id, String command)
	{
		super(source, id);
		this.actionCommand = command;
	}

	public String getActionCommand()
	{
		return actionCommand;
	}
}
