package net.runelite.client.ui;

/**
 * Holds no state and only calls FatalErrorDialog.runPending when run.
 */
public final class FatalErrorDialogPendingRunnable implements Runnable {
   @Override
   public final void run() {
      FatalErrorDialog.runPending();
   }
}
