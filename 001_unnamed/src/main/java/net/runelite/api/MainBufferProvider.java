package net.runelite.api;

import java.awt.Image;

public interface MainBufferProvider
{
	Image getImage();
}
