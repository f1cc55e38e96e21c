package java.awt.event;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

/**
 * Runs its runnable when the event queue dispatches it; EventQueue.invokeLater posts these.
 */
public class InvocationEvent extends AWTEvent implements ActiveEvent
{
	private static final long serialVersionUID = 436056344909459450L;

	public static final int INVOCATION_DEFAULT = 1200;

	protected Runnable runnable;

	public InvocationEvent(Object source, Runnable runnable)
	{
		super(source, INVOCATION_DEFAULT);
		this.runnable = runnable;
	}

	@Override
	public void dispatch()
	{
		runnable.run();
	}
}
