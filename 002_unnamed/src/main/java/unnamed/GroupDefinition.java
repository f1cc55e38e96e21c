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
	/** Decoded definitions by id; the capacity is the one the other config definition caches use. */
	static LruCache cache = new LruCache(64);

	GroupDefinition()
	{
	}
}
