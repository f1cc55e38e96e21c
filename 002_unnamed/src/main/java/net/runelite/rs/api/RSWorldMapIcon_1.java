package net.runelite.rs.api;

import unnamed.ModelTable;

public interface RSWorldMapIcon_1
{
	int getY();

	int getIconId();

	int getX();

	int getXPosition();

	ModelTable getSprite();

	int getYPosition();

	int getXRaw(byte dummy);

	ModelTable getSpriteAt(int dummy);

	int getIdFor(int dummy);

	int getYFor(int dummy);
}
