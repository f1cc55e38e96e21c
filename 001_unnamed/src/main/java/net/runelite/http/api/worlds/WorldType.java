package net.runelite.http.api.worlds;

/**
 * Kinds of world, as a world's type set holds them.
 */
public enum WorldType
{
	MEMBERS,
	PVP,
	DEADMAN,
}
