/*
 * Models one world map section as two boxes: a tile box on a run of planes, built from chunkZ,
 * chunkW and their sub-block bounds, and a point box built from chunkX, chunkY and theirs. Five
 * reader methods fill every field from a Buffer2 in one fixed order and then call the empty onInit
 * hook. Containment checks test a position against one box. The translation methods run that check
 * first, then shift the position into the other box, returning null when it falls outside.
 * extendArea and expandBounds grow a WorldMapArea so it reaches this section's chunkX and chunkY.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSection0;

/**
 * World map section spanning a range of planes and a block of chunk tiles,
 * translating positions between two regions. Field values are stored
 * multiplied by encoding keys.
 */
public class WorldMapSection implements MapSection, RSWorldMapSection0 {
	public static final int SECTION_SIZE = 25;
	/**
	 * Every use of a field multiplies it by a constant before shifting or comparing, so a field
	 * assigned a plain value would not give that value in the checks.
	 */
	int maxSubX;
	int minSubX;
	/**
	 * Lowest plane accepted by the tile checks; with planeCount it forms the half-open range
	 * basePlane up to basePlane plus planeCount, and translated coordinates are placed on this
	 * plane.
	 */
	int basePlane;
	int minSubZ;
	int chunkY;
	int maxSubW;
	int maxSubZ;
	int maxSubY;
	int minSubW;
	int minSubY;
	int chunkW;
	/**
	 * chunkZ and chunkW, with the Z and W sub-block bounds, form the tile box used by isTileInside
	 * and its copies.
	 */
	int chunkZ;
	int planeCount;

	/**
	 * chunkX and chunkY, with the X and Y sub-block bounds, form the point box used by
	 * isPointInside and its copies.
	 */
	int chunkX;

	WorldMapSection() {

	}

	/**
	 * Reads the plane pair as two unsigned bytes, then four groups in Z, W, X, Y order, each an
	 * unsigned short chunk value followed by min and max sub-block bytes; moving any read shifts
	 * every later field.
	 */
	@Override
	public void readSection(Buffer2 buffer) {
		this.basePlane = buffer.readUnsignedByte(953878016) * -894549207;
		this.planeCount = buffer.readUnsignedByte(953878016) * 33039037;
		this.chunkZ = buffer.readUnsignedShort(768245079) * 2029905747;
		this.minSubZ = buffer.readUnsignedByte(953878016) * -1842421383;
		this.maxSubZ = buffer.readUnsignedByte(953878016) * 52012449;
		this.chunkW = buffer.readUnsignedShort(746593959) * 26852418;
		this.minSubW = buffer.readUnsignedByte(953878016) * -486340331;
		this.maxSubW = buffer.readUnsignedByte(953878016) * 1974951221;
		this.chunkX = buffer.readUnsignedShort(1510056535) * -631928139;
		this.minSubX = buffer.readUnsignedByte(953878016) * 1504729801;
		this.maxSubX = buffer.readUnsignedByte(953878016) * -577359369;
		this.chunkY = buffer.readUnsignedShort(1250163047) * 747316845;
		this.minSubY = buffer.readUnsignedByte(953878016) * -1890871772;
		this.maxSubY = buffer.readUnsignedByte(953878016) * -1108963793;
		this.onInit(1714290403);
	}

	@Override
	public boolean containsPoint(int x, int y) {
		// Accepts x from the chunk value shifted left 6 plus the min sub value shifted left 3, up
		// to the max sub value shifted left 3 plus the chunk term plus 7, with both ends
		// inclusive. For example chunk 50, min 2 and max 3 give 3200 + 16 = 3216 up to 3200 + 24 +
		// 7 = 3231. y is bounded the same way.
		return x >= (this.minSubX * -804200583 << 3) + (this.chunkX * -865218947 << 6)
				&& x <= (this.maxSubX * -1664098361 << 3) + (this.chunkX * 188484319 << 6) + 7
				&& y >= (this.chunkY * 195513868 << 6) + (this.minSubY * 1874245392 << 3)
				&& y <= (this.maxSubY * -1465681713 << 3) + (this.chunkY * 1083938509 << 6) + 7;
	}

