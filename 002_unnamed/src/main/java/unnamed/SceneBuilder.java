package unnamed;

/**
 * Queues the scene object changes of the zone packets (SincDecimator) on client.groundSpawns.
 */
public class SceneBuilder
{
	/**
	 * Queues object id (type, rotation) for layer of tile (x, y) on plane, to appear after
	 * spawnDelay and be put back after removeDelay (-1: stays). An id of -1 removes the object.
	 * opsMask keeps which of the object's five actions are offered (bit n for action n, 31 all;
	 * MouseRecorder reads it). A change already queued for that tile and layer is reused; a new
	 * one first records the object now in its place (MoveTask.computeMoveState). Requires guard
	 * 63.
	 */
	static final void addPendingSpawn(int plane, int x, int y, int layer, int id, int type, int rotation, int opsMask, int spawnDelay, int removeDelay, byte guard)
	{
		try
		{
			PendingSpawn spawn = null;
			for (PendingSpawn current = (PendingSpawn) client.groundSpawns.nextFirst(); current != null; current = (PendingSpawn) client.groundSpawns.nextCursor())
			{
				if (guard != 63)
				{
					throw new IllegalStateException();
				}
				if (plane == current.plane * 1966483205 && x == current.x * 602578105 && y == current.y * -890591527 && layer == current.layer * 827005237)
				{
					spawn = current;
					break;
				}
			}
			if (spawn == null)
			{
				spawn = new PendingSpawn();
				spawn.plane = plane * -1902015027;
				spawn.layer = layer * -262196963;
				spawn.x = x * 1876732297;
				spawn.y = y * -689079959;
				MoveTask.computeMoveState(spawn, -1568414212);
				client.groundSpawns.addLast(spawn);
			}
			spawn.id = id * -1234681155;
			spawn.type = type * 1917945619;
			spawn.orientation = rotation * 2066988855;
			spawn.extra = opsMask * 1142901099;
			spawn.spawnDelay = spawnDelay * -744076393;
			spawn.removeDelay = removeDelay * 1028800563;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "SceneBuilder.addPendingSpawn(" + ')');
		}
	}
}
