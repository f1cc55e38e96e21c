package net.runelite.rs.api;

public interface RSDbTableType
{
	Object[][] getDefaultValues();

	int[][] getTypes();
}
