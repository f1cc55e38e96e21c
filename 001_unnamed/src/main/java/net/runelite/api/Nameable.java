package net.runelite.api;

public interface Nameable
{
	String getName();
}
