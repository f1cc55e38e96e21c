package net.runelite.api;

public interface Rasterizer
{
}
