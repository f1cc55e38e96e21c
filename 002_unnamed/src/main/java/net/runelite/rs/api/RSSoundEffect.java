package net.runelite.rs.api;

public interface RSSoundEffect
{
	RSRawSound toRawAudioNode();
}
