package unnamed;

/**
 * One area of a world map region: it tests whether a point lies inside it, maps points to its
 * local corners and centre, widens a position's bounds to cover it, and reads its bounds from a
 * packet.
 */
public interface Boundable {

	boolean containsTile(int x, int y, int plane, int guard);

	boolean containsPoint(int x, int y, int guard);

	int[] getCornersChecked(int x, int y, int plane, int guard);

	TilePosition getCentre(int x, int y, int guard);

	void clampPosition(EntityPosition position, int guard);

	void readVersioned(ByteStream packet, int guard);
}
