package net.runelite.client.ui;

/**
 * Holds no state and only calls FatalErrorDialog.runShow when run.
 */
public final class FatalErrorDialogShowRunnable implements Runnable {
   @Override
   public final void run() {
      FatalErrorDialog.runShow();
   }
}
