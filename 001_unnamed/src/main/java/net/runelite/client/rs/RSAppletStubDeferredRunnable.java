package net.runelite.client.rs;

/**
 * Holds no state and only calls RSAppletStub.runDeferred when run.
 */
public final class RSAppletStubDeferredRunnable implements Runnable {
   @Override
   public final void run() {
      RSAppletStub.runDeferred();
   }
}
