package net.runelite.api;

public interface RuneLiteObject
{
}
