package net.runelite.rs.api;

public interface RSDbRowType
{
	Object[] getColumnType(int idx);

	int getTableId();
}
