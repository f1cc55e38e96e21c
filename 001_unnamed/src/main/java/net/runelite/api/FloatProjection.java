package net.runelite.api;

public interface FloatProjection
{
	float[] getProjection();

	float[] project(float x, float y, float z);
}
