/*
 * Describes one 8x8-tile chunk over a range of levels, each chunk given as a region index shifted
 * by six plus a chunk index shifted by three. The level-taking contains methods test one chunk,
 * built from regionX, regionY, plane and localX, plus the level range. The two-argument methods
 * test the other, built from subRegionX, subTileX, subTileY and subTileZ. toWorldPoint moves a
 * tile from the second chunk to the first by a fixed offset, the toLocalCoords methods subtract it
 * again, and clamp widens a WorldMapArea's region bounds to take in the second chunk's region.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSection2;

/**
 * Map section covering a single 8x8 tile chunk, stored with encoded field values.
 */
public class MapArea implements MapSection, RSWorldMapSection2 {
	static final int REGION_SIZE = 26;
	static CacheFileLoader mapStore;
	static int mapCount;
	/**
	 * Lowest accepted level; like every field here, it holds the read value times a fixed constant
	 * and is only used through another constant.
	 */
	int originX;
	/**
	 * Chunk x index within regionX, shifted by three in the level-checked x span.
	 */
	int regionY;
	/**
	 * Region y index of the isInside chunk.
	 */
	int subTileY;
	/**
	 * Chunk y index within subTileY for the isInside chunk.
	 */
	int subTileZ;
	/**
	 * Chunk x index within subRegionX for the isInside chunk.
	 */
	int subTileX;
	/**
	 * Chunk y index within plane for the level-checked chunk.
	 */
	int localX;
	/**
	 * Region y index of the level-checked chunk.
	 */
	int plane;
	/**
	 * Region x index of the level-checked chunk.
	 */
	int regionX;
	/**
	 * Number of levels; a level passes when it is at least originX and below originX plus widthX.
	 */
	int widthX;
	/**
	 * Region x index of the isInside chunk; clamp also uses it alone as the section's x region.
	 */
	int subRegionX;
	/**
	 * Package-private; all fields stay zero until a read method runs.
	 */
	MapArea() {
	}
	@Override
	public void read(Buffer2 buffer) {
		this.originX = buffer.readUnsignedByte(953878016) * -1094064825;
		this.widthX = buffer.readUnsignedByte(953878016) * -1493100053;
		this.regionX = buffer.readShort(362212778) * 1952664307;
		this.regionY = buffer.readUnsignedByte(953878016) * -316037043;
		this.plane = buffer.readShort(1290851746) * 1160550017;
		this.localX = buffer.readUnsignedByte(953878016) * 2066795895;
		this.subRegionX = buffer.readShort(421694407) * -1997712405;
		this.subTileX = buffer.readUnsignedByte(953878016) * -914993827;
		this.subTileY = buffer.readShort(1694051095) * 62191851;
		this.subTileZ = buffer.readUnsignedByte(953878016) * -252404609;
		// Hook run after every field is set; empty here.
		this.onDecoded(-1405268300);
	}
	@Override
	public boolean containsXY(int x, int y) {
		return x >= (this.subRegionX * 757742787 << 6) + (this.subTileX * -602771723 << 3) && x <= (this.subRegionX * 757742787 << 6) + (this.subTileX * -602771723 << 3) + 7 && y >= (this.subTileY * 1233776579 << 6) + (this.subTileZ * 2118067071 << 3) && y <= (this.subTileY * 1233776579 << 6) + (this.subTileZ * 2118067071 << 3) + 7;
	}
	@Override
	public boolean containsXYZ(int level, int x, int y) {
		return level < this.originX * 533476471 ? false : (level >= this.originX * 533476471 + this.widthX * 2004436675 ? false : (x < (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3) ? false : (x > (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3) + 7 ? false : (y < (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3) ? false : y <= (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3) + 7))));
	}
	@Override
	public void clamp(WorldMapArea area) {
		if(area.lowX * 1332679693 > this.subRegionX * 757742787) {
			area.lowX = this.subRegionX * -1074507761;
		}
		if(area.highX * 398983581 < this.subRegionX * 757742787) {
			area.highX = this.subRegionX * 1153604063;
		}
		if(area.lowY * 583228163 > this.subTileY * 1233776579) {
			area.lowY = this.subTileY * 897489985;
		}
		if(area.highY * 1712769929 < this.subTileY * 1233776579) {
			area.highY = this.subTileY * 1930498539;
		}
	}
	@Override
	public void clampChecked(WorldMapArea area, int guard) {
		try {
			if(area.lowX * 1332679693 > this.subRegionX * 757742787) {
				if(guard != 1606915966) {
					throw new IllegalStateException();
				}
				area.lowX = this.subRegionX * -1074507761;
			}
			if(area.highX * 398983581 < this.subRegionX * 757742787) {
				area.highX = this.subRegionX * 1153604063;
			}
			if(area.lowY * 583228163 > this.subTileY * 1233776579) {
				if(guard != 1606915966) {
					throw new IllegalStateException();
				}
				area.lowY = this.subTileY * 897489985;
			}
			if(area.highY * 1712769929 < this.subTileY * 1233776579) {
				if(guard != 1606915966) {
					return;
				}
				area.highY = this.subTileY * 1930498539;
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iv.f(" + ')');
		}
	}
	@Override
	public WorldCoordinate toWorldPoint(int x, int y) {
		// This guard is above the isInside threshold, so the check cannot throw here.
		if(!this.isInside(x, y, 708387596)) {
			return null;
		} else {
			int resultX = x + (this.regionX * -914911552 - this.subRegionX * 1250898112) + (this.regionY * -1936817112 - this.subTileX * -527206488);
			int resultY = this.localX * 59826744 - this.subTileZ * -235332616 + (y + (this.plane * 728391744 - this.subTileY * 1652289728));
			return new WorldCoordinate(this.originX * 533476471, resultX, resultY);
		}
	}
	void onDecoded(int guard) {
	}
	@Override
	public void readVersioned(Buffer2 buffer, int guard) {
		try {
			this.originX = buffer.readUnsignedByte(953878016) * -1094064825;
			this.widthX = buffer.readUnsignedByte(953878016) * -1493100053;
			this.regionX = buffer.readShort(1190551230) * 1952664307;
			this.regionY = buffer.readUnsignedByte(953878016) * -316037043;
			this.plane = buffer.readShort(292398808) * 1160550017;
			this.localX = buffer.readUnsignedByte(953878016) * 2066795895;
			this.subRegionX = buffer.readShort(2128653646) * -1997712405;
			this.subTileX = buffer.readUnsignedByte(953878016) * -914993827;
			this.subTileY = buffer.readShort(575480896) * 62191851;
			this.subTileZ = buffer.readUnsignedByte(953878016) * -252404609;
			this.onDecoded(432580282);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iv.j(" + ')');
		}
	}
	@Override
	public boolean containsInset(int level, int x, int y) {
		return level < this.originX * 533476471 ? false : (level >= this.originX * 533476471 + this.widthX * 2004436675 ? false : (x < (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3) ? false : (x > (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3) + 7 ? false : (y < (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3) ? false : y <= (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3) + 7))));
	}
	@Override
	public boolean containsStrict(int level, int x, int y) {
		if(level < this.originX * 533476471) {
			return false;
		} else if(level >= this.originX * 533476471 + this.widthX * 2004436675) {
			return false;
		} else if(x < (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3)) {
			return false;
		} else if(x > (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3) + 7) {
			return false;
		} else if(y < (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3)) {
			return false;
		} else {
			return y > (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3) + 7 ? false : true;
		}
	}
	@Override
	public int[] toLocalCoords(int level, int x, int y) {
		// This guard never equals the value containsTileXYZ rejects, so no throw occurs.
		return !this.containsTileXYZ(level, x, y, 1506167478) ? null : new int[]{this.subTileX * -527206488 - this.regionY * -1936817112 + (this.subRegionX * 1250898112 - this.regionX * -914911552 + x), this.subTileZ * -235332616 - this.localX * 59826744 + (y + (this.subTileY * 1652289728 - this.plane * 728391744))};
	}
	@Override
	public boolean containsExpanded(int level, int x, int y) {
		if(level < this.originX * 533476471) {
			return false;
		} else if(level >= this.originX * 533476471 + this.widthX * 2004436675) {
			return false;
		} else if(x < (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3)) {
			return false;
		} else if(x > (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3) + 7) {
			return false;
		} else if(y < (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3)) {
			return false;
		} else {
			return y > (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3) + 7 ? false : true;
		}
	}
	@Override
	public void readAlt(Buffer2 buffer) {
		this.originX = buffer.readUnsignedByte(953878016) * -1094064825;
		this.widthX = buffer.readUnsignedByte(953878016) * -1493100053;
		this.regionX = buffer.readShort(379783676) * 1952664307;
		this.regionY = buffer.readUnsignedByte(953878016) * -316037043;
		this.plane = buffer.readShort(303975816) * 1160550017;
		this.localX = buffer.readUnsignedByte(953878016) * 2066795895;
		this.subRegionX = buffer.readShort(1214136607) * -1997712405;
		this.subTileX = buffer.readUnsignedByte(953878016) * -914993827;
		this.subTileY = buffer.readShort(848180610) * 62191851;
		this.subTileZ = buffer.readUnsignedByte(953878016) * -252404609;
		this.onDecoded(-472115044);
	}
	@Override
	public WorldCoordinate toWorldPointAlt(int x, int y) {
		if(!this.isInside(x, y, 1464272033)) {
			return null;
		} else {
			int resultX = x + (this.regionX * -914911552 - this.subRegionX * 1250898112) + (this.regionY * -1936817112 - this.subTileX * -527206488);
			int resultY = this.localX * 59826744 - this.subTileZ * -235332616 + (y + (this.plane * 728391744 - this.subTileY * 1652289728));
			return new WorldCoordinate(this.originX * 533476471, resultX, resultY);
		}
	}
	void onRelease() {
	}
	@Override
	public boolean containsXYInset(int x, int y) {
		return x >= (this.subRegionX * 757742787 << 6) + (this.subTileX * -602771723 << 3) && x <= (this.subRegionX * 757742787 << 6) + (this.subTileX * -602771723 << 3) + 7 && y >= (this.subTileY * 1233776579 << 6) + (this.subTileZ * 2118067071 << 3) && y <= (this.subTileY * 1233776579 << 6) + (this.subTileZ * 2118067071 << 3) + 7;
	}
	@Override
	public int[] toLocalCoordsChecked(int level, int x, int y, int guard) {
		try {
			if(!this.containsTileXYZ(level, x, y, -1209509973)) {
				if(guard >= 57118291) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				return new int[]{this.subTileX * -527206488 - this.regionY * -1936817112 + (this.subRegionX * 1250898112 - this.regionX * -914911552 + x), this.subTileZ * -235332616 - this.localX * 59826744 + (y + (this.subTileY * 1652289728 - this.plane * 728391744))};
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iv.s(" + ')');
		}
	}
	@Override
	public int[] toLocalCoordsAlt(int level, int x, int y) {
		return !this.containsTileXYZ(level, x, y, 1528451533) ? null : new int[]{this.subTileX * -527206488 - this.regionY * -1936817112 + (this.subRegionX * 1250898112 - this.regionX * -914911552 + x), this.subTileZ * -235332616 - this.localX * 59826744 + (y + (this.subTileY * 1652289728 - this.plane * 728391744))};
	}
	@Override
	public void readB(Buffer2 buffer) {
		this.originX = buffer.readUnsignedByte(953878016) * -1094064825;
		this.widthX = buffer.readUnsignedByte(953878016) * -1493100053;
		this.regionX = buffer.readShort(398308055) * 1952664307;
		this.regionY = buffer.readUnsignedByte(953878016) * -316037043;
		this.plane = buffer.readShort(1301667204) * 1160550017;
		this.localX = buffer.readUnsignedByte(953878016) * 2066795895;
		this.subRegionX = buffer.readShort(1711106501) * -1997712405;
		this.subTileX = buffer.readUnsignedByte(953878016) * -914993827;
		this.subTileY = buffer.readShort(1078922187) * 62191851;
		this.subTileZ = buffer.readUnsignedByte(953878016) * -252404609;
		this.onDecoded(-974609386);
	}
	@Override
	public boolean isInside(int x, int y, int guard) {
		try {
			if(x < (this.subRegionX * 757742787 << 6) + (this.subTileX * -602771723 << 3)) {
				return false;
			} else {
				if(guard <= -94339170) {
					throw new IllegalStateException();
				}
				if(x > (this.subRegionX * 757742787 << 6) + (this.subTileX * -602771723 << 3) + 7) {
					return false;
				} else if(y < (this.subTileY * 1233776579 << 6) + (this.subTileZ * 2118067071 << 3)) {
					return false;
				} else {
					if(guard <= -94339170) {
						throw new IllegalStateException();
					}
					return y > (this.subTileY * 1233776579 << 6) + (this.subTileZ * 2118067071 << 3) + 7 ? false : true;
				}
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iv.v(" + ')');
		}
	}
	@Override
	public boolean containsTileXYZ(int level, int x, int y, int guard) {
		try {
			if(level < this.originX * 533476471) {
				return false;
			} else {
				if(guard == -364267931) {
					throw new IllegalStateException();
				}
				if(level >= this.originX * 533476471 + this.widthX * 2004436675) {
					return false;
				} else if(x < (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3)) {
					return false;
				} else {
					if(guard == -364267931) {
						throw new IllegalStateException();
					}
					if(x > (this.regionX * 254139963 << 6) + (this.regionY * -1852714875 << 3) + 7) {
						return false;
					} else {
						if(guard == -364267931) {
							throw new IllegalStateException();
						}
						if(y < (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3)) {
							return false;
						} else {
							if(guard == -364267931) {
								throw new IllegalStateException();
							}
							return y > (this.plane * 11381121 << 6) + (this.localX * 7478343 << 3) + 7 ? false : true;
						}
					}
				}
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iv.w(" + ')');
		}
	}
	@Override
	public void readC(Buffer2 buffer) {
		this.originX = buffer.readUnsignedByte(953878016) * -1094064825;
		this.widthX = buffer.readUnsignedByte(953878016) * -1493100053;
		this.regionX = buffer.readShort(1340368965) * 1952664307;
		this.regionY = buffer.readUnsignedByte(953878016) * -316037043;
		this.plane = buffer.readShort(1858088884) * 1160550017;
		this.localX = buffer.readUnsignedByte(953878016) * 2066795895;
		this.subRegionX = buffer.readShort(2124376217) * -1997712405;
		this.subTileX = buffer.readUnsignedByte(953878016) * -914993827;
		this.subTileY = buffer.readShort(420784501) * 62191851;
		this.subTileZ = buffer.readUnsignedByte(953878016) * -252404609;
		this.onDecoded(279840483);
	}
	@Override
	public WorldCoordinate toWorldPointZ(int x, int y, int guard) {
		try {
			if(!this.isInside(x, y, 749265449)) {
				if(guard >= -1385884523) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				int resultX = x + (this.regionX * -914911552 - this.subRegionX * 1250898112) + (this.regionY * -1936817112 - this.subTileX * -527206488);
				int resultY = this.localX * 59826744 - this.subTileZ * -235332616 + (y + (this.plane * 728391744 - this.subTileY * 1652289728));
				return new WorldCoordinate(this.originX * 533476471, resultX, resultY);
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "iv.z(" + ')');
		}
	}

	/**
	 * This and the methods below pass their arguments through unchanged, so the caller's guard
	 * decides whether the checked versions throw.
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
