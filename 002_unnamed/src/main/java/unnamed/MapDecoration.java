package unnamed;

/**
 * One location placed on a world map tile: the object id, its shape type (upper six bits of the
 * packed byte) and its orientation (low two bits). WorldMapData's tile readers create them; the
 * world map region reads objectId times 981301237, type times 992100525 and orientation times
 * -565157325, so the constructor stores each value times the matching inverse.
 */
public class MapDecoration {

	final int objectId;
	final int type;
	final int orientation;

	MapDecoration(int objectId, int type, int orientation) {
		this.objectId = objectId * 1549155421;
		this.type = type * -1079434459;
		this.orientation = orientation * -427202309;
	}
}