	/**
	 * Guard-free form of isTileInside: plane in the half-open plane range, and x and y inside the
	 * chunkZ and chunkW box, with the same 64-per-chunk, 8-per-sub-block arithmetic as
	 * containsPoint.
	 */
	@Override
	public boolean containsTile(int plane, int x, int y) {
		return plane >= this.basePlane * -1702426343 && plane < this.planeCount * -1776682101 + this.basePlane * -1702426343
				&& x >= (this.minSubZ * -1412477315 << 3) + (this.chunkZ * 1316025563 << 6)
				&& x <= (this.maxSubZ * 1972947631 << 3) + (this.chunkZ * 1316025563 << 6) + 7
				&& y >= (this.minSubW * 422903357 << 3) + (this.chunkW * -1604457337 << 6)
				&& y <= (this.maxSubW * 1821981 << 3) + (this.chunkW * -1604457337 << 6) + 7;
	}

	void noOp() {
	}

	/**
	 * Lowers lowX and lowY, and raises highX and highY, to this section's chunkX and chunkY; a
	 * bound moves only when the section lies beyond it, so an area already reaching the section is
	 * left as it is.
	 */
	@Override
	public void extendArea(WorldMapArea area) {
		if (area.lowX * 863027013 > this.chunkX * 188484319) {
			area.lowX = this.chunkX * 1531560859;
		}

		if (area.highX * -35078935 < this.chunkX * 2105597611) {
			area.highX = this.chunkX * 756982773;
		}

		if (area.lowY * 583228163 > this.chunkY * 234003925) {
			area.lowY = this.chunkY * 684466247;
		}

		if (area.highY * -694523035 < this.chunkY * 234003925) {
			area.highY = this.chunkY * 1442693972;
		}

	}

	/**
	 * Same bound growth as extendArea, but guard must equal 1606915966 whenever a bound would
	 * move. A different guard throws IllegalStateException for lowX or highX, and at lowY it
	 * returns early, leaving lowY and highY unchanged.
	 */
	@Override
	public void expandBounds(WorldMapArea area, int guard) {
		try {
			if (area.lowX * 1332679693 > this.chunkX * 188484319) {
				if (guard != 1606915966) {
					throw new IllegalStateException();
				}

				area.lowX = this.chunkX * 1531560859;
			}

			if (area.highX * 398983581 < this.chunkX * 188484319) {
				if (guard != 1606915966) {
					throw new IllegalStateException();
				}

				area.highX = this.chunkX * 424453035;
			}

			if (area.lowY * 583228163 > this.chunkY * 234003925) {
				if (guard != 1606915966) {
					return;
				}

				area.lowY = this.chunkY * 684466247;
			}

			// highY has no guard check, so it is updated whenever the earlier steps did not throw
			// or return.
			if (area.highY * 1712769929 < this.chunkY * 234003925) {
				area.highY = this.chunkY * -619007763;
			}

		} catch (RuntimeException e) {
			// Any RuntimeException, including the guard exceptions above, goes to Errors.wrap with
			// a method tag, and the result is thrown.
			throw Errors.wrap(e, "ir.f(" + ')');
		}
	}

	void idle() {
	}

	/**
	 * Returns null for points outside the chunkX and chunkY box. Otherwise it shifts x and y by
	 * the difference between the Z/W-side and X/Y-side chunk and sub-block terms and places the
	 * result on basePlane.
	 */
	@Override
	public WorldCoordinate toCoordinate(int x, int y) {
		if (!this.isPointInside(x, y, 43724228)) {
			return null;
		} else {
			int worldX = this.chunkZ * 2076756515 - this.chunkX * 1155182235 + x
					+ (this.minSubZ * -1950044023 - this.minSubX * -2138637368);
			int worldY = y + (this.chunkW * 1015111469 - this.chunkY * 2091349312)
					+ (this.minSubW * -100604232 - this.minSubY * 1083347991);
			return new WorldCoordinate(this.basePlane * -1731698, worldX, worldY);
		}
	}

