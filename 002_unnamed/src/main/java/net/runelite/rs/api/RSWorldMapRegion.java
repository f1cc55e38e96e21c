package net.runelite.rs.api;

import java.util.Collection;
import java.util.List;

public interface RSWorldMapRegion
{
	Collection getMapIcons();

	List icons();
}
