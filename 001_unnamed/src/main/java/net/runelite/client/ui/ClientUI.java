package net.runelite.client.ui;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.inject.Singleton;

import net.runelite.mp.ApexAndroidConfig;

/**
 * The client's window: the game applet in the centre, the navigation toolbar at the east edge and
 * the open navigation panel, if any, at the west edge.
 */
@Singleton
public class ClientUI
{
	private final ClientToolbarPanel toolbar = new ClientToolbarPanel(true);
	private Frame frame;
	private Component currentPanel;

	public void init(Applet client)
	{
		frame = new Frame(ApexAndroidConfig.APP_NAME);
		frame.setLayout(new BorderLayout());
		frame.add(client, BorderLayout.CENTER);
		frame.add(toolbar.createSidebarPanel(), BorderLayout.EAST);
		frame.setSize(client.getWidth(), client.getHeight());
		frame.setVisible(true);
	}

	public void addNavigation(NavigationButton button)
	{
		toolbar.add(button, false);
	}

	public void removeNavigation(NavigationButton button)
	{
		if (currentPanel != null && currentPanel == button.getPanel())
		{
			openPanel(button, false);
		}
		toolbar.remove(button);
	}

	/**
	 * Shows the button's panel in place of the open one, or with show false closes the open one.
	 */
	public void openPanel(NavigationButton button, boolean show)
	{
		if (frame == null)
		{
			return;
		}
		if (currentPanel != null)
		{
			frame.remove(currentPanel);
			currentPanel = null;
		}
		if (show && button.getPanel() != null)
		{
			currentPanel = button.getPanel();
			frame.add(currentPanel, BorderLayout.WEST);
		}
		frame.validate();
	}
}
