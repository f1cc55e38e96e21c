package net.runelite.rs.api;

import net.runelite.api.coords.LocalPoint;

public interface RSObjectSound
{
	LocalPoint getMaxPosition();

	int getMaxX();

	int getMaxY();

	LocalPoint getMinPosition();

	int getPlane();

	int getSoundEffectId();

	int getX();

	int getY();
}
