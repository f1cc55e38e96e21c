package unnamed;

/**
 * Statics the minifier put together: the config archive and the 64-entry cache that
 * WorldEntry.loadWorldConfig reads group 8 entries through, and half the scene's z span used by
 * the picking and culling tests (written times 1193269089, read times -1618932575).
 */
public class Scheduler
{
	static Archive archive;
	static LruCache cache = new LruCache(64);
	static int halfSpanZ;
}
