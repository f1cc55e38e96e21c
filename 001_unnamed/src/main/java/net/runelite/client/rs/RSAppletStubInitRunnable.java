package net.runelite.client.rs;

/**
 * Holds no state and only calls RSAppletStub.runInit when run.
 */
public final class RSAppletStubInitRunnable implements Runnable {
   @Override
   public final void run() {
      RSAppletStub.runInit();
   }
}
