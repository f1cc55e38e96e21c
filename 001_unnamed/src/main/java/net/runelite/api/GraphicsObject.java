package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface GraphicsObject
{
	void setFinished(boolean finished);

	boolean finished();

	int getAnimationFrame();

	int getId();

	int getLevel();

	LocalPoint getLocation();

	int getStartCycle();

	int getZ();

	Animation getAnimation();
}
