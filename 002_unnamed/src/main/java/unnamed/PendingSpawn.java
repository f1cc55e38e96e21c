package unnamed;

/**
 * A scene object change waiting to happen: after spawnDelay ticks the object (id, type,
 * orientation) is put at plane/layer/x/y, and after removeDelay ticks the object it replaced
 * (previousId, previousType, previousOrientation) is restored. Every int is kept encoded; the
 * callers decode each with its own multiplier.
 */
public class PendingSpawn extends LinkedNode {

	/**
	 * The font metrics archive opened during loading.
	 */
	static Archive fontMetricsArchive;

	int plane;
	int layer;
	int x;
	int y;
	int id;
	int type;
	int orientation;
	int previousId;
	int previousType;
	int previousOrientation;
	int extra;
	int spawnDelay;
	int removeDelay;

	/**
	 * Whether action slot bit (0 to 4) of the object is offered: bit n of extra, the action mask
	 * SceneBuilder.addPendingSpawn stores (31 offers all five).
	 */
	boolean isMaskSet(int bit, int guard)
	{
		return (this.extra * -99312829 >> bit & 1) != 0;
	}
}
