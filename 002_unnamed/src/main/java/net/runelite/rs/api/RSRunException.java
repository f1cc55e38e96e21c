package net.runelite.rs.api;

public interface RSRunException
{
	Throwable getParent();
}
