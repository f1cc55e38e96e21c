package net.runelite.client.rs;

/**
 * Holds no state and only calls RSAppletStub.runStart when run.
 */
public final class RSAppletStubStartRunnable implements Runnable {
   @Override
   public final void run() {
      RSAppletStub.runStart();
   }
}
