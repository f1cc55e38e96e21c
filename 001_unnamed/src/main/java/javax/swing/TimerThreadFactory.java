/*
 * Thread factory that delegates each new thread's creation to Timer.createThread.
 */
package javax.swing;

import java.util.concurrent.ThreadFactory;

public final class TimerThreadFactory implements ThreadFactory {

	@Override
	public final Thread newThread(Runnable target) {
		return Timer.createThread(target);
	}
}
