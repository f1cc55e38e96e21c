/*
 * Forwards navigation button requests to ClientUI. Add and remove ignore null and are queued onto
 * the Swing event thread, while openPanel calls ClientUI directly on the caller's thread.
 */
package net.runelite.client.ui;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;

@Singleton
public class ClientToolbar
{
	private final ClientUI clientUI;

	@Inject
	private ClientToolbar(ClientUI clientUI)
	{
		this.clientUI = clientUI;
	}

	public void addNavigation(final NavigationButton btn)
	{
		if (btn == null)
		{
			return;
		}
		SwingUtilities.invokeLater(() -> clientUI.addNavigation(btn));
	}

	public void openPanel(final NavigationButton btn)
	{
		clientUI.openPanel(btn, true);
	}

	public void removeNavigation(final NavigationButton btn)
	{
		if (btn == null)
		{
			return;
		}
		SwingUtilities.invokeLater(() -> clientUI.removeNavigation(btn));
	}
}
