package net.runelite.rs.api;

public interface RSFrames
{
	RSAnimation[] getFrames_2();
}
