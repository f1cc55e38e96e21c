package unnamed;

/**
 * Statics of a definition kind that script opcode 6515 looks up by id (ScriptImageOps): its three
 * caches, which UrlResource.clearCaches empties in this order when the client drops its cached
 * data. The lookup and its decoder are not in the tree, so only the caches are here.
 */
public class DefinitionStore
{
	/** The capacity is the one the other definition caches use. */
	public static LruCache firstCache = new LruCache(64);
	public static LruCache secondCache = new LruCache(64);
	public static LruCache thirdCache = new LruCache(64);

	DefinitionStore() throws Throwable
	{
		throw new Error();
	}
}
