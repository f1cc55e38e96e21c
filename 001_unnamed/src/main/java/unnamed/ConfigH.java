package unnamed;

/**
 * The open files of the local cache, set by CacheConfig.initCacheDirs and closed by
 * SettingsDefinition.refreshAll: random.dat (dataBuffer, its 24-byte machine id), the data file
 * main_file_cache.dat2, the master index main_file_cache.idx255 and one index file per archive.
 */
public class ConfigH
{
	static SeekableBuffer dataBuffer;
	static RandomAccessStore mainDataStore;
	static SeekableBuffer mainIndexBuffer;
	static SeekableBuffer[] indexBuffers;

	/**
	 * Number of archive index files, written times 1881287529 and read times -1629678375.
	 */
	static int indexCount;
}
