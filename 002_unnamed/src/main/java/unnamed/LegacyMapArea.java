/*
 * Describes a block of whole 64-tile regions over a range of levels, using two rectangles of
 * region indices. The level-taking contains methods test the first rectangle, bounded by regionX,
 * plane, subRegionX and subTileY, plus a level range. The two-argument methods test the second,
 * bounded by regionY, localX, subTileX and subTileZ. Any read method fills every bound from a
 * buffer, and after that the bounds are only read. toWorldPoint moves a tile from the second
 * rectangle by a fixed x and y offset, the toLocalCoords methods subtract the same offsets, and
 * clamp widens a WorldMapArea to take in the second rectangle.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSection2;

/**
 * Map section spanning whole 64x64 regions, stored with encoded field values.
 */
@Deprecated
public class LegacyMapArea implements MapSection, RSWorldMapSection2 {
	public static final int SIZE_LIMIT = 15;
	public static final int VERSION = 1;
	/**
	 * Lowest level accepted by the level-taking contains methods. Like every field here, it holds
	 * the read value times a fixed constant and is only used through another fixed constant, so
	 * any new write must use the same factor as the read methods.
	 */
	int originX;
	/**
	 * Lowest region x index (x >> 6) that isInside and containsXY accept, inclusive.
	 */
	int regionY;
	/**
	 * Highest region y index that containsTileXYZ accepts, inclusive.
	 */
	int subTileY;
	/**
	 * Highest region y index that isInside accepts, inclusive.
	 */
	int subTileZ;
	/**
	 * Highest region x index that isInside accepts, inclusive.
	 */
	int subTileX;
	/**
	 * Lowest region y index that isInside accepts, inclusive.
	 */
	int localX;
	/**
	 * Lowest region y index that containsTileXYZ accepts, inclusive.
	 */
	int plane;
	/**
	 * Lowest region x index that containsTileXYZ accepts, inclusive.
	 */
	int regionX;
	/**
	 * Number of levels, so levels from originX up to originX plus widthX minus one pass.
	 */
	int widthX;
	/**
	 * Highest region x index that containsTileXYZ accepts, inclusive.
	 */
	int subRegionX;
	/**
	 * Package-private; every bound stays zero until one of the read methods fills it.
	 */
	LegacyMapArea() {
	}
	@Override
	public void read(Buffer2 buffer) {
		this.originX = buffer.readUnsignedByte(953878016) * 1419325573;
		this.widthX = buffer.readUnsignedByte(953878016) * 1676624925;
		this.regionX = buffer.readShort(1765582699) * 1564306213;
		this.plane = buffer.readShort(1752879000) * 141116323;
		this.subRegionX = buffer.readShort(1858864960) * 1626374767;
		this.subTileY = buffer.readShort(1893513435) * 1609949259;
		this.regionY = buffer.readShort(370369395) * 1990035593;
		this.localX = buffer.readShort(208804436) * -420182559;
		this.subTileX = buffer.readShort(151023291) * -1347867741;
		this.subTileZ = buffer.readShort(462564856) * -1707737991;
		// Hook run once all fields are set; its body is empty in this class.
		this.onDecoded(-1451906615);
	}
	@Override
	public boolean containsXY(int x, int y) {
		int region = x >> 6;
		if(region < this.regionY * -547983943) {
			return false;
		} else if(region > this.subTileX * 1695178763) {
			return false;
		} else {
			region = y >> 6;
			if(region < this.localX * -950632927) {
				return false;
			} else {
				return region > this.subTileZ * 1110945225 ? false : true;
			}
		}
	}
	@Override
	public boolean containsXYZ(int level, int x, int y) {
		if(level < this.originX * 626739277) {
			return false;
		} else if(level >= this.originX * 626739277 + this.widthX * 462528053) {
			return false;
		} else {
			// The level parameter is reused to hold the region index once the level tests have
			// passed.
			level = x >> 6;
			if(level < this.regionX * 1808578733) {
				return false;
			} else if(level > this.subRegionX * -1337123697) {
				return false;
			} else {
				level = y >> 6;
				if(level < this.plane * -1090582517) {
					return false;
				} else {
					return level > this.subTileY * -1869420189 ? false : true;
				}
			}
		}
	}
	void onCreate() {
	}
	@Override
	public void clamp(WorldMapArea area) {
		if(area.lowX * 1332679693 > this.regionY * -547983943) {
			area.lowX = this.regionY * -418743971;
		}
		if(area.highX * 398983581 < this.subTileX * 1695178763) {
			area.highX = this.subTileX * -225514553;
		}
		if(area.lowY * 583228163 > this.localX * -950632927) {
			area.lowY = this.localX * 676431627;
		}
		if(area.highY * 1712769929 < this.subTileZ * 1110945225) {
			area.highY = this.subTileZ * -1585577919;
		}
	}
	@Override
	public void clampChecked(WorldMapArea area, int guard) {
		try {
			if(area.lowX * 1332679693 > this.regionY * -547983943) {
				if(guard != 1606915966) {
					throw new IllegalStateException();
				}
				area.lowX = this.regionY * -418743971;
			}
			if(area.highX * 398983581 < this.subTileX * 1695178763) {
				if(guard != 1606915966) {
					throw new IllegalStateException();
				}
				area.highX = this.subTileX * -225514553;
			}
			if(area.lowY * 583228163 > this.localX * -950632927) {
				if(guard != 1606915966) {
					throw new IllegalStateException();
				}
				area.lowY = this.localX * 676431627;
			}
			if(area.highY * 1712769929 < this.subTileZ * 1110945225) {
				if(guard != 1606915966) {
					throw new IllegalStateException();
				}
				area.highY = this.subTileZ * -1585577919;
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iw.f(" + ')');
		}
	}
	@Override
	public WorldCoordinate toWorldPoint(int x, int y) {
		// This constant is above the isInside guard threshold, so the check cannot throw here.
		if(!this.isInside(x, y, 1615876023)) {
			return null;
		} else {
			x = x + (this.regionX * -215078080 - this.regionY * -711233984);
			y = this.plane * -1077804352 - this.localX * -710965184 + y;
			return new WorldCoordinate(this.originX * 626739277, x, y);
		}
	}
	/**
	 * Empty hook; every read method calls it last with an argument it ignores.
	 */
	void onDecoded(int guard) {
	}
	@Override
	public void readVersioned(Buffer2 buffer, int guard) {
		try {
			this.originX = buffer.readUnsignedByte(953878016) * 1419325573;
			this.widthX = buffer.readUnsignedByte(953878016) * 1676624925;
			this.regionX = buffer.readShort(2016880149) * 1564306213;
			this.plane = buffer.readShort(2057026891) * 141116323;
			this.subRegionX = buffer.readShort(1178162852) * 1626374767;
			this.subTileY = buffer.readShort(2047918969) * 1609949259;
			this.regionY = buffer.readShort(981469044) * 1990035593;
			this.localX = buffer.readShort(1656919258) * -420182559;
			this.subTileX = buffer.readShort(71310776) * -1347867741;
			this.subTileZ = buffer.readShort(334058980) * -1707737991;
			this.onDecoded(1264343644);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iw.j(" + ')');
		}
	}
	@Override
	public boolean containsInset(int level, int x, int y) {
		if(level < this.originX * 626739277) {
			return false;
		} else if(level >= this.originX * 626739277 + this.widthX * 462528053) {
			return false;
		} else {
			level = x >> 6;
			if(level < this.regionX * 1808578733) {
				return false;
			} else if(level > this.subRegionX * -1337123697) {
				return false;
			} else {
				level = y >> 6;
				if(level < this.plane * -1090582517) {
					return false;
				} else {
					return level > this.subTileY * -1869420189 ? false : true;
				}
			}
		}
	}
	@Override
	public boolean containsStrict(int level, int x, int y) {
		if(level < this.originX * 626739277) {
			return false;
		} else if(level >= this.originX * 626739277 + this.widthX * 462528053) {
			return false;
		} else {
			level = x >> 6;
			if(level < this.regionX * 1808578733) {
				return false;
			} else if(level > this.subRegionX * -1337123697) {
				return false;
			} else {
				level = y >> 6;
				if(level < this.plane * -1090582517) {
					return false;
				} else {
					return level > this.subTileY * -1869420189 ? false : true;
				}
			}
		}
	}
	@Override
	public int[] toLocalCoords(int level, int x, int y) {
		// This guard differs from the one value containsTileXYZ rejects, so the check never throws
		// here.
		return !this.containsTileXYZ(level, x, y, -932159343) ? null : new int[]{this.regionY * -711233984 - this.regionX * -215078080 + x, y + (this.localX * -710965184 - this.plane * -1077804352)};
	}
	@Override
	public boolean containsExpanded(int level, int x, int y) {
		if(level < this.originX * 626739277) {
			return false;
		} else if(level >= this.originX * 626739277 + this.widthX * 462528053) {
			return false;
		} else {
			level = x >> 6;
			if(level < this.regionX * 1808578733) {
				return false;
			} else if(level > this.subRegionX * -1337123697) {
				return false;
			} else {
				level = y >> 6;
				if(level < this.plane * -1090582517) {
					return false;
				} else {
					return level > this.subTileY * -1869420189 ? false : true;
				}
			}
		}
	}
	@Override
	public void readAlt(Buffer2 buffer) {
		this.originX = buffer.readUnsignedByte(953878016) * 1419325573;
		this.widthX = buffer.readUnsignedByte(953878016) * 1676624925;
		this.regionX = buffer.readShort(1256098591) * 1564306213;
		this.plane = buffer.readShort(866749225) * 141116323;
		this.subRegionX = buffer.readShort(2039818908) * 1626374767;
		this.subTileY = buffer.readShort(309983658) * 1609949259;
		this.regionY = buffer.readShort(2026317653) * 1990035593;
		this.localX = buffer.readShort(705934201) * -420182559;
		this.subTileX = buffer.readShort(1956970267) * -1347867741;
		this.subTileZ = buffer.readShort(1207234883) * -1707737991;
		this.onDecoded(-1213987937);
	}
	@Override
	public WorldCoordinate toWorldPointAlt(int x, int y) {
		if(!this.isInside(x, y, 704978491)) {
			return null;
		} else {
			x = x + (this.regionX * -215078080 - this.regionY * -711233984);
			y = this.plane * -1077804352 - this.localX * -710965184 + y;
			return new WorldCoordinate(this.originX * 626739277, x, y);
		}
	}
	void onRelease() {
	}
	@Override
	public boolean containsXYInset(int x, int y) {
		int region = x >> 6;
		if(region < this.regionY * -547983943) {
			return false;
		} else if(region > this.subTileX * 1695178763) {
			return false;
		} else {
			region = y >> 6;
			if(region < this.localX * -950632927) {
				return false;
			} else {
				return region > this.subTileZ * 1110945225 ? false : true;
			}
		}
	}
	@Override
	public int[] toLocalCoordsChecked(int level, int x, int y, int guard) {
		try {
			if(!this.containsTileXYZ(level, x, y, 197028879)) {
				if(guard >= 57118291) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				return new int[]{this.regionY * -711233984 - this.regionX * -215078080 + x, y + (this.localX * -710965184 - this.plane * -1077804352)};
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iw.s(" + ')');
		}
	}
	@Override
	public int[] toLocalCoordsAlt(int level, int x, int y) {
		return !this.containsTileXYZ(level, x, y, -1355485147) ? null : new int[]{this.regionY * -711233984 - this.regionX * -215078080 + x, y + (this.localX * -710965184 - this.plane * -1077804352)};
	}
	@Override
	public void readB(Buffer2 buffer) {
		this.originX = buffer.readUnsignedByte(953878016) * 1419325573;
		this.widthX = buffer.readUnsignedByte(953878016) * 1676624925;
		this.regionX = buffer.readShort(1917436022) * 1564306213;
		this.plane = buffer.readShort(263850296) * 141116323;
		this.subRegionX = buffer.readShort(1746150908) * 1626374767;
		this.subTileY = buffer.readShort(241506909) * 1609949259;
		this.regionY = buffer.readShort(1711412510) * 1990035593;
		this.localX = buffer.readShort(2009176509) * -420182559;
		this.subTileX = buffer.readShort(869980921) * -1347867741;
		this.subTileZ = buffer.readShort(1476987891) * -1707737991;
		this.onDecoded(-216010774);
	}
	@Override
	public boolean isInside(int x, int y, int guard) {
		// x is shifted before the try block, then reused to hold the y region index further down.
		x >>= 6;
		try {
			if(x < this.regionY * -547983943) {
				return false;
			} else {
				if(guard <= -94339170) {
					throw new IllegalStateException();
				}
				if(x > this.subTileX * 1695178763) {
					return false;
				} else {
					if(guard <= -94339170) {
						throw new IllegalStateException();
					}
					x = y >> 6;
					if(x < this.localX * -950632927) {
						return false;
					} else {
						if(guard <= -94339170) {
							throw new IllegalStateException();
						}
						return x > this.subTileZ * 1110945225 ? false : true;
					}
				}
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iw.v(" + ')');
		}
	}
	@Override
	public boolean containsTileXYZ(int level, int x, int y, int guard) {
		try {
			if(level < this.originX * 626739277) {
				return false;
			} else {
				if(guard == -364267931) {
					throw new IllegalStateException();
				}
				if(level >= this.originX * 626739277 + this.widthX * 462528053) {
					return false;
				} else {
					level = x >> 6;
					if(level < this.regionX * 1808578733) {
						return false;
					} else {
						if(guard == -364267931) {
							throw new IllegalStateException();
						}
						if(level > this.subRegionX * -1337123697) {
							return false;
						} else {
							if(guard == -364267931) {
								throw new IllegalStateException();
							}
							level = y >> 6;
							if(level < this.plane * -1090582517) {
								return false;
							} else {
								if(guard == -364267931) {
									throw new IllegalStateException();
								}
								return level > this.subTileY * -1869420189 ? false : true;
							}
						}
					}
				}
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iw.w(" + ')');
		}
	}
	@Override
	public void readC(Buffer2 buffer) {
		this.originX = buffer.readUnsignedByte(953878016) * 1419325573;
		this.widthX = buffer.readUnsignedByte(953878016) * 1676624925;
		this.regionX = buffer.readShort(1804475712) * 1564306213;
		this.plane = buffer.readShort(1036780075) * 141116323;
		this.subRegionX = buffer.readShort(257839129) * 1626374767;
		this.subTileY = buffer.readShort(884307142) * 1609949259;
		this.regionY = buffer.readShort(1725545380) * 1990035593;
		this.localX = buffer.readShort(1668701797) * -420182559;
		this.subTileX = buffer.readShort(299412197) * -1347867741;
		this.subTileZ = buffer.readShort(1699672191) * -1707737991;
		this.onDecoded(-604571395);
	}
	@Override
	public WorldCoordinate toWorldPointZ(int x, int y, int guard) {
		try {
			if(!this.isInside(x, y, 225717087)) {
				return null;
			} else {
				x = x + (this.regionX * -215078080 - this.regionY * -711233984);
				y = this.plane * -1077804352 - this.localX * -710965184 + y;
				return new WorldCoordinate(this.originX * 626739277, x, y);
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iw.z(" + ')');
		}
	}

	/**
	 * This and the methods below forward their arguments unchanged, guard included, so the
	 * caller's guard decides whether the checks throw.
	 */
	public void updateArea(WorldMapArea area, int guard) {
		clampChecked(area, guard);
	}

	public boolean containsPosition(int plane, int x, int y, int guard) {
		return containsTileXYZ(plane, x, y, guard);
	}

	public boolean containsCoord(int x, int y, int guard) {
		return isInside(x, y, guard);
	}

	public int[] getCoordinates(int plane, int x, int y, int guard) {
		return toLocalCoordsChecked(plane, x, y, guard);
	}

	public WorldCoordinate getCoord(int x, int y, int guard) {
		return toWorldPointZ(x, y, guard);
	}

	/**
	 * Forwards to readVersioned, which ignores guard.
	 */
	public void decode(Buffer2 buffer, int guard) {
		readVersioned(buffer, guard);
	}
}
