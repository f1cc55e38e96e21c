package net.runelite.api.worldmap;

import java.util.Collection;

public interface WorldMapRegion
{
	Collection getMapIcons();
}
