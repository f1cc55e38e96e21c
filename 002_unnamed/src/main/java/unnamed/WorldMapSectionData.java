/*
 * Holds one world map section's plane, width, origin and chunk coordinates, filled from a Buffer2
 * by any of several read methods that share one field order and then call the empty postRead hook.
 * The containment checks reduce coordinates to 64-unit chunks with a right shift by 6 and compare
 * them with the stored fields. The position and offset methods translate coordinates between the
 * chunk and origin frames, but only after a containment check passes. Static helpers look up a
 * plane in a registry, build a fixed edge sprite array and decode base-37 names. The public
 * methods at the end forward to the interface methods, passing a guard value through.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSection1;

public class WorldMapSectionData implements MapSection, RSWorldMapSection1 {

	static final int MAX_LEVEL_COUNT = 57;
	static final int DEFAULT_FLAG = 1;
	/**
	 * The six fields are only ever set and read through multiplication by constants, so raw field
	 * values are never compared directly.
	 */
	int plane;
	int chunkY;
	int originY;
	int originX;
	int width;
	int chunkX;

	WorldMapSectionData() {
	}

	/**
	 * Looks the id up in SessionFlags.registry and returns the plane of the entry's link, or -1
	 * when there is no entry or the link equals the active id; on either -1 path a marker at or
	 * below -629531135 throws instead, and every runtime exception is wrapped with a label.
	 */
	static int getPlane(int id, int marker) {
		try {
			Interpolation interp = (Interpolation) SessionFlags.registry.get(id);
			if (interp == null) {
				if (marker <= -629531135) throw new IllegalStateException();
				return -1;
			}
			if (SessionFlags.active.id == interp.link) {
				if (marker <= -629531135) throw new IllegalStateException();
				return -1;
			}

			return ((Interpolation) interp.link).plane * -1665485635;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "im.i(" + ')');
		}
	}

	/**
	 * Builds a new six-element array on each call, so callers may modify it freely; the byte
	 * argument is ignored.
	 */
	public static ClickSprite[] getEdges(byte b) {
		try {
			return new ClickSprite[] {ClickSprite.FIRST, ClickSprite.SECOND, ClickSprite.THIRD, ClickSprite.FOURTH, ClickSprite.FIFTH, ClickSprite.SIXTH};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "im.v(" + ')');
		}
	}

	// Decodes a base-37 encoded name; '_' capitalises the previous character and becomes a non-breaking space.
	public static String decodeName(long encoded) {
		// Non-positive values and values at or above the limit give null without decoding.
		if (encoded > 0L && encoded < 6582952005840035281L) {
			try {
				// A zero lowest base-37 digit yields null rather than a name.
				if (0L == encoded % 37L) return null;
				else {
					int length = 0;

					// Counts base-37 digits to size the builder, e.g. 38 takes two steps (38, then
					// 1) and gives length 2.
					for (long remaining = encoded; 0L != remaining; remaining /= 37L) ++length;

					StringBuilder builder = new StringBuilder(length);

					while (encoded != 0L) {
						long previous = encoded;
						encoded /= 37L;
						// Digits come out least significant first (38 gives index 1, then 1), so
						// the builder is reversed after the loop.
						char c = Base37Codec.alphabet[(int) (previous - 37L * encoded)];
						if ('_' == c) {
							// Because of that reversal, the character capitalised here ends up
							// directly after the non-breaking space in the returned name.
							int last = (builder).length() - 1;
							builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
							c = 160;
						}

						(builder).append(c);
					}

					(builder).reverse();
					(builder).setCharAt(0, Character.toUpperCase((builder).charAt(0)));
					return (builder).toString();
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "im.w(" + ')');
			}
		} else {
			return null;
		}
	}

	/**
	 * Reads two unsigned bytes (plane, width) and four unsigned shorts (originX, originY, chunkX,
	 * chunkY); the order must match the encoded layout.
	 */
	@Override
	public void read(Buffer2 buffer) {
		this.plane = buffer.readUnsignedByte(953878016) * -2082911029;
		this.width = buffer.readUnsignedByte(953878016) * 1863082805;
		this.originX = buffer.readUnsignedShort(436551922) * 1978302881;
		this.originY = buffer.readUnsignedShort(1379223049) * 842639551;
		this.chunkX = buffer.readUnsignedShort(1903934136) * 718912093;
		this.chunkY = buffer.readUnsignedShort(395882282) * -2046128127;
		this.postRead((byte) -84);
	}

	/**
	 * True when both coordinates fall in the stored chunk, e.g. x = 130 gives chunk 2.
	 */
	@Override
	public boolean containsChunk(int x, int y) {
		return chunkX * 983919920 == x >> 6 && y >> 6 == chunkY * -1957878095;
	}

	/**
	 * Treats x as a level that must lie in [plane, plane + width) and requires y and z to fall in
	 * the origin chunk.
	 */
	@Override
	public boolean containsTile(int x, int y, int z) {
		return x >= plane * 947763427 && x < plane * 947763427 + width * 924789948 && originX * -788684191 == y >> 6 && originY * -1527659185 == z >> 6;
	}

	void reset() {
	}

	/**
	 * Widens each area bound independently so the area covers this section's chunk; bounds already
	 * covering it are left alone.
	 */
	@Override
	public void clampBounds(WorldMapArea area) {
		if (area.lowX * 1332679693 > chunkX * -1024792075) area.lowX = chunkX * -1966658679;
		if (area.highX * 398983581 < chunkX * -1024792075) area.highX = chunkX * 1817601593;
		if (area.lowY * 583228163 > chunkY * 183857153) area.lowY = chunkY * -1253165141;
		if (area.highY * 1712769929 < chunkY * 183857153) area.highY = chunkY * -1392440647;
	}

	/**
	 * Like clampBounds, except that a bound needing a change throws when flag is not 1606915966;
	 * the check precedes the assignment, so a wrong flag leaves the area unchanged.
	 */
	@Override
	public void clampBoundsStrict(WorldMapArea area, int flag) {
		try {
			if (area.lowX * 1332679693 > chunkX * -1024792075) {
				if (flag != 1606915966) throw new IllegalStateException();
				area.lowX = chunkX * -1966658679;
			}
			if (area.highX * 398983581 < chunkX * -1024792075) {
				if (flag != 1606915966) throw new IllegalStateException();
				area.highX = chunkX * 1817601593;
			}
			if (area.lowY * 583228163 > chunkY * 183857153) {
				if (flag != 1606915966) throw new IllegalStateException();
				area.lowY = chunkY * -1253165141;
			}
			if (area.highY * 1712769929 < chunkY * 183857153) {
				if (flag != 1606915966) throw new IllegalStateException();
				area.highY = chunkY * -1392440647;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "im.f(" + ')');
		}
	}

	/**
	 * Returns null unless checkChunk passes, then moves x and y from the chunk frame into the
	 * origin frame, keeping the section's plane.
	 */
	@Override
	public WorldCoordinate getPosition(int x, int y) {
		if (!this.checkChunk(x, y, 1630374141)) {
			return null;
		} else {
			x += originX * 1063819328 - chunkX * -1162183360;
			y += originY * 124899264 - chunkY * -1118044096;
			return new WorldCoordinate(plane * 947763427, x, y);
		}
	}

	void postRead(byte b) {
	}

	/**
	 * Same field order as read; the flag is not used, and failures are wrapped with a label.
	 */
	@Override
	public void readWithFlag(Buffer2 buffer, int flag) {
		try {
			this.plane = buffer.readUnsignedByte(953878016) * -2082911029;
			this.width = buffer.readUnsignedByte(953878016) * 1863082805;
			this.originX = buffer.readUnsignedShort(1329396013) * 1978302881;
			this.originY = buffer.readUnsignedShort(104516244) * 842639551;
			this.chunkX = buffer.readUnsignedShort(1792144734) * 718912093;
			this.chunkY = buffer.readUnsignedShort(2101371894) * -2046128127;
			this.postRead((byte) -92);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "im.j(" + ')');
		}
	}

	@Override
	public boolean containsSection(int x, int y, int z) {
		return x >= plane * 947763427 && x < plane * 947763427 + width * -1563224291 && originX * -788684191 == y >> 6 && originY * 1277019967 == z >> 6;
	}

	@Override
	public boolean containsRegion(int x, int y, int z) {
		return x >= plane * 947763427 && x < plane * 947763427 + width * -1563224291 && originX * -788684191 == y >> 6 && originY * -84107977 == z >> 6;
	}

	/**
	 * Reverse of getPosition: after containsTileInside passes, the returned pair is y and z moved
	 * from the origin frame into the chunk frame, and x is dropped.
	 */
	@Override
	public int[] getOffset(int x, int y, int z) {
		if (!this.containsTileInside(x, y, z, -1664645525)) {
			return null;
		} else {
			x = chunkX * -1162183360 - originX * 1063819328 + y;
			z = chunkY * -1118044096 - originY * 124899264 + z;
			return new int[] {x, z};
		}
	}

	/**
	 * Same form as containsTile, with its own scaling of each field.
	 */
	@Override
	public boolean containsRect(int x, int y, int z) {
		return x >= plane * -1022432608 && x < plane * -1738646334 + width * -177493965 && originX * 1284729021 == y >> 6 && originY * 1277019967 == z >> 6;
	}

	@Override
	public void readData(Buffer2 buffer) {
		this.plane = buffer.readUnsignedByte(953878016) * 589509804;
		this.width = buffer.readUnsignedByte(953878016) * 1681765683;
		this.originX = buffer.readUnsignedShort(1225369016) * 1978302881;
		this.originY = buffer.readUnsignedShort(1712740489) * 842639551;
		this.chunkX = buffer.readUnsignedShort(2080735121) * 718912093;
		this.chunkY = buffer.readUnsignedShort(519656926) * -2046128127;
		this.postRead((byte) -106);
	}

	@Override
	public WorldCoordinate getPositionAt(int x, int y) {
		if (!this.checkChunk(x, y, 182432441)) {
			return null;
		} else {
			x += originX * 1326799310 - chunkX * -1162183360;
			y += originY * -1691362210 - chunkY * -423423775;
			return new WorldCoordinate(plane * 947763427, x, y);
		}
	}

	void clear() {
	}

	@Override
	public boolean isChunk(int x, int y) {
		return chunkX * -1024792075 == x >> 6 && y >> 6 == chunkY * 183857153;
	}

	/**
	 * As getOffset, but when the point is outside, a flag of 57118291 or more throws instead of
	 * returning null.
	 */
	@Override
	public int[] getLocalOffset(int x, int y, int z, int flag) {
		try {
			if (!this.containsTileInside(x, y, z, -534888705)) {
				if (flag >= 57118291) throw new IllegalStateException();
				return null;
			} else {
				x = chunkX * -1162183360 - originX * 1063819328 + y;
				z = chunkY * -1118044096 - originY * 124899264 + z;
				return new int[] {x, z};
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "im.s(" + ')');
		}
	}

	@Override
	public int[] getOffsetAlt(int x, int y, int z) {
		if (!this.containsTileInside(x, y, z, -420987666)) {
			return null;
		} else {
			x = chunkX * -1162183360 - originX * 1063819328 + y;
			z = chunkY * -1599230430 - originY * -1501678821 + z;
			return new int[] {x, z};
		}
	}

	@Override
	public void readLegacy(Buffer2 buffer) {
		this.plane = buffer.readUnsignedByte(953878016) * -2082911029;
		this.width = buffer.readUnsignedByte(953878016) * 1863082805;
		this.originX = buffer.readUnsignedShort(646659241) * 1978302881;
		this.originY = buffer.readUnsignedShort(1461874123) * 842639551;
		this.chunkX = buffer.readUnsignedShort(1039399282) * 718912093;
		this.chunkY = buffer.readUnsignedShort(741399031) * -2046128127;
		this.postRead((byte) -32);
	}

	/**
	 * Returns true only when x >> 6 and y >> 6 both match the chunk fields; once x matches, a flag
	 * at or below -94339170 throws.
	 */
	@Override
	public boolean checkChunk(int x, int y, int flag) {
		try {
			if (chunkX * -1024792075 == x >> 6) {
				if (flag <= -94339170) throw new IllegalStateException();
				if (y >> 6 == chunkY * 183857153) {
					if (flag <= -94339170) throw new IllegalStateException();
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "im.v(" + ')');
		}
	}

	/**
	 * True when plane <= x < plane + width and y and z fall in the origin chunk, e.g. plane 2 and
	 * width 3 accept x = 2..4; a marker of -364267931 throws on the true path or when x reaches
	 * the upper limit.
	 */
	@Override
	public boolean containsTileInside(int x, int y, int z, int marker) {
		try {
			boolean contains = x >= plane * 947763427;
			if (contains) {
				contains = x >= plane * 947763427 + width * -1563224291;
				if (!contains) {
					contains = originX * -788684191 == y >> 6 && originY * 1277019967 == z >> 6;
					if (contains) {
						if (marker == -364267931) throw new IllegalStateException();
						return true;
					}
				} else if (marker == -364267931) throw new IllegalStateException();
			}
			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "im.w(" + ')');
		}
	}

	@Override
	public void readHeader(Buffer2 buffer) {
		this.plane = buffer.readUnsignedByte(953878016) * -2082911029;
		this.width = buffer.readUnsignedByte(953878016) * 1863082805;
		this.originX = buffer.readUnsignedShort(286315714) * 1978302881;
		this.originY = buffer.readUnsignedShort(1921515402) * 842639551;
		this.chunkX = buffer.readUnsignedShort(32335523) * 718912093;
		this.chunkY = buffer.readUnsignedShort(1168024942) * -2046128127;
		this.postRead((byte) -65);
	}

	/**
	 * The z argument is ignored; otherwise this matches getPosition.
	 */
	@Override
	public WorldCoordinate getPositionChecked(int x, int y, int z) {
		try {
			if (!checkChunk(x, y, 1789420159)) {
				return null;
			} else {
				x += originX * 1063819328 - chunkX * -1162183360;
				y = originY * 124899264 - chunkY * -1118044096 + y;
				return new WorldCoordinate(plane * 947763427, x, y);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "im.z(" + ')');
		}
	}

	/**
	 * Forwards guard as the flag, so any needed bound change throws unless guard is 1606915966.
	 */
	public void updateArea(WorldMapArea area, int guard) {
		clampBoundsStrict(area, guard);
	}

	public boolean containsPosition(int plane, int x, int y, int guard) {
		return containsTileInside(plane, x, y, guard);
	}

	public boolean containsCoord(int x, int y, int guard) {
		return checkChunk(x, y, guard);
	}

	/**
	 * Shifts the arguments so plane becomes x, x becomes y and y becomes z of getLocalOffset.
	 */
	public int[] getCoordinates(int plane, int x, int y, int guard) {
		return getLocalOffset(plane, x, y, guard);
	}

	/**
	 * Guard lands in the ignored z slot; checkChunk always gets its own fixed flag here.
	 */
	public WorldCoordinate getCoord(int x, int y, int guard) {
		return getPositionChecked(x, y, guard);
	}

	public void decode(Buffer2 buffer, int guard) {
		readWithFlag(buffer, guard);
	}
}
