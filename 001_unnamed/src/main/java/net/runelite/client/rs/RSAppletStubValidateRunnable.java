package net.runelite.client.rs;

/**
 * Holds no state and only calls RSAppletStub.runValidate when run.
 */
public final class RSAppletStubValidateRunnable implements Runnable {
   @Override
   public final void run() {
      RSAppletStub.runValidate();
   }
}
