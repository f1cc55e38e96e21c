package net.runelite.api;

public interface IndexedSprite
{
	int getHeight();

	int getOffsetX();

	int getOffsetY();

	int getOriginalHeight();

	int getOriginalWidth();

	int[] getPalette();

	byte[] getPixels();

	int getWidth();

	void setHeight(int height);

	void setOffsetX(int offsetX);

	void setOffsetY(int offsetY);

	void setOriginalHeight(int originalHeight);

	void setOriginalWidth(int originalWidth);

	void setPalette(int[] palette);

	void setPixels(byte[] pixels);

	void setWidth(int width);
}
