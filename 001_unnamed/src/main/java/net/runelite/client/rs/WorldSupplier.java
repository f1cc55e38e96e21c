package net.runelite.client.rs;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.runelite.http.api.worlds.World;
import net.runelite.http.api.worlds.WorldType;

/**
 * Picks a random world from the list, leaving out PvP and deadman worlds; null when none is left.
 */
class WorldSupplier implements Supplier<World>
{
	private final Random random = new Random();
	private final List<World> worlds;

	WorldSupplier(List<World> worlds)
	{
		this.worlds = worlds;
	}

	static boolean acceptsWorld(World world)
	{
		return !world.getTypes().contains(WorldType.PVP) && !world.getTypes().contains(WorldType.DEADMAN);
	}

	@Override
	public World get()
	{
		List<World> accepted = (List<World>) worlds.stream().filter(new WorldSupplierFilter()).collect(Collectors.toList());
		return accepted.isEmpty() ? null : accepted.get(random.nextInt(accepted.size()));
	}
}
