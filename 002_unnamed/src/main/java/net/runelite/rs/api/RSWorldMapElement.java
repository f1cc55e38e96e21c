package net.runelite.rs.api;

public interface RSWorldMapElement
{
	int getCategory();

	RSSpritePixels getMapIcon_2(boolean flag);
}
