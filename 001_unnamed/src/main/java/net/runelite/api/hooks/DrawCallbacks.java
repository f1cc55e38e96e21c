package net.runelite.api.hooks;

public interface DrawCallbacks
{
}
