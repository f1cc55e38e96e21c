package net.runelite.api;

public interface Renderable
{
	int getModelHeight();

	void setModelHeight(int height);
}
