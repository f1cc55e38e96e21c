package net.runelite.api;

public interface Texture
{
	int[] getPixels();

	float getU();

	float getV();

	void setU(float u);

	void setV(float v);

	int getAnimationDirection();

	boolean isLoaded();

	int getAnimationSpeed();
}
