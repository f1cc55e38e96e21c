/*
 * Groups size constants with two static helpers: setHandler stores an archive for TextDefinition,
 * and removeEntry drops a node from an EntityRegistry. Because the constructor always throws, the
 * class is never instantiated.
 */
package unnamed;

public class PageUtils
{
	public static final int BLOCK_BITS = 8;
	public static final int INDEX_BITS = 15;
	public static final int PAGE_BITS = 10;
	public static final int PAYLOAD_BITS = 14;
	public static final int HEADER_SIZE = 4;
	static String cachedName;
	static final long UNSIGNED_INT_MASK = 4294967295L;

	public static void setHandler(Archive earlyAccess, int brandingSvgId) {
		try {
			TextDefinition.archive = earlyAccess;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "py.ap()");
		}
	}

	/**
	 * A null node does nothing. Otherwise the node's keys leave both maps, its scene is released,
	 * and it is unlinked before the count changes.
	 */
	public static void removeEntry(EntityRegistry registry, Node3 node) {
		if (registry == null) {
			registry.buildCurrentRenderable();
		}

		if (node != null) {
			registry.overlays.remove(Integer.valueOf(node.id * -139155621));
			registry.underlays.remove(Integer.valueOf(node.id * -896281345));
			node.getScene(886649248).release();
			StartSongTask.unlink(node);
			registry.count -= 926831649;
		}
	}

	public PageUtils() throws Throwable
	{
		throw new Error();
	}


}
