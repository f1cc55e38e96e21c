package net.runelite.client.ui;

/**
 * Holds no state and only calls FatalErrorDialog.runReopen when run.
 */
public final class FatalErrorDialogReopenRunnable implements Runnable {
   @Override
   public final void run() {
      FatalErrorDialog.runReopen();
   }
}
