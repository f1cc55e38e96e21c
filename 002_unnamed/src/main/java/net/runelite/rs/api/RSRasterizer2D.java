package net.runelite.rs.api;

public interface RSRasterizer2D
{
}
