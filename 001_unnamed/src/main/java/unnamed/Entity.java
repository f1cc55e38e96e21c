package unnamed;

/**
 * A node of a world view's per-view node lists: an area sound (Utils.applyAreaEffects walks them,
 * EntityPosition.clearActorLinks unlinks them). It covers the box minX..maxX, minY..maxY around
 * the entity entityId in slot; it plays soundId looping on channel within outerRadius (fading
 * from innerRadius out) and one of soundIds once on activeChannel each time cooldown runs out,
 * the next cooldown falling between minDelay and maxDelay. Only the members the files read are
 * here. Encoded ints keep their readers' multipliers (see each field); maxY is read times
 * 550171561 by every reader, size times 1936692500; the static worldFlags (the scene flags a
 * loading task records at its start, see LazyValue) is read times -1967414437.
 */
public class Entity extends ListNode
{
	/** read * -1967414437 */
	static int worldFlags;
	/** read * 1936692500 */
	int size;
	/** read * -1282677717 */
	int value;
	/** read * 635755441; -1 for none */
	int soundId;
	/** The one-shot sounds picked at random, or null. */
	int[] soundIds;
	/** read * -1131180031 */
	int entityId;
	/** read * -275650299 */
	int slot;
	/** read * -2085882123 */
	int minX;
	/** read * -1842172823 */
	int minY;
	/** read * 1170668485 */
	int maxX;
	/** read * 550171561 */
	int maxY;
	/** read * 2091518745 */
	int innerRadius;
	/** read * 443155313 */
	int outerRadius;
	/** read * 106761089 */
	int minDelay;
	/** read * 86766499 */
	int maxDelay;
	/** read * 2140607899, written times -894351213 */
	int cooldown;
	/** The looping soundId stream, or null. */
	SoundChannel channel;
	/** The one-shot stream now playing, or null. */
	SoundChannel activeChannel;

	/**
	 * Sets the one-shot cooldown back to zero, its starting value, so a node coming back into
	 * range picks a one-shot sound on its first pass (Utils.applyAreaEffects resets a node this
	 * way before clearState stops its streams). The guard is not used.
	 */
	void resetTimer(int guard)
	{
		this.cooldown = 0;
	}

	/** The node's maxY, as ItemStore.sizeOf reads it. */
	int computeSize()
	{
		return this.maxY * 550171561;
	}

	/**
	 * Stops both sounds of the node: each stream still playing is taken out of the mixer
	 * Utils.applyAreaEffects added it to, and the slot is emptied, so the node starts afresh
	 * when it comes back in range. The guard is not used.
	 */
	void clearState(int guard)
	{
		if (this.channel != null)
		{
			SlComparator.sharedCache.detachSubStream(this.channel);
			this.channel = null;
		}

		if (this.activeChannel != null)
		{
			SlComparator.sharedCache.detachSubStream(this.activeChannel);
			this.activeChannel = null;
		}
	}
}
