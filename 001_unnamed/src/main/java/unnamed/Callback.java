package unnamed;

/**
 * Collision flags of one plane of the loaded map, indexed by local tile x and y. Path finding asks
 * whether a tile is blocked for a move by testing a direction mask against its flags; map loading
 * marks blocked floors and floor decorations, and sets or clears whole flags. columns and rows are
 * read times 342382951 and 571563245.
 */
public class Callback {

	static final int FLOOR_DECORATION = 0x40000;
	static final int FLOOR_BLOCKED = 0x200000;

	int originX;
	int originY;
	int columns;
	int rows;
	int hash;
	int[][] flags;

	/**
	 * An empty map of columns by rows tiles, with its edge ring marked as outside.
	 */
	public Callback(int columns, int rows) {
		this.columns = columns * 245412439;
		this.rows = rows * -583311131;
		this.flags = new int[columns][rows];
		this.refresh();
	}

	public int getOriginX(byte guard) {
		return originX;
	}

	public int getOriginY(int guard) {
		return originY;
	}

	/**
	 * True when any bit of mask is set on the tile.
	 */
	public boolean isBlocked(int x, int y, int mask, short guard) {
		return (flags[x][y] & mask) != 0;
	}

	public void setFlag(int x, int y, int flag, int guard) {
		flags[x][y] |= flag;
	}

	public void addFlag(int x, int y, int flag, int guard) {
		flags[x][y] |= flag;
	}

	public void removeFlag(int x, int y, int flag, int guard) {
		flags[x][y] &= ~flag;
	}

	public void markBlocked(int x, int y, byte guard) {
		flags[x][y] |= FLOOR_BLOCKED;
	}

	public void blockFloor(int x, int y) {
		flags[x][y] |= FLOOR_DECORATION;
	}

	public void blockGroundDecoration(int x, int y, byte guard) {
		flags[x][y] |= FLOOR_DECORATION;
	}

	/**
	 * Every tile back to the state TimeUtil.initGrid gives a fresh map.
	 */
	public void refresh() {
		TimeUtil.initGrid(this);
	}

	/**
	 * True when the local tile lies inside the map.
	 */
	public static boolean contains(Callback map, int x, int y, int guard) {
		return x >= 0 && y >= 0 && x < map.columns * 342382951 && y < map.rows * 571563245;
	}

	public static boolean hasFlag(Callback map, int x, int y, int guard) {
		return contains(map, x, y, guard);
	}

	public static boolean isFlagSet(Callback map, int x, int y, int guard) {
		return contains(map, x, y, guard);
	}

