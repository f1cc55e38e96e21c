package net.runelite.rs.api;

import net.runelite.api.IndexedSprite;

public interface RSIndexedSprite extends IndexedSprite
{
}
