package unnamed;

/**
 * The open index files of the disk cache (main_file_cache.idx0 upward), one per archive;
 * CacheFiles.cacheCount says how many of the slots are in use.
 */
public class CacheList {

   public static BufferedFile[] indexFiles;
}
