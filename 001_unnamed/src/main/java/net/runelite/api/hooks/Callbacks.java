package net.runelite.api.hooks;

public interface Callbacks
{
}