	/**
	 * ORs the wall bits of a wall into the tiles on both sides of it: type 0 is a straight wall,
	 * types 1 and 3 a diagonal corner, type 2 an L-shaped corner, turned by rotation 0 to 3. A wall
	 * that blocks projectiles also sets the matching projectile bits. Same bits as the part-2
	 * collision map (CollisionMap.addWallFull); tiles are local, as in the other methods here.
	 */
	public void addWallCollision(int x, int y, int type, int rotation, boolean blocksProjectiles, int guard) {
		if (type == 0) {
			if (rotation == 0) {
				flags[x][y] |= 128;
				flags[x - 1][y] |= 8;
			}
			if (rotation == 1) {
				flags[x][y] |= 2;
				flags[x][y + 1] |= 32;
			}
			if (rotation == 2) {
				flags[x][y] |= 8;
				flags[x + 1][y] |= 128;
			}
			if (rotation == 3) {
				flags[x][y] |= 32;
				flags[x][y - 1] |= 2;
			}
		}

		if (type == 1 || type == 3) {
			if (rotation == 0) {
				flags[x][y] |= 1;
				flags[x - 1][y + 1] |= 16;
			}
			if (rotation == 1) {
				flags[x][y] |= 4;
				flags[x + 1][y + 1] |= 64;
			}
			if (rotation == 2) {
				flags[x][y] |= 16;
				flags[x + 1][y - 1] |= 1;
			}
			if (rotation == 3) {
				flags[x][y] |= 64;
				flags[x - 1][y - 1] |= 4;
			}
		}

		if (type == 2) {
			if (rotation == 0) {
				flags[x][y] |= 130;
				flags[x - 1][y] |= 8;
				flags[x][y + 1] |= 32;
			}
			if (rotation == 1) {
				flags[x][y] |= 10;
				flags[x][y + 1] |= 32;
				flags[x + 1][y] |= 128;
			}
			if (rotation == 2) {
				flags[x][y] |= 40;
				flags[x + 1][y] |= 128;
				flags[x][y - 1] |= 2;
			}
			if (rotation == 3) {
				flags[x][y] |= 160;
				flags[x][y - 1] |= 2;
				flags[x - 1][y] |= 8;
			}
		}

		if (blocksProjectiles) {
			if (type == 0) {
				if (rotation == 0) {
					flags[x][y] |= 65536;
					flags[x - 1][y] |= 4096;
				}
				if (rotation == 1) {
					flags[x][y] |= 1024;
					flags[x][y + 1] |= 16384;
				}
				if (rotation == 2) {
					flags[x][y] |= 4096;
					flags[x + 1][y] |= 65536;
				}
				if (rotation == 3) {
					flags[x][y] |= 16384;
					flags[x][y - 1] |= 1024;
				}
			}

			if (type == 1 || type == 3) {
				if (rotation == 0) {
					flags[x][y] |= 512;
					flags[x - 1][y + 1] |= 8192;
				}
				if (rotation == 1) {
					flags[x][y] |= 2048;
					flags[x + 1][y + 1] |= 32768;
				}
				if (rotation == 2) {
					flags[x][y] |= 8192;
					flags[x + 1][y - 1] |= 512;
				}
				if (rotation == 3) {
					flags[x][y] |= 32768;
					flags[x - 1][y - 1] |= 2048;
				}
			}

			if (type == 2) {
				if (rotation == 0) {
					flags[x][y] |= 66560;
					flags[x - 1][y] |= 4096;
					flags[x][y + 1] |= 16384;
				}
				if (rotation == 1) {
					flags[x][y] |= 5120;
					flags[x][y + 1] |= 16384;
					flags[x + 1][y] |= 65536;
				}
				if (rotation == 2) {
					flags[x][y] |= 20480;
					flags[x + 1][y] |= 65536;
					flags[x][y - 1] |= 1024;
				}
				if (rotation == 3) {
					flags[x][y] |= 81920;
					flags[x][y - 1] |= 1024;
					flags[x - 1][y] |= 4096;
				}
			}
		}
	}

	/**
	 * Marks a width by height block of tiles as taken by an object: 256 on each tile, 131328 when
	 * the object is solid (blocks projectiles). Tiles outside the map are skipped. Same bits as the
	 * part-2 collision map (CollisionMap.fillRectCheck).
	 */
	public static void addObjectCollision(Callback map, int x, int y, int width, int height, boolean solid, int guard) {
		int flag = solid ? 131328 : 256;
		for (int tileX = x; tileX < x + width; ++tileX) {
			if (tileX < 0 || tileX >= map.columns * 342382951) {
				continue;
			}
			for (int tileY = y; tileY < y + height; ++tileY) {
				if (tileY >= 0 && tileY < map.rows * 571563245) {
					map.flags[tileX][tileY] |= flag;
				}
			}
		}
	}

