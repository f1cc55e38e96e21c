package unnamed;

import java.io.File;

/**
 * The cache folder that CacheConfig.initCacheDirs settles on, and the config archive with the
 * 64-entry cache of the definitions the boot sequence hands it (BitBuffer.clearCache empties it).
 */
public class ColorIndexLookup
{
	static File cacheDir;
	static Archive archive;
	static LruCache instance = new LruCache(64);
}
