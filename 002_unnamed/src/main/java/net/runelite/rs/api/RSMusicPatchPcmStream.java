package net.runelite.rs.api;

public interface RSMusicPatchPcmStream
{
}
