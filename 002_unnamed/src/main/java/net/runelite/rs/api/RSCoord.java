package net.runelite.rs.api;

public interface RSCoord
{
	int getX();

	int getPlane();

	int getY();
}
