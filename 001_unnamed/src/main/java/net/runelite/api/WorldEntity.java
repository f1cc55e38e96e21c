package net.runelite.api;

import unnamed.Node3;

public interface WorldEntity
{
	int getWorldSizeX();

	int getViewSizeX(int code);

	int getWorldSizeY();

	int getViewSizeY();

	int getPathDelta(byte code);

	int getLevel();

	int getPlane(int code);

	int getBaseX();

	int getBaseY();

	int getBaseZ();

	int getHeightA();

	int getHeightB();

	int getHeightC();

	int getWidthValue();

	Node3 getWorldView();

	int getPlaneValue();

	float getScale();

	float getRotation();

	int getInteractCount();
}
