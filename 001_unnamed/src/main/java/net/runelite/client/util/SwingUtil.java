package net.runelite.client.util;

import javax.swing.AbstractButton;

public class SwingUtil
{
	/**
	 * Leaves only the icon or text: no border, background or focus ring.
	 */
	public static void removeButtonDecorations(AbstractButton button)
	{
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setOpaque(false);
	}
}
