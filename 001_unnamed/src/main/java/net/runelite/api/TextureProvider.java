package net.runelite.api;

import unnamed.AnimatedTexture;

public interface TextureProvider
{
	int getColorValue(int textureId);

	int getColorOf(int textureId);

	int getColorAt(int textureId, int guard);

	int getDefaultColor(int textureId);

	boolean isTranslucent(int textureId);

	boolean isAtMaxSize(int textureId);

	boolean isFullSize(int textureId);

	boolean isEnabled(int textureId, int guard);

	boolean isTextureAlpha(int textureId);

	boolean isAlphaEnabled(int textureId, int guard);

	int[] load(int textureId);

	int[] loadTexturePixels(int textureId, int guard);

	AnimatedTexture[] getTextures();

	int[] getPixelsAt(int textureId);

	int[] getPixelsByIndex(int textureId);

	double getBrightness();

	int[] getPixelsShaded(int textureId);

	void setBrightness(double value);
}
