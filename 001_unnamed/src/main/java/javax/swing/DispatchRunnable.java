/*
 * Runnable that routes run() by an integer mode: mode 0 hands the target to Timer.runTimer, and
 * any other mode passes it to ItemManager.runTask.
 */
package javax.swing;

import net.runelite.client.game.ItemManager;

public final class DispatchRunnable implements Runnable {

	public final Object target;

	public final int mode;

	public DispatchRunnable(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				Timer.runTimer((Timer) target);
				break;
			default:
				ItemManager.runTask((ItemManager) target);
				break;
		}
	}
}
