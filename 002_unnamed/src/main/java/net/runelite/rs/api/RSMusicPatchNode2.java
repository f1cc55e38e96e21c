package net.runelite.rs.api;

public interface RSMusicPatchNode2
{
}
