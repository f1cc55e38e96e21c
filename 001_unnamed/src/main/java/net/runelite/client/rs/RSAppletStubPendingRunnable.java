package net.runelite.client.rs;

/**
 * Holds no state and only calls RSAppletStub.runPending when run.
 */
public final class RSAppletStubPendingRunnable implements Runnable {
   @Override
   public final void run() {
      RSAppletStub.runPending();
   }
}
