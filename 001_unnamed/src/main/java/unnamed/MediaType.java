package unnamed;

public class MediaType {
	public static final MediaType JSON;
	static final int MAX_HEADER_COUNT = 15;
	static final MediaType TEXT_PLAIN;
	static final MediaType FORM_URLENCODED;
	static final int MAX_RETRY_COUNT = 6;
	String mimeType;

	public MediaType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String readMimeType(byte guard) {
		try {
			return this.mimeType;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "up.ap()");
		}
	}

	public static void initPool(int size, int guard) {
		try {
			IntRect.poolCapacity = size * -1402761739;
			IntRect.pool = new IntRect[size];
			IntRect.poolCount = 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "up.ap()");
		}
	}

	static {
		// Shared instances, created once when the class loads.
		JSON = new MediaType("application/json");
		TEXT_PLAIN = new MediaType("text/plain");
		FORM_URLENCODED = new MediaType("application/x-www-form-urlencoded");
	}

	public static IndexedNodeTable getNodeTable(CodecState codecState) {
		return codecState.nodeTable;
	}

	/**
	 * On a hit the definition becomes the most recent entry, so entries that are read stay fresh. A
	 * miss returns null and leaves the order as it was.
	 */
	public static Definition getCached(LruCache lruCache, long key) {
		return (Definition)LruCache.get(lruCache, key);
	}

	public String getMimeType() {
		return this.mimeType;
	}
}
