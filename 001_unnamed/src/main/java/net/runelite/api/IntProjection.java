package net.runelite.api;

public interface IntProjection
{
	int getCameraX();

	int getCameraY();

	int getCameraZ();

	float[] project(float x, float y, float z);
}
