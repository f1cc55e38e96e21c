package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

/**
 * World map data read from a packet, made up of a list of areas.
 */
public class EntityPosition implements WorldMapData {
	static final int DEFAULT_SPAN = 20;
	/**
	 * The plain font, set by the boot loader once the fonts are loaded.
	 */
	public static FontRef drawTarget;
	static final int HASH_SEED = 1076101432;
	static Archive cache;
	static Filter filter;

	/**
	 * Identifier of this entry.
	 */
	int id;
	/**
	 * Display name.
	 */
	String name;
	/**
	 * Description text.
	 */
	String label;
	int revision;
	int regionId;
	int plane;
	/**
	 * Origin position of the entry.
	 */
	TilePosition origin;
	/**
	 * Bounds of the entry area.
	 */
	int minX;
	int maxX;
	int minY;
	int maxY;
	boolean enabled;
	/**
	 * Areas making up the entry footprint.
	 */
	LinkedList areas;

	/**
	 * Fields start at fixed values; origin and areas stay unset until a read method runs, so
	 * origin accessors and area loops fail with a runtime exception before then.
	 */
	public EntityPosition() {
		id = 1257541161;
		revision = 8302451;
		regionId = 419430400;
		plane = 314201633;
		origin = null;
		minX = -122656655;
		maxX = 0;
		minY = -1848197561;
		maxY = 0;
		enabled = false;
	}

	/**
	 * Whether the entry is enabled.
	 */
	public boolean isEnabled(int unused) {
		// Runtime exceptions from these methods are rethrown through ErrorReporter.wrap with a
		// fixed tag string.
		try {
			return enabled;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ah()");
		}
	}

	/**
	 * Reads the entry from the packet.
	 */
	public void readFrom(ByteStream packet, int b, int n) {
		int value = b * -1257541161;
		try {
			id = value;
			name = packet.readCStringAlt((byte) 17);
			label = packet.readCStringAlt((byte) -50);
			origin = new TilePosition(ByteStream.readInt(packet, 1687107415));
			revision = ByteStream.readInt(packet, 1687107415) * -8302451;
			regionId = ByteStream.readInt(packet, 1687107415) * 1530637799;
			ByteStream.readUByte(packet, (byte) -64);
			int flag = ByteStream.readUByte(packet, (byte) -89);
			if (flag == 1) {
				if (n <= -27198052) {
					throw new IllegalStateException();
				}
				enabled = true;
			} else {
				enabled = false;
			}
			plane = ByteStream.readUByte(packet, (byte) 12) * -314201633;
			int count = ByteStream.readUByte(packet, (byte) -6);
			areas = new LinkedList<>();

			for (int i = 0; i < count; i++) {
				if (n <= -27198052) {
					return;
				}
				areas.add(readArea(packet, -790153497));
			}
			notifyAreas(1694597061);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ap()");
		}
	}

	public int getMaxX() {
		return maxX * 693973791;
	}

	/**
	 * Plane of the given entry.
	 */
	public static int planeOf(EntityPosition region, int unused) {
		if (region == null) {
			region.getOriginPlane(unused);
		}
		return region.plane * 247026207;
	}

	/**
	 * The number of planes the map shows: the byte read after the enabled flag (the part-2 twin
	 * WorldMapArea.getPlanes reads the same byte). WorldMapView and SlComparator call it on their
	 * map data.
	 */
	public int getLevelCount(int guard) {
		return planeOf(this, guard);
	}

	/**
	 * Maximum x of the given entry.
	 */
	public static int maxXOf(EntityPosition region) {
		return region.maxX * 693973791;
	}

