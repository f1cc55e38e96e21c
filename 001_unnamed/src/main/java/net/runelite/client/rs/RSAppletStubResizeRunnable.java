package net.runelite.client.rs;

/**
 * Holds no state and only calls RSAppletStub.runResize when run.
 */
public final class RSAppletStubResizeRunnable implements Runnable {
   @Override
   public final void run() {
      RSAppletStub.runResize();
   }
}
