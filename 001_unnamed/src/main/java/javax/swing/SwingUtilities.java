package javax.swing;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Runs work on the event dispatch thread of the program's event queue.
 */
public class SwingUtilities implements SwingConstants
{
	private SwingUtilities()
	{
	}

	public static void invokeLater(Runnable doRun)
	{
		EventQueue.invokeLater(doRun);
	}

	public static void invokeAndWait(Runnable doRun) throws InterruptedException, InvocationTargetException
	{
		EventQueue.invokeAndWait(doRun);
	}

	public static boolean isEventDispatchThread()
	{
		return EventQueue.isDispatchThread();
	}
}
