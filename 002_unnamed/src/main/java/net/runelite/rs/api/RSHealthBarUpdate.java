package net.runelite.rs.api;

public interface RSHealthBarUpdate
{
	int getHealth();

	int getHealthRatio();
}
