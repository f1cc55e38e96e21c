package unnamed;

import java.io.File;
import java.util.ArrayDeque;

/**
 * Statics shared across the client: the running client, the cache directory chosen at start,
 * the reflection-check tables waiting for their reply, and small lookups the minifier put here.
 */
public class ReflectLinker
{
	/** The running client; also what the plugin layer sees as net.runelite.api.Client. */
	public static client activeClient;
	/** The cache directory CacheConfig.initCacheDirs settles on; FileCache opens its files there. */
	static File cacheDir;
	/** Reflection-check tables, resolved by TileProjector, in the order their reply is sent. */
	static final ArrayDeque<LinkTable> pendingQueue = new ArrayDeque<>();

	/**
	 * Nonzero when a sequence's maya animation id names no animation (-1), so no load is started.
	 */
	public static int checkCachedFlag(int mayaId, byte guard)
	{
		return mayaId < 0 ? 1 : 0;
	}

	/**
	 * The channel kinds a setting bit may select, for ThreadFactoryImpl.findById.
	 */
	public static ValueSource[] defaultModes(byte guard)
	{
		return ChannelKind.values();
	}
}