	/**
	 * Unlinks and resets every node held by each entry of the client's list, then clears the lists.
	 */
	public static void clearActorLinks(int b) {
		try {
			for (Node3 actor : (Iterable<Node3>) client.actorNodes) {
				ListNode node = NodeDeque2.takeForward(actor.getQueue(-1284270171));
				// Every node in these lists must be an Entity, or the cast throws
				// ClassCastException.
				while ((Entity) node != null) {
					// b must not equal -482039734 while any list has nodes; with every list empty,
					// b is never checked.
					if (b == -482039734) {
						throw new IllegalStateException();
					}
					Entity entity = (Entity) node;
					// Each node is unlinked from its list and reset before the next one is taken
					// from the head.
					entity.unlink();
					entity.clearState(567966176);
					node = NodeDeque2.nextForward(actor.getQueue(-1954320183));
				}
				// The list is cleared after the loop, so it ends empty even when the loop leaves
				// nodes behind.
				actor.getQueue(-1063388213).clearNodes();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ap()");
		}
	}

	/**
	 * Minimum x value for the entry.
	 *
	 * @return minimum x value
	 */
	public static int minXOf(EntityPosition region, int unused) {
		return region == null ? region.getRegionIdB(unused) : region.minX * 368158575;
	}

	/**
	 * Inserts text at the end of the layout.
	 */
	public static InsertResult appendLabel(TextLayout layout, String text, int b) {
		// The insert index is the current cell count, so text always goes after the last cell; an
		// empty layout inserts at 0.
		return layout.insertText(text, layout.cells.size(), b, 859095302);
	}

	/**
	 * Scaled plane of the given entry.
	 */
	public static int planeValue(EntityPosition region) {
		return region == null ? region.getMinYC() : region.plane * 247026207;
	}

	/**
	 * Name of the given entry.
	 */
	public static String nameOf(EntityPosition region, int unused) {
		return region == null ? region.getNameAt(unused) : region.name;
	}

	/**
	 * Checks whether the entry encloses the supplied position.
	 */
	public static boolean containsPosition(EntityPosition region, int x, int y, byte s) {
		if (region == null) {
			return region.containsSurface(x, x, s);
		}
		try {
			// Integer division by 64 places the point in a 64-unit square for a coarse bounds
			// test, for example 130 becomes 2. Negative inputs round toward zero, so -1 becomes 0.
			int tileX = x / 64;
			int tileY = y / 64;
			// All four bound checks are inclusive. A point is tested against the areas one by one
			// only after it passes these checks.
			if (tileX >= region.minX * 368158575) {
				// A guard byte of 4 throws at each branch; callers must pass another value.
				if (s == 4) {
					throw new IllegalStateException();
				}
				if (tileX <= region.maxX * 693973791) {
					if (tileY >= region.minY * 222590089) {
						if (s == 4) {
							throw new IllegalStateException();
						}
						if (tileY <= region.maxY * -407700871) {
							// The bounds test is coarse; the exact answer comes from the areas,
							// and true means at least one area contains the full-resolution point.
							Iterator<Boundable> it = region.areas.iterator();
							while (it.hasNext()) {
								Boundable area = it.next();
								if (area.containsPoint(x, y, 839967711)) {
									if (s == 4) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
							return false;
						}
						if (s == 4) {
							throw new IllegalStateException();
						}
					}
					return false;
				}
				if (s == 4) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ai()");
		}
	}

	/**
	 * Computes region coordinates for a position.
	 *
	 * @return coordinate array when found
	 */
	public static int[] findRegionCoords(EntityPosition region, int x, int y, int plane) {
		LinkedList<Boundable> entities = region.areas;
		// The first area in read order whose containsTile matches supplies the corners; null means
		// no area matched or the list is empty.
		for (Boundable area : entities) {
			if (area.containsTile(x, y, plane, -1828249187)) {
				return area.getCornersChecked(x, y, plane, 1173979529);
			}
		}
		return null;
	}

	/**
	 * Checks whether the entry encloses the supplied position.
	 */
	public static boolean containsInArea(EntityPosition region, int x, int y) {
		if (region == null) {
			region.getNameCopy();
		}
		// Same test as containsPosition, without the guard byte and without the exception
		// wrapping.
		int tileX = x / 64;
		int tileY = y / 64;
		if (tileX >= region.minX * 368158575
				&& tileX <= region.maxX * 693973791
				&& tileY >= region.minY * 222590089
				&& tileY <= region.maxY * -407700871) {
			Iterator<Boundable> it = region.areas.iterator();
			while (it.hasNext()) {
				Boundable area = it.next();
				if (area.containsPoint(x, y, -897326674)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Computes region coordinates for a position.
	 *
	 * @return coordinate array when found
	 */
	public static int[] findRegionCoordsChecked(EntityPosition region, int x, int y, int layer, int a) {
		if (region == null) {
			region.regionCoords(x, x, x, x);
		}
		try {
			LinkedList entities = region.areas;
			Iterator it = entities.iterator();
			while (it.hasNext()) {
				Boundable area = (Boundable) it.next();
				if (area.containsTile(x, y, layer, -1948636213)) {
					// When a tile matches, a must equal 1804150712 or an IllegalStateException is
					// thrown; with no match, a is never checked.
					if (a != 1804150712) {
						throw new IllegalStateException();
					}
					return area.getCornersChecked(x, y, layer, 668393896);
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.al()");
		}
	}

	/**
	 * Updates the entry from the provided packet.
	 */
	public static void readInto(EntityPosition region, ByteStream packet, int b) {
		if (region == null) {
			region.getRevision(b);
		}
		region.id = b * -1257541161;
		region.name = packet.readCStringAlt((byte) 8);
		region.label = packet.readCStringAlt((byte) -49);
		region.origin = new TilePosition(ByteStream.readInt(packet, 1687107415));
		region.revision = ByteStream.readInt(packet, 1687107415) * -8302451;
		region.regionId = ByteStream.readInt(packet, 1687107415) * 1530637799;
		ByteStream.readUByte(packet, (byte) 28);
		int flag = ByteStream.readUByte(packet, (byte) -25);
		region.enabled = flag == 1;
		region.plane = ByteStream.readUByte(packet, (byte) -75) * -314201633;
		int count = ByteStream.readUByte(packet, (byte) -6);
		region.areas = new LinkedList<>();

		for (int i = 0; i < count; i++) {
			region.areas.add(region.readArea(packet, -1404731588));
		}
		region.notifyAreas(718581722);
	}

	/**
	 * Checks whether any area of the entry contains the tile.
	 *
	 * @return true if any area was found
	 */
	public static boolean containsAnyAreaChecked(EntityPosition region, int x, int y, int layer, int b) {
		if (region == null) {
			return region.containsAnyArea(x, x, x, x);
		}
		try {
			Iterator it = region.areas.iterator();
			while (it.hasNext()) {
				// For a non-empty list, b must equal 507996719 or the loop throws; an empty list
				// returns false without checking b.
				if (b != 507996719) {
					throw new IllegalStateException();
				}
				Boundable area = (Boundable) it.next();
				if (area.containsTile(x, y, layer, -2015982422)) {
					if (b != 507996719) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.an()");
		}
	}

	/**
	 * Checks whether the entry has an area on this tile.
	 *
	 * @return true if found
	 */
	public static boolean hasAreaAt(EntityPosition region, int x, int y, int layer) {
		Iterator it = region.areas.iterator();
		while (it.hasNext()) {
			Boundable area = (Boundable) it.next();
			if (area.containsTile(x, y, layer, -2025840576)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copy of the origin position.
	 *
	 * @return origin position
	 */
	public static TilePosition copyOrigin(EntityPosition region) {
		// This builds a new TilePosition from origin, so it fails if origin has not been read yet.
		return new TilePosition(region.origin);
	}

	/**
	 * Scaled x of the origin of the given entry.
	 */
	public static int originXOf(EntityPosition region, int b) {
		if (region == null) {
			return region.getOriginY(b);
		}
		int x;
		try {
			x = region.origin.x;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ae()");
		}
		return x * 1137350719;
	}

	/**
	 * Updates the given entry from the provided packet.
	 */
	public static void readIntoChecked(EntityPosition region, ByteStream packet, int b, int n) {
		// The layout is the same as decode, with two extra checks on n.
		if (region == null) {
			region.readFrom(packet, b, b);
		}
		int value = b * -1257541161;
		try {
			region.id = value;
			region.name = packet.readCStringAlt((byte) 17);
			region.label = packet.readCStringAlt((byte) -50);
			region.origin = new TilePosition(ByteStream.readInt(packet, 1687107415));
			region.revision = ByteStream.readInt(packet, 1687107415) * -8302451;
			region.regionId = ByteStream.readInt(packet, 1687107415) * 1530637799;
			ByteStream.readUByte(packet, (byte) -64);
			int flag = ByteStream.readUByte(packet, (byte) -89);
			if (flag == 1) {
				// A set flag throws when n is at or below this bound; a clear flag never checks n.
				if (n <= -27198052) {
					throw new IllegalStateException();
				}
				region.enabled = true;
			} else {
				region.enabled = false;
			}
			region.plane = ByteStream.readUByte(packet, (byte) 12) * -314201633;
			int j = ByteStream.readUByte(packet, (byte) -6);
			region.areas = new LinkedList<>();

			for (int i = 0; i < j; i++) {
				// If n is at or below the bound, this returns on the first pass with areas left
				// empty and notifyAreas not run; a count of zero skips the check.
				if (n <= -27198052) {
					return;
				}
				region.areas.add(region.readArea(packet, -790153497));
			}
			region.notifyAreas(1694597061);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ap()");
		}
	}

	/**
	 * Minimum y.
	 *
	 * @return minimum y
	 */
	public static int minYOf(EntityPosition region, int b) {
		if (region == null) {
			region.getRevisionScaled(b);
		}
		return region.minY * 222590089;
	}

	/**
	 * Passes this entry to every area.
	 */
	public void notifyAreas(int a) {
		try {
			Iterator<Boundable> it = areas.iterator();
			while (it.hasNext()) {
				// For a non-empty list, a must exceed 360389672 or this throws; the read methods
				// pass 615430070 and 1694597061.
				if (a <= 360389672) {
					throw new IllegalStateException();
				}
				Boundable area = it.next();
				area.clampPosition(this, -1851402279);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.aa()");
		}
	}

	/**
	 * Reads the entry from the packet.
	 */
	public void decode(ByteStream packet, int b) {
		// Field order must match the packet: name, label, origin int, revision int, regionId int,
		// a skipped byte, the enabled flag, the plane byte, the area count, then that many areas.
		id = b * -1257541161;
		name = packet.readCStringAlt((byte) -47);
		label = packet.readCStringAlt((byte) -14);
		origin = new TilePosition(ByteStream.readInt(packet, 1687107415));
		revision = ByteStream.readInt(packet, 1687107415) * -8302451;
		regionId = ByteStream.readInt(packet, 1687107415) * 1530637799;
		// This byte is read and discarded, but it must still be consumed so the fields after it
		// line up.
		ByteStream.readUByte(packet, (byte) -66);
		int flag = ByteStream.readUByte(packet, (byte) -18);
		// Only the byte value 1 enables the entry; 0 and every other value disable it.
		enabled = flag == 1;
		plane = ByteStream.readUByte(packet, (byte) 18) * -314201633;
		// The count is an unsigned byte, so 0 to 255 areas; zero leaves an empty list, and every
		// lookup then returns false or null.
		int count = ByteStream.readUByte(packet, (byte) 44);
		// A fresh list replaces any areas from an earlier read, so calling decode twice does not
		// accumulate areas.
		areas = new LinkedList<>();

		for (int i = 0; i < count; i++) {
			areas.add(readArea(packet, -191749789));
		}
		// This runs only after all areas are read, so each area is handed an entry whose fields
		// are all set.
		notifyAreas(615430070);
	}

	/**
	 * Centre of the area matching a position.
	 *
	 * @return associated centre (null when none)
	 */
	public TilePosition originAt(int dx, int dy, byte s) {
		try {
			Iterator<Boundable> it = areas.iterator();
			while (it.hasNext()) {
				// With a non-empty list, s equal to 1 throws before any area is tested.
				if (s == 1) {
					throw new IllegalStateException();
				}
				Boundable area = it.next();
				// The first area that contains the point, in read order, supplies the centre;
				// later overlapping areas are not consulted.
				if (area.containsPoint(dx, dy, 1741175838)) {
					return area.getCentre(dx, dy, 1118968187);
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ac()");
		}
	}

	/**
	 * Region id.
	 *
	 * @return region id
	 */
	public int getRegionId(int s) {
		// This returns the stored field multiplied by a constant; the factor a field is written
		// with and the factor it is read with must be changed together.
		return regionId * -1311042089;
	}

	/**
	 * Y coordinate of the origin.
	 *
	 * @return origin y
	 */
	public int getOriginY(int s) {
		int y;
		try {
			y = origin.y;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ae()");
		}
		return y * 1137350719;
	}

	/**
	 * Plane of the origin.
	 */
	public int getOriginPlane(int s) {
		int originPlane;
		try {
			originPlane = origin.plane;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ae()");
		}
		return originPlane * 1137350719;
	}

	/**
	 * Entry name.
	 */
	public String getNameAt(int unused) {
		return this.name;
	}

	/**
	 * Checks whether the position lies inside the bounds and one of the areas.
	 */
	public boolean containsSurface(int dx, int dy, byte s) {
		try {
			int tileX = dx / 64;
			int tileY = dy / 64;
			if (tileX >= minX * 368158575) {
				if (s == 4) {
					throw new IllegalStateException();
				}
				int currentPlane = this.plane;
				if (tileX <= maxX * 693973791) {
					if (tileY >= minY * 222590089) {
						if (s == 4) {
							throw new IllegalStateException();
						}
						if (tileY <= maxY * -407700871) {
							Iterator<Boundable> it = areas.iterator();
							while (it.hasNext()) {
								Boundable area = it.next();
								if (area.containsPoint(dx, dy, 839967711)) {
									if (s == 4) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
							return false;
						}
						if (s == 4) {
							throw new IllegalStateException();
						}
					}
					return false;
				}
				if (s == 4) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ai()");
		}
	}

	/**
	 * Reads one area definition.
	 *
	 * @return created area
	 */
	public Boundable readArea(ByteStream packet, int b) {
		try {
			// The type byte comes before the area body, so the concrete class is chosen before any
			// area data is consumed.
			int typeId = ByteStream.readUByte(packet, (byte) -13);
			Mode4 type = (Mode4) ThreadFactoryImpl.findById(Mode4.valuesChecked((byte) -19), typeId, (byte) 1);
			int kind = type.id * -1058756989;
			Boundable area;
			// Kinds 0 to 3 map to the four area classes; any other kind throws
			// IllegalStateException, which is rethrown wrapped.
			if (kind == 0) {
				area = new MapBounds();
			} else if (kind == 1) {
				area = new ZoneBounds();
			} else if (kind == 2) {
				area = new RegionBounds();
			} else if (kind == 3) {
				area = new ChunkRegion();
			} else {
				throw new IllegalStateException("");
			}
			// The area reads its own body from the current packet position, so the next area or
			// field starts where this read stops.
			area.readVersioned(packet, 2137904343);
			return area;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.aj()");
		}
	}

	public int getRegionIdB(int b) {
		return regionId * 693973791;
	}

	/**
	 * Computes region coordinates for a position.
	 *
	 * @return coordinate array when found
	 */
	public int[] regionCoords(int x, int y, int layer, int a) {
		try {
			LinkedList entities = areas;
			Iterator it = entities.iterator();
			while (it.hasNext()) {
				Boundable area = (Boundable) it.next();
				if (area.containsTile(x, y, layer, -1948636213)) {
					if (a != 1804150712) {
						throw new IllegalStateException();
					}
					return area.getCornersChecked(x, y, layer, 668393896);
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.al()");
		}
	}

	/**
	 * @return entry id
	 */
	public int getId(short s) {
		return id * 657134055;
	}

	/**
	 * Checks whether any area contains the tile.
	 *
	 * @return true if any area was found
	 */
	public boolean containsAnyArea(int x, int y, int plane, int a) {
		try {
			Iterator it = areas.iterator();
			while (it.hasNext()) {
				if (a != 507996719) {
					throw new IllegalStateException();
				}
				Boundable area = (Boundable) it.next();
				if (area.containsTile(x, y, plane, -2015982422)) {
					if (a != 507996719) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.an()");
		}
	}

	/**
	 * @return origin y
	 */
	public int getOriginYB(byte filler) {
		int y;
		try {
			y = origin.y;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.ao()");
		}
		return y * -1165521101;
	}

	/**
	 * Constructs an area instance from packet data.
	 */
	public Boundable readAreaAlt(ByteStream packet) {
		int typeId = ByteStream.readUByte(packet, (byte) 27);
		Mode4 type = (Mode4) ThreadFactoryImpl.findById(Mode4.valuesChecked((byte) 2), typeId, (byte) 1);
		int kind = type.id * -1058756989;
		Boundable area;
		if (kind == 0) {
			area = new MapBounds();
		} else if (kind == 1) {
			area = new ZoneBounds();
		} else if (kind == 2) {
			area = new RegionBounds();
		} else if (kind == 3) {
			area = new ChunkRegion();
		} else {
			throw new IllegalStateException("");
		}
		area.readVersioned(packet, 1980058217);
		return area;
	}

	public int getRevision(int s) {
		return revision * 1946219077;
	}

	/**
	 * Copy of the origin position.
	 *
	 * @return origin position
	 */
	public TilePosition getOriginCopy(byte b) {
		try {
			return new TilePosition(origin);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.as()");
		}
	}

	/**
	 * @return maximum y
	 */
	public int getMaxY(byte b) {
		return maxY * -407700871;
	}

	/**
	 * Description text.
	 */
	public String getDescription(int b) {
		return label;
	}

	/**
	 * @return origin plane
	 */
	public int getOriginPlaneB(short filler) {
		int originPlane;
		try {
			originPlane = origin.plane;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "la.av()");
		}
		return originPlane * 719968039;
	}

	public int getRevisionScaled(int b) {
		return revision * 1946219077;
	}

	/**
	 * Constructs an area instance from packet data.
	 */
	public Boundable readAreaB(ByteStream packet) {
		int typeId = ByteStream.readUByte(packet, (byte) 13);
		Mode4 type = (Mode4) ThreadFactoryImpl.findById(Mode4.valuesChecked((byte) -58), typeId, (byte) 1);
		int kind = type.id * -1058756989;
		Boundable area;
		if (kind == 0) {
			area = new MapBounds();
		} else if (kind == 1) {
			area = new ZoneBounds();
		} else if (kind == 2) {
			area = new RegionBounds();
		} else if (kind == 3) {
			area = new ChunkRegion();
		} else {
			throw new IllegalStateException("");
		}
		area.readVersioned(packet, 1191810703);
		return area;
	}

	/**
	 * Maximum x value for the entry.
	 *
	 * @return maximum x value
	 */
	public int getMaxXB(int b) {
		return maxX * 693973791;
	}

	/**
	 * Reads an area entry.
	 */
	public Boundable readAreaC(ByteStream packet) {
		int typeId = ByteStream.readUByte(packet, (byte) 107);
		Mode4 type = (Mode4) ThreadFactoryImpl.findById(Mode4.valuesChecked((byte) -32), typeId, (byte) 1);
		int kind = type.id * -1058756989;
		Boundable area;
		if (kind == 0) {
			area = new MapBounds();
		} else if (kind == 1) {
			area = new ZoneBounds();
		} else if (kind == 2) {
			area = new RegionBounds();
		} else if (kind == 3) {
			area = new ChunkRegion();
		} else {
			throw new IllegalStateException("");
		}
		area.readVersioned(packet, 1992720386);
		return area;
	}

	/**
	 * Simple accessor for the entry name.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Whether the entry is enabled.
	 */
	public boolean isFlagged() {
		return this.enabled;
	}

	/**
	 * Centre of the area containing a position.
	 *
	 * @return matching centre (null if none matched)
	 */
	public TilePosition centreAt(int dx, int dy) {
		LinkedList<Boundable> entities = areas;
		// The first containing area in read order wins; the result is null when none matches.
		for (Boundable area : entities) {
			if (area.containsPoint(dx, dy, 2021757797)) {
				return area.getCentre(dx, dy, -1311793377);
			}
		}
		return null;
	}

	/**
	 * Passes this entry to every area.
	 */
	public void refreshAreas() {
		Iterator<Boundable> it = areas.iterator();
		while (it.hasNext()) {
			Boundable area = it.next();
			area.clampPosition(this, -581496678);
		}
	}

	/**
	 * Returns the display name.
	 *
	 * @return entry name
	 */
	public String getNameCopy() {
		return this.name;
	}

	/**
	 * Checks whether a coordinate is within the entry footprint.
	 */
	public boolean containsXY(int dx, int dy) {
		int tileX = dx / 64;
		int tileY = dy / 64;
		if (tileX >= minX * 368158575
				&& tileX <= maxX * 693973791
				&& tileY >= minY * 222590089
				&& tileY <= maxY * -407700871) {
			Iterator<Boundable> it = areas.iterator();
			while (it.hasNext()) {
				Boundable area = it.next();
				if (area.containsPoint(dx, dy, 1893472270)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * @return entry id
	 */
	public int getIdCopy() {
		return id * 657134055;
	}

	public int getRegionIdCopy() {
		return regionId * -1311042089;
	}

	/**
	 * Passes this entry to every area.
	 */
	public void refreshAreasAlt() {
		Iterator<Boundable> it = areas.iterator();
		while (it.hasNext()) {
			Boundable area = it.next();
			area.clampPosition(this, -1441899549);
		}
	}

	public int getRegionIdAlt() {
		return regionId * -313861876;
	}

	/**
	 * Checks whether a coordinate is within the entry footprint.
	 */
	public boolean containsXYB(int dx, int dy) {
		int tileX = dx / 64;
		int tileY = dy / 64;
		if (tileX >= minX * 368158575
				&& tileX <= maxX * 693973791
				&& tileY >= minY * 222590089
				&& tileY <= maxY * -407700871) {
			Iterator<Boundable> it = areas.iterator();
			while (it.hasNext()) {
				Boundable area = it.next();
				if (area.containsPoint(dx, dy, -478616993)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	public int getRevisionCopy() {
		return revision * 1946219077;
	}

	/**
	 * @return enabled flag
	 */
	public boolean isEnabledB() {
		return enabled;
	}

	public boolean isEnabledC() {
		return enabled;
	}

	/**
	 * @return name value
	 */
	public String getNameRaw() {
		return name;
	}

	/**
	 * Checks whether any area contains the tile.
	 *
	 * @return true if any area applies
	 */
	public boolean containsTileAny(int dx, int dy, int layer) {
		Iterator it = areas.iterator();
		while (it.hasNext()) {
			Boundable area = (Boundable) it.next();
			if (area.containsTile(dx, dy, layer, -1903443180)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return description text
	 */
	public String getDescriptionCopy() {
		return label;
	}

	/**
	 * @return region id
	 */
	public int getRegionIdDup() {
		return regionId * -1311042089;
	}

	/**
	 * This reads the origin's plane, not this entry's plane field.
	 */
	public int getPlaneScaled() {
		return origin.plane * 719968039;
	}

	public int getPlaneAlt() {
		return origin.plane * -600136370;
	}

	public int getMinYScaled() {
		return minY * 222590089;
	}

	public int getPlaneB() {
		return origin.plane * -456026987;
	}

	public int getMinYB() {
		return minY * 871910760;
	}

	public int getOriginYC() {
		return origin.y * -1165521101;
	}

	public int getRegionIdE() {
		return regionId * -1311042089;
	}

	public int getOriginYD() {
		return origin.y * -1165521101;
	}

	public int getMinYC() {
		return minY * 222590089;
	}

	public int getOriginXB() {
		return origin.x * 1137350719;
	}

	public int getMinXB() {
		return minX * 368158575;
	}

	public int getMaxYB() {
		return maxY * -407700871;
	}

	public int getMinYD() {
		return minY * -1623867110;
	}

	public int getOriginXC() {
		return origin.x * 1137350719;
	}

	@Override
	public boolean surfaceContainsPosition(int dx, int dy) {
		// This passes a guard byte other than 4, which containsPosition would reject.
		return containsPosition(this, dx, dy, (byte) -86);
	}
}
