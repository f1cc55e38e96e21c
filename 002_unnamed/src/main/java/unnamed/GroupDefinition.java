package unnamed;

/**
 * A definition read from group 8 of the config archive, looked up through
 * JValueComparator.loadCachedGroup and kept in cache by id. Its decode format is not in the
 * program, so decode is not written here; only the archive and cache the loader uses are.
 */
public class GroupDefinition
{
	/** The config archive the definitions are read from; set up at boot. */
	static Archive archive;
	/** Decoded definitions by id; 64, as part one's Scheduler.cache for the same group 8 entries. */
	static LruCache cache = new LruCache(64);

	GroupDefinition()
	{
	}
}
