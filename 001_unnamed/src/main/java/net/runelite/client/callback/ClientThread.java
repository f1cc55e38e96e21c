package net.runelite.client.callback;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Singleton;

/**
 * Runs tasks on the game's client thread: a task given on that thread runs at once, any other is
 * queued until the client thread calls {@link #invoke()}.
 */
@Singleton
public class ClientThread
{
	private final ConcurrentLinkedQueue<Runnable> invokes = new ConcurrentLinkedQueue<>();
	private volatile Thread clientThread;

	public void invoke(Runnable r)
	{
		if (Thread.currentThread() == clientThread)
		{
			r.run();
		}
		else
		{
			invokes.add(r);
		}
	}

	/**
	 * Called by the client thread once per cycle: marks it as the client thread and runs the
	 * queued tasks.
	 */
	public void invoke()
	{
		clientThread = Thread.currentThread();
		Runnable r;
		while ((r = invokes.poll()) != null)
		{
			r.run();
		}
	}
}
