package net.runelite.rs.api;

public interface RSCollisionMap
{
	int[][] getFlags();
}
