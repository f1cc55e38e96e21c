package net.runelite.rs.api;

import net.runelite.api.SpritePixels;

public interface RSSpritePixels extends SpritePixels
{
}
