package net.runelite.api;

public interface BufferProvider
{
	int getWidth();

	int getHeight();

	int[] getPixels();
}
