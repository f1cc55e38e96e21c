package net.runelite.rs.api;

import unnamed.ModelTable;

public interface RSWorldMapIcon_0
{
	int getY();

	int getId();

	int getX();

	int getMinX();

	ModelTable getOwner();

	int getMinY();

	int getPosX(byte unused);

	ModelTable getOwnerFor(int unused);

	int getKey(int unused);

	int getMaxY(int unused);
}
