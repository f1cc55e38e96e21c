/*
 * Static helpers for scene tile heights, a client flag and packing coordinates into one int; the
 * constructor throws, so the class is used only through its static members.
 */
package unnamed;

public class MapRegionUtil {

	MapRegionUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Zeroes the 8-by-8 block at (baseX, baseY) on plane, then fills its west edge, south edge and
	 * corner from heights in neighbouring tiles. baseX+7 and baseY+7 must lie inside the array.
	 * One guard value ends the method early or throws; any other value runs the whole fill.
	 */
	static final void fillTileFromNeighbors(int plane, int baseX, int baseY, int guard) {
		try {
			for(int dx = 0; dx < 8; ++dx) {
				for(int dy = 0; dy < 8; ++dy) {
					if(guard == -1431671857) {
						throw new IllegalStateException();
					}

					SceneTiles.tileHeights[plane][baseX + dx][baseY + dy] = 0;
				}
			}

			// The west edge, rows 1 to 7, copies the column at baseX-1; this step is skipped when
			// baseX is 0.
			if(baseX > 0) {
				if(guard == -1431671857) {
					throw new IllegalStateException();
				}

				for(int offset = 1; offset < 8; ++offset) {
					if(guard == -1431671857) {
						throw new IllegalStateException();
					}

					SceneTiles.tileHeights[plane][baseX][baseY + offset] = SceneTiles.tileHeights[plane][baseX - 1][baseY + offset];
				}
			}

			// The south edge, columns 1 to 7, copies the row at baseY-1; this step is skipped when
			// baseY is 0.
			if(baseY > 0) {
				for(int offset = 1; offset < 8; ++offset) {
					if(guard == -1431671857) {
						return;
					}

					SceneTiles.tileHeights[plane][offset + baseX][baseY] = SceneTiles.tileHeights[plane][offset + baseX][baseY - 1];
				}
			}

			// The corner tile takes the first nonzero height among west, south and then
			// south-west, and it stays 0 if all three are 0 or fall outside the scene.
			if(baseX > 0) {
				if(guard == -1431671857) {
					throw new IllegalStateException();
				}

				if(SceneTiles.tileHeights[plane][baseX - 1][baseY] != 0) {
					if(guard == -1431671857) {
						throw new IllegalStateException();
					}

					SceneTiles.tileHeights[plane][baseX][baseY] = SceneTiles.tileHeights[plane][baseX - 1][baseY];
					return;
				}
			}

			if(baseY > 0) {
				if(guard == -1431671857) {
					return;
				}

				if(SceneTiles.tileHeights[plane][baseX][baseY - 1] != 0) {
					if(guard == -1431671857) {
						return;
					}

					SceneTiles.tileHeights[plane][baseX][baseY] = SceneTiles.tileHeights[plane][baseX][baseY - 1];
					return;
				}
			}

			if(baseX > 0) {
				if(guard == -1431671857) {
					return;
				}

				if(baseY > 0) {
					if(guard == -1431671857) {
						return;
					}

					if(SceneTiles.tileHeights[plane][baseX - 1][baseY - 1] != 0) {
						if(guard == -1431671857) {
							return;
						}

						SceneTiles.tileHeights[plane][baseX][baseY] = SceneTiles.tileHeights[plane][baseX - 1][baseY - 1];
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ix.j(" + ')');
		}
	}

	static void setFlagEnabled(boolean enabled, byte dummy) {
		try {
			client.flagEnabled = enabled;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ix.kq(" + ')');
		}
	}

	/**
	 * x and y take 14 bits each and plane starts at bit 28, so plane 1, x 3200 and y 3200 give
	 * 268435456 + 52428800 + 3200 = 320867456. A value of 16384 or more overlaps the next field.
	 */
	static int packCoordinates(int plane, int x, int y, int dummy) {
		return plane << 28 | x << 14 | y;
	}

	static final int PLANE_ZERO = 0 ;
	static final int PLANE_ONE = 1 ;
	static final int PLANE_TWO = 2 ;
	static final int PLANE_THREE = 3 ;
	static final int SHIFT_PLANE = 11 ;
	static final int SHIFT_X = 4 ;
	static final int BITS_PER_TILE = 24 ;

	public static final int VIEW_SIZE = 55;

}