	/**
	 * Clears the wall bits addWallCollision sets for the same arguments, on both tiles of each
	 * face, so bits other objects set on the tiles stay. Same bits as the part-2 collision map
	 * (CollisionMap.addWallDecoration, its wall removal).
	 */
	public void removeWallCollision(int x, int y, int type, int rotation, boolean blocksProjectiles) {
		if (type == 0) {
			if (rotation == 0) {
				flags[x][y] &= ~128;
				flags[x - 1][y] &= ~8;
			}
			if (rotation == 1) {
				flags[x][y] &= ~2;
				flags[x][y + 1] &= ~32;
			}
			if (rotation == 2) {
				flags[x][y] &= ~8;
				flags[x + 1][y] &= ~128;
			}
			if (rotation == 3) {
				flags[x][y] &= ~32;
				flags[x][y - 1] &= ~2;
			}
		}

		if (type == 1 || type == 3) {
			if (rotation == 0) {
				flags[x][y] &= ~1;
				flags[x - 1][y + 1] &= ~16;
			}
			if (rotation == 1) {
				flags[x][y] &= ~4;
				flags[x + 1][y + 1] &= ~64;
			}
			if (rotation == 2) {
				flags[x][y] &= ~16;
				flags[x + 1][y - 1] &= ~1;
			}
			if (rotation == 3) {
				flags[x][y] &= ~64;
				flags[x - 1][y - 1] &= ~4;
			}
		}

		if (type == 2) {
			if (rotation == 0) {
				flags[x][y] &= ~130;
				flags[x - 1][y] &= ~8;
				flags[x][y + 1] &= ~32;
			}
			if (rotation == 1) {
				flags[x][y] &= ~10;
				flags[x][y + 1] &= ~32;
				flags[x + 1][y] &= ~128;
			}
			if (rotation == 2) {
				flags[x][y] &= ~40;
				flags[x + 1][y] &= ~128;
				flags[x][y - 1] &= ~2;
			}
			if (rotation == 3) {
				flags[x][y] &= ~160;
				flags[x][y - 1] &= ~2;
				flags[x - 1][y] &= ~8;
			}
		}

		if (blocksProjectiles) {
			if (type == 0) {
				if (rotation == 0) {
					flags[x][y] &= ~65536;
					flags[x - 1][y] &= ~4096;
				}
				if (rotation == 1) {
					flags[x][y] &= ~1024;
					flags[x][y + 1] &= ~16384;
				}
				if (rotation == 2) {
					flags[x][y] &= ~4096;
					flags[x + 1][y] &= ~65536;
				}
				if (rotation == 3) {
					flags[x][y] &= ~16384;
					flags[x][y - 1] &= ~1024;
				}
			}

			if (type == 1 || type == 3) {
				if (rotation == 0) {
					flags[x][y] &= ~512;
					flags[x - 1][y + 1] &= ~8192;
				}
				if (rotation == 1) {
					flags[x][y] &= ~2048;
					flags[x + 1][y + 1] &= ~32768;
				}
				if (rotation == 2) {
					flags[x][y] &= ~8192;
					flags[x + 1][y - 1] &= ~512;
				}
				if (rotation == 3) {
					flags[x][y] &= ~32768;
					flags[x - 1][y - 1] &= ~2048;
				}
			}

			if (type == 2) {
				if (rotation == 0) {
					flags[x][y] &= ~66560;
					flags[x - 1][y] &= ~4096;
					flags[x][y + 1] &= ~16384;
				}
				if (rotation == 1) {
					flags[x][y] &= ~5120;
					flags[x][y + 1] &= ~16384;
					flags[x + 1][y] &= ~65536;
				}
				if (rotation == 2) {
					flags[x][y] &= ~20480;
					flags[x + 1][y] &= ~65536;
					flags[x][y - 1] &= ~1024;
				}
				if (rotation == 3) {
					flags[x][y] &= ~81920;
					flags[x][y - 1] &= ~1024;
					flags[x - 1][y] &= ~4096;
				}
			}
		}
	}

	/**
	 * Clears the bits addObjectCollision sets over a width by height block of tiles: 256, or
	 * 131328 for a solid object. Tiles outside the map are skipped. Same bits as the part-2
	 * collision map (CollisionMap.setRectFlagsRange).
	 */
	public static void removeObjectCollision(Callback map, int x, int y, int width, int height, boolean solid) {
		int flag = solid ? 131328 : 256;
		for (int tileX = x; tileX < x + width; ++tileX) {
			if (tileX < 0 || tileX >= map.columns * 342382951) {
				continue;
			}
			for (int tileY = y; tileY < y + height; ++tileY) {
				if (tileY >= 0 && tileY < map.rows * 571563245) {
					map.flags[tileX][tileY] &= ~flag;
				}
			}
		}
	}

	/**
	 * Clears the floor decoration bit blockFloor sets; wall bits stay (part-2
	 * CollisionMap.clearWalkable).
	 */
	public void unblockFloor(int x, int y) {
		flags[x][y] &= ~FLOOR_DECORATION;
	}
}
