package net.runelite.api;

public interface SpritePixels
{
}
