package net.runelite.api;

public interface Node
{
}
