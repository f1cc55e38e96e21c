package java.awt;

import java.awt.event.InvocationEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;

/**
 * The program's one event queue, with its own daemon dispatch thread: posted events are handed,
 * in order, to their source component (or run, for ActiveEvents) on that thread.
 */
public class EventQueue
{
	private static final EventQueue SYSTEM = new EventQueue();

	private final ArrayDeque<AWTEvent> queue = new ArrayDeque<>();

	private Thread dispatchThread;

	static EventQueue systemQueue()
	{
		return SYSTEM;
	}

	public EventQueue()
	{
	}

	public void postEvent(AWTEvent event)
	{
		synchronized (queue)
		{
			queue.addLast(event);
			if (dispatchThread == null)
			{
				dispatchThread = new Thread(this::pump, "AWT-EventQueue-0");
				dispatchThread.setDaemon(true);
				dispatchThread.start();
			}
			queue.notifyAll();
		}
	}

	/**
	 * The next event without taking it, or null when the queue is empty.
	 */
	public AWTEvent peekEvent()
	{
		synchronized (queue)
		{
			return queue.peekFirst();
		}
	}

	public AWTEvent getNextEvent() throws InterruptedException
	{
		synchronized (queue)
		{
			while (queue.isEmpty())
				queue.wait();
			return queue.pollFirst();
		}
	}

	private void pump()
	{
		while (true)
		{
			AWTEvent event;
			synchronized (queue)
			{
				while (queue.isEmpty())
				{
					try
					{
						queue.wait();
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
				event = queue.pollFirst();
			}
			try
			{
				dispatchEvent(event);
			}
			catch (Throwable t)
			{
				Thread thread = Thread.currentThread();
				thread.getUncaughtExceptionHandler().uncaughtException(thread, t);
			}
		}
	}

	protected void dispatchEvent(AWTEvent event)
	{
		if (event instanceof ActiveEvent)
			((ActiveEvent) event).dispatch();
		else if (event.getSource() instanceof Component)
			((Component) event.getSource()).dispatchEvent(event);
	}

	public static boolean isDispatchThread()
	{
		return Thread.currentThread() == SYSTEM.dispatchThread;
	}

	public static void invokeLater(Runnable runnable)
	{
		SYSTEM.postEvent(new InvocationEvent(Toolkit.getDefaultToolkit(), runnable));
	}

	/**
	 * Runs the runnable on the dispatch thread and waits for it; on that thread it runs at once.
	 */
	public static void invokeAndWait(Runnable runnable) throws InterruptedException, InvocationTargetException
	{
		if (isDispatchThread())
		{
			runnable.run();
			return;
		}
		Object lock = new Object();
		Throwable[] failure = new Throwable[1];
		boolean[] done = new boolean[1];
		invokeLater(() ->
		{
			try
			{
				runnable.run();
			}
			catch (Throwable t)
			{
				failure[0] = t;
			}
			finally
			{
				synchronized (lock)
				{
					done[0] = true;
					lock.notifyAll();
				}
			}
		});
		synchronized (lock)
		{
			while (!done[0])
				lock.wait();
		}
		if (failure[0] != null)
			throw new InvocationTargetException(failure[0]);
	}
}
