package net.runelite.rs.api;

public interface RSVarpDefinition
{
	int getType();
}
