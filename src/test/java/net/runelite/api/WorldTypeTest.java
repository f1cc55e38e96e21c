package net.runelite.api;

import static org.junit.Assert.assertEquals;

import java.util.EnumSet;

import org.junit.Test;

import unnamed.WorldEntry;

public class WorldTypeTest
{
	@Test
	public void typesSetOnAWorldAreReadBackThroughItsFlags()
	{
		WorldEntry world = new WorldEntry();
		world.setTypes(EnumSet.of(WorldType.MEMBERS, WorldType.DEADMAN));

		assertEquals(1 | 1 << 29, world.getFlags());
		assertEquals(EnumSet.of(WorldType.MEMBERS, WorldType.DEADMAN), world.getTypes());
	}

	@Test
	public void flagBitsWithoutATypeAreLeftOutOfTheTypes()
	{
		WorldEntry world = new WorldEntry();
		world.setFlags(1 << 2 | 1 << 3 | 1 << 10);

		assertEquals(EnumSet.of(WorldType.PVP), world.getTypes());
	}
}
