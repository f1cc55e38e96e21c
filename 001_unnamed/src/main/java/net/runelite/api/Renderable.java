package net.runelite.api;

import unnamed.ByteStream;

public interface Renderable
{
	ByteStream getModel();

	int getModelHeight();

	void setModelHeight(int height);
}
