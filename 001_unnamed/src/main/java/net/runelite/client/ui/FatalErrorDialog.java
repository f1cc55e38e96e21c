package net.runelite.client.ui;

import javax.swing.SwingUtilities;

import lombok.extern.slf4j.Slf4j;

/**
 * Reports a startup failure on the splash screen, the one window there is before the client;
 * if the splash has been closed it is opened again for it.
 */
@Slf4j
public final class FatalErrorDialog
{
	private static volatile String message;

	private FatalErrorDialog()
	{
	}

	/**
	 * The splash shows the message and the innermost cause, which says why.
	 */
	public static void open(String message, Throwable cause)
	{
		log.error("Fatal error: {}", message, cause);
		Throwable root = cause;
		while (root != null && root.getCause() != null)
		{
			root = root.getCause();
		}
		FatalErrorDialog.message = root == null ? message : message + ": " + root;
		SwingUtilities.invokeLater(new FatalErrorDialogShowRunnable());
	}

	static void runShow()
	{
		if (!SplashScreen.isOpen())
		{
			SwingUtilities.invokeLater(new FatalErrorDialogReopenRunnable());
			return;
		}
		SplashScreen.stage(1, "Error", message);
	}

	static void runReopen()
	{
		SplashScreen.init();
		SplashScreen.stage(1, "Error", message);
	}
}