	/**
	 * Empty hook run last by each of the five readers, so it does nothing after the fields are
	 * set.
	 */
	void onInit(int guard) {
	}

	/**
	 * Same read order as readSection; a RuntimeException from the buffer is passed to Errors.wrap
	 * and the result is thrown.
	 */
	@Override
	public void read(Buffer2 buffer, int guard) {
		try {
			this.basePlane = buffer.readUnsignedByte(953878016) * -894549207;
			this.planeCount = buffer.readUnsignedByte(953878016) * -858041309;
			this.chunkZ = buffer.readUnsignedShort(709752145) * 2029905747;
			this.minSubZ = buffer.readUnsignedByte(953878016) * -408479019;
			this.maxSubZ = buffer.readUnsignedByte(953878016) * -292893617;
			this.chunkW = buffer.readUnsignedShort(1857822883) * -1581311689;
			this.minSubW = buffer.readUnsignedByte(953878016) * -486340331;
			this.maxSubW = buffer.readUnsignedByte(953878016) * 1974951221;
			this.chunkX = buffer.readUnsignedShort(1680436847) * 1427779871;
			this.minSubX = buffer.readUnsignedByte(953878016) * 1504729801;
			this.maxSubX = buffer.readUnsignedByte(953878016) * -577359369;
			this.chunkY = buffer.readUnsignedShort(743000793) * -386288771;
			this.minSubY = buffer.readUnsignedByte(953878016) * 1932936725;
			this.maxSubY = buffer.readUnsignedByte(953878016) * -1108963793;
			this.onInit(808293169);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ir.j(" + ')');
		}
	}

	/**
	 * Same expression as containsTile.
	 */
	@Override
	public boolean includesTile(int plane, int x, int y) {
		return plane >= this.basePlane * -1702426343 && plane < this.planeCount * -1776682101 + this.basePlane * -1702426343
				&& x >= (this.minSubZ * -1412477315 << 3) + (this.chunkZ * 1316025563 << 6)
				&& x <= (this.maxSubZ * 1972947631 << 3) + (this.chunkZ * 1316025563 << 6) + 7
				&& y >= (this.minSubW * 422903357 << 3) + (this.chunkW * -1604457337 << 6)
				&& y <= (this.maxSubW * 1821981 << 3) + (this.chunkW * -1604457337 << 6) + 7;
	}

	/**
	 * Same expression as containsTile.
	 */
	@Override
	public boolean coversTile(int plane, int x, int y) {
		return plane >= this.basePlane * -1702426343 && plane < this.planeCount * -1776682101 + this.basePlane * -1702426343
				&& x >= (this.minSubZ * -1412477315 << 3) + (this.chunkZ * 1316025563 << 6)
				&& x <= (this.maxSubZ * 1972947631 << 3) + (this.chunkZ * 1316025563 << 6) + 7
				&& y >= (this.minSubW * 422903357 << 3) + (this.chunkW * -1604457337 << 6)
				&& y <= (this.maxSubW * 1821981 << 3) + (this.chunkW * -1604457337 << 6) + 7;
	}

	/**
	 * For a tile inside isTileInside's box, returns a two-element array {x, y}: the X/Y-side chunk
	 * and sub-block terms are added and the Z/W-side ones subtracted. The plane is checked but not
	 * returned.
	 */
	@Override
	public int[] tileToPoint(int plane, int x, int y) {
		// 948111593 is not the guard value isTileInside rejects, so this call only tests
		// containment.
		if (!this.isTileInside(plane, x, y, 948111593)) {
			return null;
		} else {
			return new int[] { this.minSubX * -2138637368 - this.minSubZ * 1585083368
					+ (x + (this.chunkX * -821905472 - this.chunkZ * -1673709888)),
					this.minSubY * -1088239128 - this.minSubW * -911740440
							+ (this.chunkY * 2091349312 - this.chunkW * 393945536 + y) };
		}
	}

	/**
	 * Same expression as containsTile.
	 */
	@Override
	public boolean holdsTile(int plane, int x, int y) {
		return plane >= this.basePlane * -1702426343 && plane < this.planeCount * -1776682101 + this.basePlane * -1702426343
				&& x >= (this.minSubZ * -1412477315 << 3) + (this.chunkZ * 1316025563 << 6)
				&& x <= (this.maxSubZ * 1972947631 << 3) + (this.chunkZ * 1316025563 << 6) + 7
				&& y >= (this.minSubW * 422903357 << 3) + (this.chunkW * -1604457337 << 6)
				&& y <= (this.maxSubW * 1821981 << 3) + (this.chunkW * -1604457337 << 6) + 7;
	}

	/**
	 * Reads the same fourteen values in the same order as readSection, each with its own
	 * multiplier.
	 */
	@Override
	public void readSectionData(Buffer2 buffer) {
		this.basePlane = buffer.readUnsignedByte(953878016) * -478664513;
		this.planeCount = buffer.readUnsignedByte(953878016) * 2013884844;
		this.chunkZ = buffer.readUnsignedShort(1492410497) * 246528752;
		this.minSubZ = buffer.readUnsignedByte(953878016) * 1971465331;
		this.maxSubZ = buffer.readUnsignedByte(953878016) * 54031608;
		this.chunkW = buffer.readUnsignedShort(938555418) * -1204150550;
		this.minSubW = buffer.readUnsignedByte(953878016) * -486340331;
		this.maxSubW = buffer.readUnsignedByte(953878016) * 1974951221;
		this.chunkX = buffer.readUnsignedShort(923343175) * 333296053;
		this.minSubX = buffer.readUnsignedByte(953878016) * 1953173847;
		this.maxSubX = buffer.readUnsignedByte(953878016) * -1101762800;
		this.chunkY = buffer.readUnsignedShort(1904093891) * 1242350448;
		this.minSubY = buffer.readUnsignedByte(953878016) * 1932936725;
		this.maxSubY = buffer.readUnsignedByte(953878016) * -474244040;
		this.onInit(786449095);
	}

	/**
	 * Point-to-tile translation as in toCoordinate, but with the multipliers used by
	 * getCoordinate; returns null when isPointInside rejects the point.
	 */
	@Override
	public WorldCoordinate pointToCoordinate(int x, int y) {
		if (!this.isPointInside(x, y, 2122420605)) {
			return null;
		} else {
			int worldX = this.chunkZ * -1673709888 - this.chunkX * -821905472 + x
					+ (this.minSubZ * 1585083368 - this.minSubX * -2138637368);
			int worldY = y + (this.chunkW * 393945536 - this.chunkY * 2091349312)
					+ (this.minSubW * -911740440 - this.minSubY * -1088239128);
			return new WorldCoordinate(this.basePlane * -1702426343, worldX, worldY);
		}
	}

	void rest() {
	}

	/**
	 * Same box shape as containsPoint, built with its own set of multipliers.
	 */
	@Override
	public boolean includesPoint(int x, int y) {
		return x >= (this.minSubX * 657836711 << 3) + (this.chunkX * 632894880 << 6)
				&& x <= (this.maxSubX * -1398330050 << 3) + (this.chunkX * 577696974 << 6) + 7
				&& y >= (this.chunkY * -1003121914 << 6) + (this.minSubY * -1463456888 << 3)
				&& y <= (this.maxSubY * -1465681713 << 3) + (this.chunkY * 234003925 << 6) + 7;
	}

	/**
	 * Like tileToPoint, but for a tile outside the box a guard of 57118291 or more throws
	 * IllegalStateException instead of returning null.
	 */
	@Override
	public int[] getPoint(int plane, int x, int y, int guard) {
		try {
			if (!this.isTileInside(plane, x, y, -51847180)) {
				if (guard >= 57118291) {
					throw new IllegalStateException();
				}

				return null;
			}

			return new int[] { this.minSubX * -2138637368 - this.minSubZ * 1585083368
					+ (x + (this.chunkX * -821905472 - this.chunkZ * -1673709888)),
					this.minSubY * -1088239128 - this.minSubW * -911740440
							+ (this.chunkY * 2091349312 - this.chunkW * 393945536 + y) };
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ir.s(" + ')');
		}
	}

	@Override
	public int[] mapTile(int plane, int x, int y) {
		if (!this.isTileInside(plane, x, y, 1783962567)) {
			return null;
		} else {
			return new int[] { this.minSubX * -2138637368 - this.minSubZ * 1585083368
					+ (x + (this.chunkX * -1529702110 - this.chunkZ * -1673709888)),
					this.minSubY * -1088239128 - this.minSubW * -1097989435
							+ (this.chunkY * 2091349312 - this.chunkW * 393945536 + y) };
		}
	}

	/**
	 * Reads the same fourteen values in the same order as readSection.
	 */
	@Override
	public void decodeSection(Buffer2 buffer) {
		this.basePlane = buffer.readUnsignedByte(953878016) * -1912825812;
		this.planeCount = buffer.readUnsignedByte(953878016) * -858041309;
		this.chunkZ = buffer.readUnsignedShort(52703280) * 2029905747;
		this.minSubZ = buffer.readUnsignedByte(953878016) * 1816368557;
		this.maxSubZ = buffer.readUnsignedByte(953878016) * -292893617;
		this.chunkW = buffer.readUnsignedShort(518478641) * -1581311689;
		this.minSubW = buffer.readUnsignedByte(953878016) * -858556209;
		this.maxSubW = buffer.readUnsignedByte(953878016) * 1974951221;
		this.chunkX = buffer.readUnsignedShort(584861845) * 1427779871;
		this.minSubX = buffer.readUnsignedByte(953878016) * 1504729801;
		this.maxSubX = buffer.readUnsignedByte(953878016) * -577359369;
		this.chunkY = buffer.readUnsignedShort(2108911981) * -386288771;
		this.minSubY = buffer.readUnsignedByte(953878016) * 1932936725;
		this.maxSubY = buffer.readUnsignedByte(953878016) * -1108963793;
		this.onInit(1883901001);
	}

	/**
	 * Nested form of containsPoint's test. Once x passes its lower bound, any guard at or below
	 * -94339170 throws IllegalStateException, so such callers get either false or an exception,
	 * never true.
	 */
	@Override
	public boolean isPointInside(int x, int y, int guard) {
		try {
			if (x >= (this.minSubX * -804200583 << 3) + (this.chunkX * 188484319 << 6)) {
				if (guard <= -94339170) {
					throw new IllegalStateException();
				}

				if (x <= (this.maxSubX * -1664098361 << 3) + (this.chunkX * 188484319 << 6) + 7) {
					if (guard <= -94339170) {
						throw new IllegalStateException();
					}

					if (y >= (this.chunkY * 234003925 << 6) + (this.minSubY * -136029891 << 3)) {
						if (guard <= -94339170) {
							throw new IllegalStateException();
						}

						if (y <= (this.maxSubY * -1465681713 << 3) + (this.chunkY * 234003925 << 6) + 7) {
							if (guard <= -94339170) {
								throw new IllegalStateException();
							}

							return true;
						}
					}
				}
			}

			// Reached when any of the four bounds fails.
			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ir.v(" + ')');
		}
	}

	/**
	 * With guard -364267931, any plane at or above basePlane throws, so that guard returns false
	 * only for planes below basePlane.
	 */
	@Override
	public boolean isTileInside(int plane, int x, int y, int guard) {
		try {
			int minPlane = this.basePlane * -1702426343;
			// Stays false unless all of x's and y's bounds pass, so an x or y failure within the
			// plane range returns false.
			boolean inside = false;
			if (plane >= minPlane) {
				if (guard == -364267931) {
					throw new IllegalStateException();
				}

				if (plane < this.planeCount * -1776682101 + this.basePlane * -1702426343) {
					if (x >= (this.minSubZ * -1412477315 << 3) + (this.chunkZ * 1316025563 << 6)) {
						if (guard == -364267931) {
							throw new IllegalStateException();
						}

						if (x <= (this.maxSubZ * 1972947631 << 3) + (this.chunkZ * 1316025563 << 6) + 7
								&& y >= (this.minSubW * 422903357 << 3) + (this.chunkW * -1604457337 << 6)
								&& y <= (this.maxSubW * 1821981 << 3) + (this.chunkW * -1604457337 << 6) + 7) {
							if (guard == -364267931) {
								throw new IllegalStateException();
							}

							inside = true;
						}
					}

					return inside;
				} else if (guard == -364267931) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ir.w(" + ')');
		}
	}

	/**
	 * Reads the same fourteen values in the same order as readSection.
	 */
	@Override
	public void loadSection(Buffer2 buffer) {
		this.basePlane = buffer.readUnsignedByte(953878016) * -894549207;
		this.planeCount = buffer.readUnsignedByte(953878016) * -858041309;
		this.chunkZ = buffer.readUnsignedShort(1584274997) * 2029905747;
		this.minSubZ = buffer.readUnsignedByte(953878016) * -408479019;
		this.maxSubZ = buffer.readUnsignedByte(953878016) * -292893617;
		this.chunkW = buffer.readUnsignedShort(224538482) * -1581311689;
		this.minSubW = buffer.readUnsignedByte(953878016) * -486340331;
		this.maxSubW = buffer.readUnsignedByte(953878016) * 1974951221;
		this.chunkX = buffer.readUnsignedShort(205329973) * 1427779871;
		this.minSubX = buffer.readUnsignedByte(953878016) * 1504729801;
		this.maxSubX = buffer.readUnsignedByte(953878016) * -577359369;
		this.chunkY = buffer.readUnsignedShort(512017761) * -386288771;
		this.minSubY = buffer.readUnsignedByte(953878016) * 1932936725;
		this.maxSubY = buffer.readUnsignedByte(953878016) * -1108963793;
		this.onInit(1302989198);
	}

	/**
	 * For a point outside the box, a guard of -1385884523 or more throws IllegalStateException and
	 * smaller guards get null; inside points are translated as in pointToCoordinate.
	 */
	@Override
	public WorldCoordinate getCoordinate(int x, int y, int guard) {
		try {
			// 1463153812 is above isPointInside's throwing threshold, so this call only tests
			// containment.
			if (!this.isPointInside(x, y, 1463153812)) {
				if (guard >= -1385884523) {
					throw new IllegalStateException();
				}

				return null;
			}

			int worldX = this.chunkZ * -1673709888 - this.chunkX * -821905472 + x
					+ (this.minSubZ * 1585083368 - this.minSubX * -2138637368);
			int worldY = y + (this.chunkW * 393945536 - this.chunkY * 2091349312)
					+ (this.minSubW * -911740440 - this.minSubY * -1088239128);
			return new WorldCoordinate(this.basePlane * -1702426343, worldX, worldY);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ir.z(" + ')');
		}
	}

	/**
	 * Passes guard through unchanged, so expandBounds' guard rules apply.
	 */
	public void updateArea(WorldMapArea area, int guard) {
		expandBounds(area, guard);
	}

	/**
	 * Passes guard through unchanged, so -364267931 makes in-range planes throw.
	 */
	public boolean containsPosition(int plane, int x, int y, int guard) {
		return isTileInside(plane, x, y, guard);
	}

	/**
	 * Passes guard through unchanged, so guards at or below -94339170 throw once x passes its
	 * lower bound.
	 */
	public boolean containsCoord(int x, int y, int guard) {
		return isPointInside(x, y, guard);
	}

	/**
	 * Passes guard through unchanged, so for outside tiles a guard of 57118291 or more throws
	 * instead of returning null.
	 */
	public int[] getCoordinates(int plane, int x, int y, int guard) {
		return getPoint(plane, x, y, guard);
	}

	/**
	 * Passes guard through unchanged, so for outside points a guard of -1385884523 or more throws
	 * instead of returning null.
	 */
	public WorldCoordinate getCoord(int x, int y, int guard) {
		return getCoordinate(x, y, guard);
	}

	/**
	 * Delegates to read with the same buffer and guard.
	 */
	public void decode(Buffer2 buffer, int guard) {
		read(buffer, guard);
	}
}
