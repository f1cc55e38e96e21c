package net.runelite.client.rs;

/**
 * Holds no state and only calls RSAppletStub.runScheduled when run.
 */
public final class RSAppletStubScheduledRunnable implements Runnable {
   @Override
   public final void run() {
      RSAppletStub.runScheduled();
   }
}
