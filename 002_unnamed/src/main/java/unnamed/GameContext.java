package unnamed;

/**
 * Statics the minifier placed together: the two archive stores SpriteGrid.setStores installs and
 * the two definition caches ClientPackets.resetAll empties (64 entries each, the size of the
 * other definition caches of this part).
 */
public class GameContext
{
	static ArchiveStore primaryStore;
	static ArchiveStore secondaryStore;
	static EvictingNodeHashTable primaryCache = new EvictingNodeHashTable(64);
	static EvictingNodeHashTable secondaryCache = new EvictingNodeHashTable(64);
}
