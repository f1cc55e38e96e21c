package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import unnamed.AnimSequence;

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

	AnimSequence getAnimation();
}
