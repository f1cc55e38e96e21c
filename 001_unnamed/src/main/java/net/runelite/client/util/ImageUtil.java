package net.runelite.client.util;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ImageUtil
{
	/**
	 * A new ARGB image of the given size with the image drawn scaled into it.
	 */
	public static BufferedImage resizeImage(BufferedImage image, int width, int height)
	{
		BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = resized.createGraphics();
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return resized;
	}
}
