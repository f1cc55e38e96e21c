package net.runelite.rs.api;

import java.util.List;
import net.runelite.api.worldmap.WorldMapRegion;

public interface RSWorldMapRegion extends WorldMapRegion
{
	List icons();
}
