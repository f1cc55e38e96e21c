package net.runelite.client.rs;

/**
 * Holds no state and only calls RSAppletStub.runQueued when run.
 */
public final class RSAppletStubQueuedRunnable implements Runnable {
   @Override
   public final void run() {
      RSAppletStub.runQueued();
   }
}
