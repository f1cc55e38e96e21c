package unnamed;

/**
 * Text size of a world map label: SMALL, MEDIUM or LARGE, each with the least zoom (pixels per
 * tile, 1 to 8) at which labels of that size are drawn, so small labels appear only when zoomed
 * in. id is kept encoded (written times 410140049, read times 816325489).
 */
public class PlayerInfo {

	public static final PlayerInfo SMALL = new PlayerInfo(0, 4.0F);
	public static final PlayerInfo MEDIUM = new PlayerInfo(1, 2.0F);
	public static final PlayerInfo LARGE = new PlayerInfo(2, 0.0F);

	/**
	 * The overlay currently shown over the game view, or null.
	 */
	static Widget activeOverlay;

	/**
	 * The socket taken from the connection when it is dropped on a world hop.
	 */
	static Stream pendingSocket;

	final int id;
	final float minZoom;

	PlayerInfo(int id, float minZoom) {
		this.id = id * 410140049;
		this.minZoom = minZoom;
	}

	boolean isVisibleAtZoom(float zoom, int guard) {
		return zoom >= this.minZoom;
	}
}
