package net.runelite.api.dbtable;

public interface DBRowConfig
{
	int getTableID();
}
