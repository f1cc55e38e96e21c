package net.runelite.api;

public interface Script
{
	int[] getInstructions();

	int[] getIntOperands();
}
