package net.runelite.rs.api;

public interface RSScript
{
	int[] getInstructions();

	int getIntArgumentCount();

	int[] getIntOperands();

	int getStringArgumentCount();
}
