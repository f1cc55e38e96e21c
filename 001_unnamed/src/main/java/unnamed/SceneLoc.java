package unnamed;

/**
 * Holds the folders CacheConfig.initCacheDirs tries, in order, as roots for the cache directory
 * and random.dat (set there, with the user's home among them).
 */
public class SceneLoc
{
	static String[] cacheRoots;
}
