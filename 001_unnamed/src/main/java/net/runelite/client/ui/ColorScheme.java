package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
	public static final Color DARKER_GRAY_COLOR = new Color(30, 30, 30);
}
