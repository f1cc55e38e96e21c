package net.runelite.client.ui;

/**
 * Holds no state and only calls FatalErrorDialog.runDeferred when run.
 */
public final class FatalErrorDialogDeferredRunnable implements Runnable {
   @Override
   public final void run() {
      FatalErrorDialog.runDeferred();
   }
}
