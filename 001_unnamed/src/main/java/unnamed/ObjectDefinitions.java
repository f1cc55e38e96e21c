package unnamed;

/**
 * The loc definition lookup under the name TrigAngles.updatePendingSpawns uses: a pending spawn's
 * ids are the loc ids client.spawnObject places, and client.spawnObject loads them through
 * ValueType.loadObject, so this is that cached lookup. The guard is not used.
 */
public class ObjectDefinitions
{
	public static ModelData get(int id, int guard)
	{
		return ValueType.loadObject(id, (short) 0);
	}
}
