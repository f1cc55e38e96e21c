package javax.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Fires an ActionEvent to its listener on the event dispatch thread every delay milliseconds
 * while running. One shared scheduler thread keeps the time; a tick still waiting on the event
 * thread absorbs the next ones.
 */
public class Timer implements Serializable
{
	private static final long serialVersionUID = -1116180831621385484L;

	private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(new TimerThreadFactory());

	private final int delay;

	private final ActionListener listener;

	private transient ScheduledFuture<?> future;

	private transient volatile boolean pending;

	public Timer(int delay, ActionListener listener)
	{
		this.delay = delay;
		this.listener = listener;
	}

	/**
	 * The scheduler's thread: a daemon, so a running timer does not keep the program alive.
	 */
	static Thread createThread(Runnable target)
	{
		Thread thread = new Thread(target, "TimerQueue");
		thread.setDaemon(true);
		return thread;
	}

	/**
	 * A tick of the given timer, on the scheduler thread: hands the firing to the event thread,
	 * unless the timer has stopped by then.
	 */
	static void runTimer(Timer timer)
	{
		if (timer.pending)
			return;
		timer.pending = true;
		SwingUtilities.invokeLater(() ->
		{
			timer.pending = false;
			if (timer.isRunning() && timer.listener != null)
				timer.listener.actionPerformed(new ActionEvent(timer, ActionEvent.ACTION_PERFORMED, null));
		});
	}

	public synchronized void start()
	{
		if (future == null)
			future = SCHEDULER.scheduleAtFixedRate(new DispatchRunnable(this, 0), delay, Math.max(1, delay), TimeUnit.MILLISECONDS);
	}

	public synchronized void stop()
	{
		if (future != null)
		{
			future.cancel(false);
			future = null;
		}
	}

	public synchronized boolean isRunning()
	{
		return future != null;
	}
}
