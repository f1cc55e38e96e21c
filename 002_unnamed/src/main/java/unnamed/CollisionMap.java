/*
 * Keeps a grid of per-tile int bit flags and edits it with OR and AND-NOT masks, plus a few
 * unrelated static helpers. Callers pass world coordinates; each public editing method first
 * subtracts the scaled baseX/baseY so that flags[x][y] is addressed locally, then routes every
 * write through one-cell helpers that either OR a mask in or clear it. Wall methods pick masks by
 * wall type and rotation and mark both the tile and the neighbour across the wall. Rectangle
 * methods clip a footprint to the grid, and the init methods reset every cell, giving the outer
 * ring a different value from the interior. The static helpers cover a digit test, closing the
 * shared connection, drawing a masked sprite, and growing an item container's arrays.
 */
package unnamed;

import java.lang.reflect.Array;

import net.runelite.rs.api.RSCollisionMap;

/**
 * Exposes the flag array through the implemented interface. There is no synchronisation, so
 * callers must not edit one map from several threads at once.
 */
public class CollisionMap implements RSCollisionMap {
	static final int WALL_FLAG_512 = 512;
	static final int BASE_FLAG_A = 19136896;
	public static final int BASE_FLAG_B = 19136911;
	static final int FLAG_BIG = 2097152;
	/**
	 * World x of local column 0. Every coordinate-taking method multiplies this field by a
	 * constant and subtracts the result from its x argument before indexing.
	 */
	public int baseX = 0;
	/**
	 * World y of local row 0, used the same way as baseX for the second index.
	 */
	public int baseY = 0;
	/**
	 * Stored after multiplying the constructor width by a constant, and multiplied again wherever
	 * it bounds a loop or a clip test.
	 */
	int sizeX;
	int sizeY;
	/** read * 377417723 (ChannelKind.readKindCount) */
	int count;
	/**
	 * Indexed as flags[x][y]. The first dimension is the column count and the second is the row
	 * count, both taken from the constructor.
	 */
	public int[][] flags;
	static final int FLAG_ONE = 1;
	static final int FLAG_FOUR = 4;
	static Archive defaultsArchive;
	static final int FLAG_TWO = 2;

	/**
	 * Builds the grid and fills it right away, so a new map never holds all-zero cells.
	 */
	public CollisionMap(int width, int height) {
		this.sizeX = width * -1168055111;
		this.sizeY = height * 1660869889;
		int columns = this.sizeX * -1332223607;
		int rows = this.sizeY * 1657414401;
		// The dimensions array is {columns, rows}, so the outer index is x. This matches every
		// flags[x][y] access below.
		int[] dimensions = new int[2];
		dimensions[1] = rows;
		dimensions[0] = columns;
		this.flags = (int[][]) Array.newInstance(int.class, dimensions);
		// The constant passed here is below -8448203, so none of the throw branches in
		// initBorderFlags fire during construction.
		this.initBorderFlags(-372399268);
	}

	/**
	 * Returns 2 whatever the arguments are.
	 */
	static int constantTwo(int key, ScriptDefinition definition, boolean flag, int extra) {
		return 2;
	}

	/**
	 * True only for the ASCII codes 48 to 57, the characters '0' to '9'. The short argument is not
	 * read.
	 */
	public static boolean isDigit(char ch, short tag) {
		return ch >= 48 && ch <= 57;
	}

	/**
	 * If a shared connection exists it is closed with argument 2; when there is none, the call
	 * does nothing. Passing check equal to 422546388 while a connection is open throws instead of
	 * closing it, and the catch block wraps that exception.
	 */
	public static void flushPending(int check) {
		try {
			if (NetCache.connection != null) {
				if (check == 422546388) {
					throw new IllegalStateException();
				}
				NetCache.connection.close((byte) 2);
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.j(").append(')').toString());
		}
	}

	/**
	 * Draws only when the widget yields a sprite mask; a null mask returns at once and draws
	 * nothing. The mask's offsets and lengths arrays limit drawing to its row spans.
	 */
	static final void drawSprite(Widget widget, int x, int y, int extra, int check) {
		try {
			SpriteMask mask = widget.getSpriteMask(false, 2131661161);
			if (mask == null) {
				return;
			}
			// A scaled draw mode below 3 draws the compass sprite rotated by the scaled camera
			// yaw. It uses the mask origin as the pivot, a 25 by 25 area and a factor of 256. A
			// check of 567481734 or less throws instead.
			if (client.mapDrawMode * 1487362307 < 3) {
				if (check <= 567481734) {
					throw new IllegalStateException();
				}
				GlobalState.compassSprite.drawRotated(x, y, mask.originX * 484772747, mask.originY * 1166314117, 25, 25, client.cameraYaw * -1153086063, 256,
						mask.offsets, mask.lengths);
			} else {
				// At draw mode 3 or above, no sprite is drawn; the mask spans are passed straight
				// to the 2D rasterizer at (x, y).
				SoftwareRasterizer2D.drawRowSpans(x, y, 0, mask.offsets, mask.lengths);
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.lf(").append(')').toString());
		}
	}

	/**
	 * Stores an id and a quantity at one slot of the container found under key, creating the
	 * container and growing its arrays as needed. itemIds and quantities are kept the same length.
	 */
	static void setCacheEntry(int key, int index, int first, int second, byte level) {
		try {
			ChainedHashTable table = ItemContainerImpl.containers;
			long id = key;
			ItemContainerImpl entry = (ItemContainerImpl) table.findByKey(id);
			// A missing container is created and inserted under the same long key, so later calls
			// find it. A level of 27 or less throws here instead.
			if (entry == null) {
				if (level <= 27) {
					throw new IllegalStateException();
				}
				entry = new ItemContainerImpl();
				ItemContainerImpl.containers.insertNode(entry, id);
			}
			// Grows both arrays to exactly index + 1. For example, with length 2 and index 4,
			// slots 0 and 1 are copied, slots 2 and 3 become id -1 with quantity 0, and slot 4 is
			// written below. A level of 27 or less stops growth by throwing or returning.
			if (entry.itemIds.length <= index) {
				if (level <= 27) {
					throw new IllegalStateException();
				}
				int newLength = index + 1;
				int[] newIds = new int[newLength];
				int[] newValues = new int[newLength];
				for (int copy = 0; copy < entry.itemIds.length; copy++) {
					if (level <= 27) {
						return;
					}
					newIds[copy] = entry.itemIds[copy];
					newValues[copy] = entry.quantities[copy];
				}
				// The gap between the old length and index is filled with -1 ids and 0 quantities.
				// The new arrays are only swapped in after both loops finish.
				for (int length = entry.itemIds.length; length < index; length++) {
					if (level <= 27) {
						throw new IllegalStateException();
					}
					newIds[length] = -1;
					newValues[length] = 0;
				}
				entry.itemIds = newIds;
				entry.quantities = newValues;
			}
			// This write always targets a valid slot because of the growth step above. A negative
			// index fails here and is wrapped by the catch block.
			entry.itemIds[index] = first;
			entry.quantities[index] = second;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.s(").append(')').toString());
		}
	}

	/**
	 * Removes wall bits from a tile and from the neighbour across the wall, choosing masks by type
	 * and rotation. The layout follows the setter methods below, in which each bit on the tile
	 * pairs with a mirrored bit on the neighbour.
	 */
	public void addWall(int x, int y, int type, int rotation, boolean large) {
		x -= this.baseX * 568153735;
		y -= this.baseY * 1439144823;
		// For type 0 the neighbour is orthogonal: rotation 0 is x-1, rotation 1 is y+1, rotation 2
		// is x+1 and rotation 3 is y-1. Neighbour cells are not bounds-checked, so an edge tile
		// can raise an index error.
		if (type == 0) {
			if (rotation == 0) {
				this.clearFlagAt(x, y, -2119925, 780554222);
				this.clearFlagAt(x - 1, y, 8, -22398492);
			}

			if (rotation == 1) {
				this.clearFlagAt(x, y, 2, 1277166759);
				this.clearFlagAt(x, y + 1, 32, 946928660);
			}

			if (2 == rotation) {
				this.clearFlagAt(x, y, 8, 1424734602);
				this.clearFlagAt(x + 1, y, -560518420, 128254686);
			}

			if (rotation == 3) {
				this.clearFlagAt(x, y, 32, 1597539839);
				this.clearFlagAt(x, y - 1, 2, 1577147365);
			}
		}

		// Types 1 and 3 share one branch and touch a diagonal neighbour, for example (x-1, y+1)
		// for rotation 0.
		if (type == 1 || 3 == type) {
			if (rotation == 0) {
				this.clearFlagAt(x, y, 1, 26910304);
				this.clearFlagAt(x - 1, y + 1, 16, 1749190750);
			}

			if (1 == rotation) {
				this.clearFlagAt(x, y, 4, 2084271752);
				this.clearFlagAt(x + 1, y + 1, 523668229, 1723565796);
			}

			if (2 == rotation) {
				this.clearFlagAt(x, y, 16, 175603376);
				this.clearFlagAt(x + 1, y - 1, 1, 1853149071);
			}

			if (rotation == 3) {
				this.clearFlagAt(x, y, -102800262, 423551939);
				this.clearFlagAt(x - 1, y - 1, 4, 690994129);
			}
		}

		// Type 2 affects the tile and two orthogonal neighbours, three cells in all.
		if (2 == type) {
			if (rotation == 0) {
				this.clearFlagAt(x, y, 130, 1560445273);
				this.clearFlagAt(x - 1, y, 8, 1419951125);
				this.clearFlagAt(x, y + 1, 32, 1098724083);
			}

			if (1 == rotation) {
				this.clearFlagAt(x, y, 10, 959809268);
				this.clearFlagAt(x, y + 1, 32, 775517043);
				this.clearFlagAt(x + 1, y, -1146446594, 1884073315);
			}

			if (2 == rotation) {
				this.clearFlagAt(x, y, 1728017465, 1595409946);
				this.clearFlagAt(x + 1, y, -1910066377, -98059498);
				this.clearFlagAt(x, y - 1, 2, 2043565514);
			}

			if (3 == rotation) {
				this.clearFlagAt(x, y, 1624917954, 899966740);
				this.clearFlagAt(x, y - 1, 2, 1812168928);
				this.clearFlagAt(x - 1, y, 8, 784775903);
			}
		}

		// With large set, a second mask table is applied on top of the plain one, using higher
		// bits such as 4096 and 65536.
		if (large) {
			if (type == 0) {
				if (rotation == 0) {
					this.clearFlagAt(x, y, 65536, 1420430362);
					this.clearFlagAt(x - 1, y, 4096, 1357389338);
				}

				if (rotation == 1) {
					this.clearFlagAt(x, y, 1529937397, 1880268935);
					this.clearFlagAt(x, y + 1, 16384, 800483343);
				}

				if (2 == rotation) {
					this.clearFlagAt(x, y, 4096, 338334512);
					this.clearFlagAt(x + 1, y, -1824558681, 119477072);
				}

				if (3 == rotation) {
					this.clearFlagAt(x, y, 16384, 1504271917);
					this.clearFlagAt(x, y - 1, 1971096776, 1078756873);
				}
			}

			if (1 == type || 3 == type) {
				if (rotation == 0) {
					this.clearFlagAt(x, y, 512, 453118658);
					this.clearFlagAt(x - 1, y + 1, 136680426, 1495384238);
				}

				if (rotation == 1) {
					this.clearFlagAt(x, y, 2048, 1741179206);
					this.clearFlagAt(x + 1, y + 1, 593193586, 1099483205);
				}

				if (2 == rotation) {
					this.clearFlagAt(x, y, 8192, 581341768);
					this.clearFlagAt(x + 1, y - 1, 512, 1363372485);
				}

				if (3 == rotation) {
					this.clearFlagAt(x, y, 32768, 824013997);
					this.clearFlagAt(x - 1, y - 1, 1700312276, 289710684);
				}
			}

			if (2 == type) {
				if (rotation == 0) {
					this.clearFlagAt(x, y, 66560, 1612862019);
					this.clearFlagAt(x - 1, y, -948736859, 281443580);
					this.clearFlagAt(x, y + 1, 105932133, 698023603);
				}

				if (1 == rotation) {
					this.clearFlagAt(x, y, 5120, 1174812620);
					this.clearFlagAt(x, y + 1, 1834943550, 894399012);
					this.clearFlagAt(x + 1, y, 1455845747, 468381481);
				}

				if (2 == rotation) {
					this.clearFlagAt(x, y, 356947005, 1399034032);
					this.clearFlagAt(x + 1, y, 65536, 1479170529);
					this.clearFlagAt(x, y - 1, 1892877464, 180448620);
				}

				if (3 == rotation) {
					this.clearFlagAt(x, y, 81920, 113437980);
					this.clearFlagAt(x, y - 1, 1024, 227714078);
					this.clearFlagAt(x - 1, y, 599403694, 1780844776);
				}
			}
		}

	}

	/**
	 * ANDs the local cell with a fixed mask, so only the bits set in that mask survive. There is
	 * no bounds check; an out-of-range tile throws ArrayIndexOutOfBoundsException without being
	 * wrapped.
	 */
	public void clearFlag(int x, int y) {
		x -= this.baseX * -1430868227;
		y -= this.baseY * 1545055791;
		// Compound assignment reads and writes flags[x][y] once. The offset x and y are local
		// after the subtraction above.
		this.flags[x][y] &= 0x960137c7;
	}

	/**
	 * Clears mask from flags[row][col]; despite the parameter names, row is the x index. It does
	 * the same as clearFlagsAt, clearFlagsRaw and clearFlagAt, except that it has no exception
	 * wrapping.
	 */
	void clearFlagsInRow(int row, int col, int mask) {
		int[] rowFlags = this.flags[row];
		rowFlags[col] = ~mask & rowFlags[col];
	}

	/**
	 * Sets wall bits on a tile and its neighbour. Type 0 rotation 0 ORs 128 into (x, y) and 8 into
	 * (x-1, y); the other rotations use the pairs 2/32, 8/128 and 32/2. Each neighbour gets the
	 * opposite-side bit, so movement is blocked from both sides.
	 */
	public void addWallTwo(int x, int y, int type, int rotation, boolean large) {
		x -= this.baseX * -1430868227;
		y -= this.baseY * 1439144823;
		// Type 0 walls are straight walls on one tile edge. The rotation picks which edge, and
		// therefore which orthogonal neighbour gets the mirrored bit.
		if (type == 0) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, 128, (byte) -24);
				this.orFlagSafe(x - 1, y, 8, (byte) -33);
			}

			if (rotation == 1) {
				this.orFlagSafe(x, y, 2, (byte) -23);
				this.orFlagSafe(x, y + 1, 32, (byte) 33);
			}

			if (rotation == 2) {
				this.orFlagSafe(x, y, 8, (byte) -57);
				this.orFlagSafe(x + 1, y, 128, (byte) -9);
			}

			if (3 == rotation) {
				this.orFlagSafe(x, y, 32, (byte) 29);
				this.orFlagSafe(x, y - 1, 2, (byte) 0);
			}
		}

		// Types 1 and 3 pair the tile with a diagonal neighbour using bits 1/16, 4/64, 16/1 and
		// 64/4. For example, rotation 1 ORs 4 into (x, y) and 64 into (x+1, y+1).
		if (1 == type || type == 3) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, 1, (byte) 30);
				this.orFlagSafe(x - 1, y + 1, 16, (byte) -3);
			}

			if (rotation == 1) {
				this.orFlagSafe(x, y, 4, (byte) 32);
				this.orFlagSafe(x + 1, y + 1, 64, (byte) 42);
			}

			if (2 == rotation) {
				this.orFlagSafe(x, y, 16, (byte) 77);
				this.orFlagSafe(x + 1, y - 1, 1, (byte) -48);
			}

			if (rotation == 3) {
				this.orFlagSafe(x, y, 64, (byte) 84);
				this.orFlagSafe(x - 1, y - 1, 4, (byte) 40);
			}
		}

		// Type 2 sets two sides at once. Rotation 0 ORs 130 (128|2) into the tile, 8 into (x-1, y)
		// and 32 into (x, y+1).
		if (2 == type) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, 130, (byte) -17);
				this.orFlagSafe(x - 1, y, 8, (byte) -56);
				this.orFlagSafe(x, y + 1, 32, (byte) -24);
			}

			// Worked case: 10 is 2|8, so the tile gets both sides. (x, y+1) receives 32, the
			// mirror of 2, and (x+1, y) receives 128, the mirror of 8.
			if (1 == rotation) {
				this.orFlagSafe(x, y, 10, (byte) -80);
				this.orFlagSafe(x, y + 1, 32, (byte) -82);
				this.orFlagSafe(x + 1, y, 128, (byte) -49);
			}

			if (2 == rotation) {
				this.orFlagSafe(x, y, 40, (byte) -12);
				this.orFlagSafe(x + 1, y, 128, (byte) 66);
				this.orFlagSafe(x, y - 1, 2, (byte) 42);
			}

			if (3 == rotation) {
				this.orFlagSafe(x, y, 160, (byte) 3);
				this.orFlagSafe(x, y - 1, 2, (byte) -100);
				this.orFlagSafe(x - 1, y, 8, (byte) -32);
			}
		}

		// The large table repeats the same geometry on higher bits. The straight pairs are
		// 65536/4096 and 1024/16384, the diagonal pairs are 512/8192 and 2048/32768, and the type
		// 2 tile masks are their unions: 66560, 5120, 20480 and 81920.
		if (large) {
			if (type == 0) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, 65536, (byte) 12);
					this.orFlagSafe(x - 1, y, 4096, (byte) -20);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 1024, (byte) -119);
					this.orFlagSafe(x, y + 1, 16384, (byte) 6);
				}

				if (rotation == 2) {
					this.orFlagSafe(x, y, 4096, (byte) -60);
					this.orFlagSafe(x + 1, y, 65536, (byte) 52);
				}

				if (rotation == 3) {
					this.orFlagSafe(x, y, 16384, (byte) -38);
					this.orFlagSafe(x, y - 1, 1024, (byte) -97);
				}
			}

			if (1 == type || 3 == type) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, 512, (byte) 5);
					this.orFlagSafe(x - 1, y + 1, 8192, (byte) 2);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 2048, (byte) -58);
					this.orFlagSafe(x + 1, y + 1, 32768, (byte) 0);
				}

				if (2 == rotation) {
					this.orFlagSafe(x, y, 8192, (byte) 20);
					this.orFlagSafe(x + 1, y - 1, 512, (byte) -66);
				}

				if (3 == rotation) {
					this.orFlagSafe(x, y, 32768, (byte) 35);
					this.orFlagSafe(x - 1, y - 1, 2048, (byte) 57);
				}
			}

			// For example, with rotation 2 the value 20480 is 4096|16384 on the tile, and its
			// neighbours (x+1, y) and (x, y-1) get 65536 and 1024.
			if (2 == type) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, 66560, (byte) 63);
					this.orFlagSafe(x - 1, y, 4096, (byte) -41);
					this.orFlagSafe(x, y + 1, 16384, (byte) -14);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 5120, (byte) -3);
					this.orFlagSafe(x, y + 1, 16384, (byte) 70);
					this.orFlagSafe(x + 1, y, 65536, (byte) 23);
				}

				if (2 == rotation) {
					this.orFlagSafe(x, y, 20480, (byte) -8);
					this.orFlagSafe(x + 1, y, 65536, (byte) -101);
					this.orFlagSafe(x, y - 1, 1024, (byte) 47);
				}

				if (3 == rotation) {
					this.orFlagSafe(x, y, 81920, (byte) 20);
					this.orFlagSafe(x, y - 1, 1024, (byte) -93);
					// x is decremented in place so that the last write hits the west neighbour;
					// nothing reads x afterwards.
					x -= 1;
					this.orFlagSafe(x, y, 4096, (byte) 22);
				}
			}
		}

	}

	/**
	 * Resets every cell: the outer ring gets 16777215 (the low 24 bits set) and the interior gets
	 * another fixed value. The ring is column 0, row 0, and the last five columns and rows.
	 */
	public void initFlags() {
		for (int x = 0; x < sizeX * -1332223607; x++) {
			for (int y = 0; y < this.sizeY * 792342136; y++) {
				// The upper edges are tested as index >= size - 5. With a width of 104, for
				// example, columns 99 to 103 count as border along with column 0.
				if (x == 0 || y == 0 || x >= this.sizeX * -1543146319 - 5 || y >= this.sizeY * 1657414401 - 5) {
					this.flags[x][y] = 16777215;
				} else {
					this.flags[x][y] = -28922049;
				}
			}
		}
	}

	/**
	 * Clears flagValue from every in-grid cell of a width by height footprint whose corner is at
	 * local (x, y). Solid picks one of two masks.
	 */
	public void setBlockedRect(int x, int y, int width, int height, int rotation, boolean solid) {
		int flagValue = solid ? -1450084123 : -1450215195;
		int localX = x - this.baseX * -558668878;
		int localY = y - this.baseY * 1439144823;
		// Rotations 1 and 3 turn the footprint a quarter turn, so width and height swap. A 3 by 1
		// object with rotation 1 covers 1 column and 3 rows.
		if (rotation == 1 || 3 == rotation) {
			int swap = height;
			height = width;
			width = swap;
		}
		// Cells outside the grid are skipped one by one instead of being rejected as a whole. An
		// object partly off the map still updates the part that lies on it.
		for (int cx = localX; cx < localX + width; cx++) {
			if (cx >= 0 && cx < sizeX * -1361132273) {
				for (int cy = localY; cy < height + localY; cy++) {
					if (cy >= 0 && cy < this.sizeY * 1569865175) {
						this.clearFlagAt(cx, cy, flagValue, 882692236);
					}
				}
			}
		}
	}

	/**
	 * Same clipped, rotation-aware walk as setBlockedRect, but clears 256, plus 131072 when solid
	 * (131328 is 131072|256).
	 */
	public void setRectFlags(int x, int y, int width, int height, int rotation, boolean solid) {
		// Solid objects carry the extra bit 131072, so removing a solid object clears both bits
		// while removing a non-solid one leaves 131072 alone.
		int flagValue = solid ? 131328 : 256;
		int localX = x - CollisionMap.this.baseX * -1430868227;
		int localY = y - CollisionMap.this.baseY * 1439144823;
		if (rotation == 1 || 3 == rotation) {
			int swap = height;
			height = width;
			width = swap;
		}
		for (int cx = localX; cx < width + localX; cx++) {
			if (cx >= 0 && cx < CollisionMap.this.sizeX * -1332223607) {
				for (int cy = localY; cy < height + localY; cy++) {
					if (cy >= 0 && cy < this.sizeY * 1657414401) {
						this.clearFlagAt(cx, cy, flagValue, 1393378208);
					}
				}
			}
		}

	}

	/**
	 * Fills the grid as initFlags does: ring cells get 16777215 and interior cells get 16777216
	 * (only bit 24 set). Each throw branch fires only when check is -8448203 or higher.
	 */
	public void initBorderFlags(int check) {
		try {
			for (int x = 0; x < this.sizeX * -1332223607; ++x) {
				if (check >= -8448203) {
					throw new IllegalStateException();
				}

				for (int y = 0; y < this.sizeY * 1657414401; ++y) {
					if (check >= -8448203) {
						throw new IllegalStateException();
					}

					// The chain falls through to the border assignment below for x == 0, y == 0 or
					// the last five columns. Only a cell that passes all three tests and is also
					// below the last five rows takes the interior value and continues.
					if (x == 0) {
						if (check >= -8448203) {
							throw new IllegalStateException();
						}
					} else if (y == 0) {
						if (check >= -8448203) {
							throw new IllegalStateException();
						}
					} else if (x >= this.sizeX * -1332223607 - 5) {
						if (check >= -8448203) {
							throw new IllegalStateException();
						}
					} else if (y < this.sizeY * 1657414401 - 5) {
						// Interior value; continue skips the border write that follows.
						this.flags[x][y] = 16777216;
						continue;
					}

					// Reached by every border cell, whichever of the four edge tests matched.
					this.flags[x][y] = 16777215;
				}
			}

		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.f(").append(')').toString());
		}
	}

	/**
	 * Clears mask from one cell with no bounds wrapping; row is the x index.
	 */
	void clearFlagsAt(int row, int col, int mask) {
		int[] rowFlags = this.flags[row];
		rowFlags[col] = ~mask & rowFlags[col];
	}

	/**
	 * Returns the live array, not a copy, so a caller's writes change this map directly.
	 */
	@Override
	public int[][] getFlags() {
		return this.flags;
	}

	/**
	 * ORs a fixed mask into one local cell. baseX is scaled here with a different constant from
	 * the wall methods, so this method and those can reach different cells for the same world x.
	 */
	public void setFlag(int x, int y) {
		x -= this.baseX * -1215505644;
		y -= this.baseY * 1439144823;
		this.flags[x][y] |= 0xe15bf161;
	}

	/**
	 * Clears the same wall bit layout that addWallTwo and addWallBlocking set: 128/8, 2/32, 8/128
	 * and 32/2 for straight walls, 1/16 and its rotations for diagonals, and 130, 10, 40 and 160
	 * for type 2. A level of 1 or less makes many branches throw or return before any mask is
	 * cleared.
	 */
	public void addWallDecoration(int x, int y, int type, int rotation, boolean large, byte level) {
		try {
			x -= this.baseX * -1430868227;
			y -= this.baseY * 1439144823;
			if (type == 0) {
				if (level <= 1) {
					throw new IllegalStateException();
				}

				if (rotation == 0) {
					if (level <= 1) {
						throw new IllegalStateException();
					}

					this.clearFlagAt(x, y, 128, 689502231);
					this.clearFlagAt(x - 1, y, 8, 945837724);
				}

				if (rotation == 1) {
					if (level <= 1) {
						return;
					}

					this.clearFlagAt(x, y, 2, 1267654956);
					this.clearFlagAt(x, y + 1, 32, 1744016055);
				}

				if (2 == rotation) {
					if (level <= 1) {
						return;
					}

					this.clearFlagAt(x, y, 8, 1275482473);
					this.clearFlagAt(x + 1, y, 128, 1012065914);
				}

				if (rotation == 3) {
					if (level <= 1) {
						throw new IllegalStateException();
					}

					this.clearFlagAt(x, y, 32, 283178110);
					this.clearFlagAt(x, y - 1, 2, 987972548);
				}
			}

			// Entered for type 1 or type 3 only; any other type breaks out of the labelled block
			// before the rotation checks.
			diagonalWalls: {
				if (type != 1) {
					if (3 != type) {
						break diagonalWalls;
					}

					if (level <= 1) {
						throw new IllegalStateException();
					}
				}

				if (rotation == 0) {
					if (level <= 1) {
						return;
					}

					this.clearFlagAt(x, y, 1, 240499253);
					this.clearFlagAt(x - 1, y + 1, 16, 1711518737);
				}

				if (1 == rotation) {
					if (level <= 1) {
						return;
					}

					this.clearFlagAt(x, y, 4, 149625970);
					this.clearFlagAt(x + 1, y + 1, 64, 1055252922);
				}

				if (2 == rotation) {
					if (level <= 1) {
						throw new IllegalStateException();
					}

					this.clearFlagAt(x, y, 16, 1635607225);
					this.clearFlagAt(x + 1, y - 1, 1, 1897524770);
				}

				if (rotation == 3) {
					if (level <= 1) {
						throw new IllegalStateException();
					}

					this.clearFlagAt(x, y, 64, 123705121);
					this.clearFlagAt(x - 1, y - 1, 4, 692405275);
				}
			}

			if (2 == type) {
				if (rotation == 0) {
					if (level <= 1) {
						throw new IllegalStateException();
					}

					this.clearFlagAt(x, y, 130, 85909163);
					this.clearFlagAt(x - 1, y, 8, 1013283407);
					this.clearFlagAt(x, y + 1, 32, 2078221975);
				}

				if (1 == rotation) {
					if (level <= 1) {
						throw new IllegalStateException();
					}

					this.clearFlagAt(x, y, 10, 516472101);
					this.clearFlagAt(x, y + 1, 32, 1385554081);
					this.clearFlagAt(x + 1, y, 128, 1224735797);
				}

				if (2 == rotation) {
					this.clearFlagAt(x, y, 40, 581434888);
					this.clearFlagAt(x + 1, y, 128, 266326861);
					this.clearFlagAt(x, y - 1, 2, 522366428);
				}

				if (3 == rotation) {
					if (level <= 1) {
						return;
					}

					this.clearFlagAt(x, y, 160, 765039317);
					this.clearFlagAt(x, y - 1, 2, 6471243);
					this.clearFlagAt(x - 1, y, 8, 2028662455);
				}
			}

			// The large bits are cleared only after the plain bits above. A level of 1 or less
			// returns here and leaves the large bits set.
			if (large) {
				if (level <= 1) {
					return;
				}

				if (type == 0) {
					if (rotation == 0) {
						if (level <= 1) {
							throw new IllegalStateException();
						}

						this.clearFlagAt(x, y, 65536, 1138898028);
						this.clearFlagAt(x - 1, y, 4096, 1840131616);
					}

					if (rotation == 1) {
						if (level <= 1) {
							throw new IllegalStateException();
						}

						this.clearFlagAt(x, y, 1024, 454673065);
						this.clearFlagAt(x, y + 1, 16384, 1201033654);
					}

					if (2 == rotation) {
						if (level <= 1) {
							throw new IllegalStateException();
						}

						this.clearFlagAt(x, y, 4096, 289679989);
						this.clearFlagAt(x + 1, y, 65536, 422084565);
					}

					if (3 == rotation) {
						if (level <= 1) {
							throw new IllegalStateException();
						}

						this.clearFlagAt(x, y, 16384, 1004064473);
						this.clearFlagAt(x, y - 1, 1024, 1751378375);
					}
				}

				// Same entry rule as the plain diagonal block: types 1 and 3 reach the rotation
				// checks, and other types skip to the type 2 section.
				largeDiagonalWalls: {
					if (1 != type) {
						if (level <= 1) {
							return;
						}

						if (3 != type) {
							break largeDiagonalWalls;
						}

						if (level <= 1) {
							throw new IllegalStateException();
						}
					}

					if (rotation == 0) {
						this.clearFlagAt(x, y, 512, 327838663);
						this.clearFlagAt(x - 1, y + 1, 8192, 1458745329);
					}

					if (rotation == 1) {
						if (level <= 1) {
							throw new IllegalStateException();
						}

						this.clearFlagAt(x, y, 2048, 135851051);
						this.clearFlagAt(x + 1, y + 1, 32768, 1549857586);
					}

					if (2 == rotation) {
						if (level <= 1) {
							return;
						}

						this.clearFlagAt(x, y, 8192, 1484814956);
						this.clearFlagAt(x + 1, y - 1, 512, 1032553566);
					}

					if (3 == rotation) {
						this.clearFlagAt(x, y, 32768, 1329565406);
						this.clearFlagAt(x - 1, y - 1, 2048, 1348182473);
					}
				}

				if (2 == type) {
					if (level <= 1) {
						throw new IllegalStateException();
					}

					if (rotation == 0) {
						if (level <= 1) {
							throw new IllegalStateException();
						}

						this.clearFlagAt(x, y, 66560, 1587293767);
						this.clearFlagAt(x - 1, y, 4096, 1706657939);
						this.clearFlagAt(x, y + 1, 16384, 1540169294);
					}

					if (1 == rotation) {
						if (level <= 1) {
							throw new IllegalStateException();
						}

						this.clearFlagAt(x, y, 5120, 1463319911);
						this.clearFlagAt(x, y + 1, 16384, -43166658);
						this.clearFlagAt(x + 1, y, 65536, 1822370226);
					}

					if (2 == rotation) {
						this.clearFlagAt(x, y, 20480, 40804501);
						this.clearFlagAt(x + 1, y, 65536, 801797952);
						this.clearFlagAt(x, y - 1, 1024, 1327293036);
					}

					if (rotation == 3) {
						if (level <= 1) {
							throw new IllegalStateException();
						}

						this.clearFlagAt(x, y, 81920, 738755794);
						this.clearFlagAt(x, y - 1, 1024, 1236647607);
						this.clearFlagAt(x - 1, y, 4096, 1088646465);
					}
				}
			}

		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.i(").append(')').toString());
		}
	}

	/**
	 * ORs mask into flags[row][col], where row is the x index. The level byte is not read. An
	 * out-of-range index becomes a wrapped RuntimeException, which surfaces for wall neighbours at
	 * the grid edge.
	 */
	void orFlagSafe(int row, int col, int mask, byte level) {
		try {
			int[] rowFlags = this.flags[row];
			rowFlags[col] = mask | rowFlags[col];
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.j(").append(')').toString());
		}
	}

	/**
	 * Removes bit 0x40000 (262144) from one local cell. It undoes setBlocked and blockTile and
	 * leaves every other bit as it was.
	 */
	public void clearWalkable(int x, int y, int unused) {
		try {
			x -= this.baseX * -1430868227;
			y -= this.baseY * 1439144823;
			this.flags[x][y] &= ~0x40000;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.k(").append(')').toString());
		}
	}

	/**
	 * The one-cell clear used by the rectangle and wall-removal methods. It computes cell & ~mask,
	 * so bits outside mask are kept, and ignores the check argument.
	 */
	void clearFlagAt(int row, int col, int mask, int check) {
		try {
			int[] rowFlags = this.flags[row];
			rowFlags[col] = ~mask & rowFlags[col];
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.l(").append(')').toString());
		}
	}

	/**
	 * Sets wall bits with the same branch structure as addWallTwo, but with its own masks and base
	 * scaling constants. Some of its masks differ from the table used by addWallTwo, so the two
	 * methods do not set the same bits for every type and rotation.
	 */
	public void addWallLarge(int x, int y, int type, int rotation, boolean large) {
		x -= this.baseX * 579920854;
		y -= this.baseY * 576650418;
		if (type == 0) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, 128, (byte) 76);
				this.orFlagSafe(x - 1, y, 8, (byte) 53);
			}

			if (rotation == 1) {
				this.orFlagSafe(x, y, 2, (byte) -62);
				this.orFlagSafe(x, y + 1, 32, (byte) -28);
			}

			if (rotation == 2) {
				this.orFlagSafe(x, y, 8, (byte) 49);
				this.orFlagSafe(x + 1, y, 128, (byte) -73);
			}

			if (3 == rotation) {
				this.orFlagSafe(x, y, 1108012994, (byte) 24);
				this.orFlagSafe(x, y - 1, 2, (byte) -50);
			}
		}

		if (1 == type || type == 3) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, 1, (byte) -21);
				this.orFlagSafe(x - 1, y + 1, 16, (byte) -89);
			}

			if (rotation == 1) {
				this.orFlagSafe(x, y, 4, (byte) 30);
				this.orFlagSafe(x + 1, y + 1, 64, (byte) -87);
			}

			if (2 == rotation) {
				this.orFlagSafe(x, y, 16, (byte) -50);
				this.orFlagSafe(x + 1, y - 1, 1, (byte) -7);
			}

			if (rotation == 3) {
				this.orFlagSafe(x, y, -2454949, (byte) 71);
				this.orFlagSafe(x - 1, y - 1, 4, (byte) 27);
			}
		}

		if (2 == type) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, -2115309539, (byte) -124);
				this.orFlagSafe(x - 1, y, 8, (byte) 40);
				this.orFlagSafe(x, y + 1, 32, (byte) 39);
			}

			if (1 == rotation) {
				this.orFlagSafe(x, y, 10, (byte) -16);
				this.orFlagSafe(x, y + 1, 32, (byte) -8);
				this.orFlagSafe(x + 1, y, 128, (byte) -113);
			}

			if (2 == rotation) {
				this.orFlagSafe(x, y, -685814613, (byte) -54);
				this.orFlagSafe(x + 1, y, 1883083085, (byte) 16);
				this.orFlagSafe(x, y - 1, 2, (byte) -6);
			}

			if (3 == rotation) {
				this.orFlagSafe(x, y, 311560817, (byte) 18);
				this.orFlagSafe(x, y - 1, 2, (byte) 85);
				this.orFlagSafe(x - 1, y, 8, (byte) -21);
			}
		}

		if (large) {
			if (type == 0) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, 65536, (byte) 66);
					this.orFlagSafe(x - 1, y, 4096, (byte) 110);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 657815343, (byte) -14);
					this.orFlagSafe(x, y + 1, 16384, (byte) -72);
				}

				if (rotation == 2) {
					this.orFlagSafe(x, y, 4096, (byte) -12);
					this.orFlagSafe(x + 1, y, 1876686506, (byte) -51);
				}

				if (rotation == 3) {
					this.orFlagSafe(x, y, -989400698, (byte) 22);
					this.orFlagSafe(x, y - 1, 1024, (byte) 12);
				}
			}

			if (1 == type || 3 == type) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, 2050267865, (byte) 18);
					this.orFlagSafe(x - 1, y + 1, -1309956013, (byte) -48);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 2048, (byte) -59);
					this.orFlagSafe(x + 1, y + 1, 32768, (byte) 95);
				}

				if (2 == rotation) {
					this.orFlagSafe(x, y, 543247051, (byte) -66);
					this.orFlagSafe(x + 1, y - 1, 512, (byte) -52);
				}

				if (3 == rotation) {
					this.orFlagSafe(x, y, 32768, (byte) 112);
					this.orFlagSafe(x - 1, y - 1, 2048, (byte) -45);
				}
			}

			if (2 == type) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, -725536073, (byte) 79);
					this.orFlagSafe(x - 1, y, 962111293, (byte) 59);
					this.orFlagSafe(x, y + 1, 1454740780, (byte) -32);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 5120, (byte) 11);
					this.orFlagSafe(x, y + 1, 16384, (byte) -56);
					this.orFlagSafe(x + 1, y, 282003886, (byte) 0);
				}

				if (2 == rotation) {
					this.orFlagSafe(x, y, 20480, (byte) 66);
					this.orFlagSafe(x + 1, y, 65536, (byte) -53);
					this.orFlagSafe(x, y - 1, -476310503, (byte) 110);
				}

				if (3 == rotation) {
					this.orFlagSafe(x, y, -805632031, (byte) 45);
					this.orFlagSafe(x, y - 1, 1024, (byte) -93);
					this.orFlagSafe(x - 1, y, 1998397539, (byte) -58);
				}
			}
		}

	}

	/**
	 * Clears 256, or 131328 when solid, over a clipped footprint, like setRectFlags. Here the
	 * rotation swap and the loops also depend on check: a check of -1877912643 or higher throws in
	 * the loops, and for rotation 0 or 2 it throws before any cell is touched.
	 */
	public void setRectFlagsRange(int x, int y, int width, int height, int rotation, boolean solid, int check) {
		int flagValue = solid ? 131328 : 256;
		try {
			int localX = x - CollisionMap.this.baseX * -1430868227;
			int localY = y - CollisionMap.this.baseY * 1439144823;
			int swap;
			// Rotation 1 swaps the sides without looking at check. Rotation 3 swaps only after
			// passing the check test, and rotations 0 and 2 keep the sides.
			if (rotation == 1) {
				swap = height;
				height = width;
				width = swap;
			} else if (check >= -1877912643) {
				throw new IllegalStateException();
			} else if (3 == rotation) {
				if (check >= -1877912643) {
					return;
				}

				swap = height;
				height = width;
				width = swap;
			}

			// Columns outside 0 to width-1 are skipped with continue, and rows are clipped the
			// same way inside.
			for (int cx = localX; cx < localX + width; ++cx) {
				if (check >= -1877912643) {
					throw new IllegalStateException();
				}

				if (cx < 0) {
					continue;
				}

				if (cx >= this.sizeX * -1332223607) {
					continue;
				}

				if (check >= -1877912643) {
					throw new IllegalStateException();
				}

				for (int cy = localY; cy < height + localY; ++cy) {
					if (check >= -1877912643) {
						throw new IllegalStateException();
					}

					if (cy >= 0) {
						if (check >= -1877912643) {
							throw new IllegalStateException();
						}

						if (cy < this.sizeY * 1657414401) {
							if (check >= -1877912643) {
								throw new IllegalStateException();
							}

							this.clearFlagAt(cx, cy, flagValue, 2103174504);
						}
					}
				}
			}

		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.n(").append(')').toString());
		}
	}

	/**
	 * ORs mask into one cell without wrapping; same effect as orFlagsUnchecked and orFlagsRaw.
	 */
	void orFlags(int row, int col, int mask) {
		int[] rowFlags = this.flags[row];
		rowFlags[col] = mask | rowFlags[col];
	}

	/**
	 * Sets bit 0x40000 on one local cell; clearWalkable clears the same bit. An out-of-range tile
	 * throws without being wrapped.
	 */
	public void setBlocked(int x, int y) {
		x -= this.baseX * -1430868227;
		y -= this.baseY * 1439144823;
		this.flags[x][y] |= 0x40000;
	}

	/**
	 * Clears one of two fixed masks, chosen by solid, over the rotated and clipped footprint, in
	 * the same way as setBlockedRect. Its base and size scaling constants differ from the other
	 * rectangle methods.
	 */
	public void setRectFlagsBig(int x, int y, int width, int height, int rotation, boolean solid) {
		int flagValue = solid ? 1982502752 : 1104403151;
		int localX = x - CollisionMap.this.baseX * -483548039;
		int localY = y - CollisionMap.this.baseY * 776968418;
		if (rotation == 1 || 3 == rotation) {
			int swap = height;
			height = width;
			width = swap;
		}
		for (int cx = localX; cx < localX + width; cx++) {
			if (cx >= 0 && cx < CollisionMap.this.sizeX * -1332223607) {
				for (int cy = localY; cy < height + localY; cy++) {
					if (cy >= 0 && cy < CollisionMap.this.sizeY * 1854790386) {
						this.clearFlagAt(cx, cy, flagValue, 1129897113);
					}
				}
			}
		}

	}

	/**
	 * Resets every cell like initFlags. The border ring gets 16777215 and interior cells get a
	 * different fixed value, with the interior test written as the negation of the border test.
	 */
	public void initFlagsAlt() {
		for (int x = 0; x < sizeX * 1992133932; x++) {
			for (int y = 0; y < sizeY * -1257521003; y++) {
				if (x != 0 && y != 0 && x < this.sizeX * -1462848042 - 5 && y < sizeY * 1657414401 - 5) {
					this.flags[x][y] = -314978848;
				} else {
					this.flags[x][y] = 16777215;
				}
			}
		}
	}

	/**
	 * ORs 0x200000 (2097152, the same value as FLAG_BIG) into one local cell. Errors are wrapped
	 * like the other try-guarded methods.
	 */
	public void setBridgeFlag(int x, int y, int unused) {
		try {
			x -= this.baseX * -1430868227;
			y -= this.baseY * 1439144823;
			this.flags[x][y] |= 0x200000;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.s(").append(')').toString());
		}
	}

	/**
	 * Sets the same mask table as addWallTwo, with the same base scaling. The straight, diagonal
	 * and type 2 pairs, and the large variants, all match case for case.
	 */
	public void addWallBlocking(int x, int y, int type, int rotation, boolean large) {
		x -= this.baseX * -1430868227;
		y -= this.baseY * 1439144823;
		if (type == 0) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, 128, (byte) 26);
				this.orFlagSafe(x - 1, y, 8, (byte) 45);
			}

			if (rotation == 1) {
				this.orFlagSafe(x, y, 2, (byte) -77);
				this.orFlagSafe(x, y + 1, 32, (byte) -8);
			}

			if (rotation == 2) {
				this.orFlagSafe(x, y, 8, (byte) 74);
				this.orFlagSafe(x + 1, y, 128, (byte) 100);
			}

			if (3 == rotation) {
				this.orFlagSafe(x, y, 32, (byte) 15);
				this.orFlagSafe(x, y - 1, 2, (byte) -29);
			}
		}

		if (1 == type || type == 3) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, 1, (byte) -24);
				this.orFlagSafe(x - 1, y + 1, 16, (byte) -81);
			}

			if (rotation == 1) {
				this.orFlagSafe(x, y, 4, (byte) 45);
				this.orFlagSafe(x + 1, y + 1, 64, (byte) 73);
			}

			if (2 == rotation) {
				this.orFlagSafe(x, y, 16, (byte) 27);
				this.orFlagSafe(x + 1, y - 1, 1, (byte) -24);
			}

			if (rotation == 3) {
				this.orFlagSafe(x, y, 64, (byte) -35);
				this.orFlagSafe(x - 1, y - 1, 4, (byte) -37);
			}
		}

		if (2 == type) {
			if (rotation == 0) {
				this.orFlagSafe(x, y, 130, (byte) 53);
				this.orFlagSafe(x - 1, y, 8, (byte) 4);
				this.orFlagSafe(x, y + 1, 32, (byte) -67);
			}

			if (1 == rotation) {
				this.orFlagSafe(x, y, 10, (byte) 68);
				this.orFlagSafe(x, y + 1, 32, (byte) -34);
				this.orFlagSafe(x + 1, y, 128, (byte) 11);
			}

			if (2 == rotation) {
				this.orFlagSafe(x, y, 40, (byte) 53);
				this.orFlagSafe(x + 1, y, 128, (byte) -12);
				this.orFlagSafe(x, y - 1, 2, (byte) -72);
			}

			if (3 == rotation) {
				this.orFlagSafe(x, y, 160, (byte) -24);
				this.orFlagSafe(x, y - 1, 2, (byte) -47);
				this.orFlagSafe(x - 1, y, 8, (byte) 48);
			}
		}

		if (large) {
			if (type == 0) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, 65536, (byte) -58);
					this.orFlagSafe(x - 1, y, 4096, (byte) -41);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 1024, (byte) 7);
					this.orFlagSafe(x, y + 1, 16384, (byte) -108);
				}

				if (rotation == 2) {
					this.orFlagSafe(x, y, 4096, (byte) 79);
					this.orFlagSafe(x + 1, y, 65536, (byte) 19);
				}

				if (rotation == 3) {
					this.orFlagSafe(x, y, 16384, (byte) -9);
					this.orFlagSafe(x, y - 1, 1024, (byte) -78);
				}
			}

			if (1 == type || 3 == type) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, 512, (byte) -28);
					this.orFlagSafe(x - 1, y + 1, 8192, (byte) -5);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 2048, (byte) -11);
					this.orFlagSafe(x + 1, y + 1, 32768, (byte) 14);
				}

				if (2 == rotation) {
					this.orFlagSafe(x, y, 8192, (byte) -42);
					this.orFlagSafe(x + 1, y - 1, 512, (byte) 7);
				}

				if (3 == rotation) {
					this.orFlagSafe(x, y, 32768, (byte) 7);
					this.orFlagSafe(x - 1, y - 1, 2048, (byte) 9);
				}
			}

			if (2 == type) {
				if (rotation == 0) {
					this.orFlagSafe(x, y, 66560, (byte) -52);
					this.orFlagSafe(x - 1, y, 4096, (byte) 96);
					this.orFlagSafe(x, y + 1, 16384, (byte) -40);
				}

				if (1 == rotation) {
					this.orFlagSafe(x, y, 5120, (byte) 25);
					this.orFlagSafe(x, y + 1, 16384, (byte) 78);
					this.orFlagSafe(x + 1, y, 65536, (byte) -109);
				}

				if (2 == rotation) {
					this.orFlagSafe(x, y, 20480, (byte) -13);
					this.orFlagSafe(x + 1, y, 65536, (byte) -48);
					this.orFlagSafe(x, y - 1, 1024, (byte) -38);
				}

				if (3 == rotation) {
					this.orFlagSafe(x, y, 81920, (byte) -18);
					this.orFlagSafe(x, y - 1, 1024, (byte) -81);
					x -= 1;
					this.orFlagSafe(x, y, 4096, (byte) 32);
				}
			}
		}

	}

	/**
	 * Unwrapped OR of mask into flags[row][col].
	 */
	void orFlagsUnchecked(int row, int col, int mask) {
		int[] rowFlags = this.flags[row];
		rowFlags[col] = mask | rowFlags[col];
	}

	/**
	 * ORs 256, plus 131072 when solid, into each in-grid cell of a width by height area. It is the
	 * additive counterpart of setRectFlags, but it never swaps width and height for rotation.
	 */
	public void fillRectCheck(int x, int y, int width, int height, boolean solid, int check) {
		try {
			int flagValue;
			// When check equals 1643176331, solid throws here, and the loops return or throw
			// before writing any cell.
			if (solid) {
				if (check == 1643176331) {
					throw new IllegalStateException();
				}

				flagValue = 131328;
			} else {
				flagValue = 256;
			}

			x -= this.baseX * -1430868227;
			y -= this.baseY * 1439144823;

			// A zero or negative width or height skips both loops, so nothing is written.
			for (int cx = x; cx < x + width; ++cx) {
				if (check == 1643176331) {
					return;
				}

				if (cx < 0) {
					continue;
				}

				if (cx >= this.sizeX * -1332223607) {
					continue;
				}

				if (check == 1643176331) {
					throw new IllegalStateException();
				}

				for (int cy = y; cy < height + y; ++cy) {
					if (check == 1643176331) {
						throw new IllegalStateException();
					}

					if (cy < 0) {
						continue;
					}

					if (cy >= this.sizeY * 1657414401) {
						continue;
					}

					if (check == 1643176331) {
						throw new IllegalStateException();
					}

					// OR is idempotent, so adding the same footprint twice leaves the cell as it
					// was after the first add.
					this.orFlagSafe(cx, cy, flagValue, (byte) -5);
				}
			}

		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.v(").append(')').toString());
		}
	}

	/**
	 * Sets the same wall bits as addWallBlocking, but many branches throw or return when check is
	 * -497869678 or higher. Some of those exits happen after the plain bits are written but before
	 * the large bits, so a high check can leave a wall half applied.
	 */
	public void addWallFull(int x, int y, int type, int rotation, boolean large, int check) {
		try {
			x -= this.baseX * -1430868227;
			y -= this.baseY * 1439144823;
			if (type == 0) {
				if (check >= -497869678) {
					throw new IllegalStateException();
				}

				if (rotation == 0) {
					this.orFlagSafe(x, y, 128, (byte) -84);
					this.orFlagSafe(x - 1, y, 8, (byte) 87);
				}

				if (rotation == 1) {
					this.orFlagSafe(x, y, 2, (byte) -85);
					this.orFlagSafe(x, y + 1, 32, (byte) -20);
				}

				if (rotation == 2) {
					if (check >= -497869678) {
						throw new IllegalStateException();
					}

					this.orFlagSafe(x, y, 8, (byte) 83);
					this.orFlagSafe(x + 1, y, 128, (byte) -42);
				}

				if (3 == rotation) {
					if (check >= -497869678) {
						return;
					}

					this.orFlagSafe(x, y, 32, (byte) 40);
					this.orFlagSafe(x, y - 1, 2, (byte) 99);
				}
			}

			// Types 1 and 3 enter the diagonal rotations; any other type breaks out to the type 2
			// section, after the check test.
			diagonalWalls: {
				if (1 != type) {
					if (check >= -497869678) {
						throw new IllegalStateException();
					}

					if (type != 3) {
						break diagonalWalls;
					}

					if (check >= -497869678) {
						throw new IllegalStateException();
					}
				}

				if (rotation == 0) {
					if (check >= -497869678) {
						return;
					}

					this.orFlagSafe(x, y, 1, (byte) 31);
					this.orFlagSafe(x - 1, y + 1, 16, (byte) 44);
				}

				if (rotation == 1) {
					if (check >= -497869678) {
						throw new IllegalStateException();
					}

					this.orFlagSafe(x, y, 4, (byte) 35);
					this.orFlagSafe(x + 1, y + 1, 64, (byte) 109);
				}

				if (2 == rotation) {
					if (check >= -497869678) {
						return;
					}

					this.orFlagSafe(x, y, 16, (byte) 106);
					this.orFlagSafe(x + 1, y - 1, 1, (byte) -2);
				}

				if (rotation == 3) {
					this.orFlagSafe(x, y, 64, (byte) -3);
					this.orFlagSafe(x - 1, y - 1, 4, (byte) -8);
				}
			}

			if (2 == type) {
				if (check >= -497869678) {
					return;
				}

				if (rotation == 0) {
					if (check >= -497869678) {
						return;
					}

					this.orFlagSafe(x, y, 130, (byte) 46);
					this.orFlagSafe(x - 1, y, 8, (byte) 45);
					this.orFlagSafe(x, y + 1, 32, (byte) 25);
				}

				if (1 == rotation) {
					if (check >= -497869678) {
						return;
					}

					this.orFlagSafe(x, y, 10, (byte) 62);
					this.orFlagSafe(x, y + 1, 32, (byte) 17);
					this.orFlagSafe(x + 1, y, 128, (byte) 61);
				}

				if (2 == rotation) {
					if (check >= -497869678) {
						throw new IllegalStateException();
					}

					this.orFlagSafe(x, y, 40, (byte) -9);
					this.orFlagSafe(x + 1, y, 128, (byte) -53);
					this.orFlagSafe(x, y - 1, 2, (byte) 0);
				}

				if (3 == rotation) {
					if (check >= -497869678) {
						throw new IllegalStateException();
					}

					this.orFlagSafe(x, y, 160, (byte) 43);
					this.orFlagSafe(x, y - 1, 2, (byte) -18);
					this.orFlagSafe(x - 1, y, 8, (byte) 75);
				}
			}

			if (large) {
				if (check >= -497869678) {
					throw new IllegalStateException();
				}

				if (type == 0) {
					if (check >= -497869678) {
						throw new IllegalStateException();
					}

					if (rotation == 0) {
						if (check >= -497869678) {
							return;
						}

						this.orFlagSafe(x, y, 65536, (byte) -9);
						this.orFlagSafe(x - 1, y, 4096, (byte) 16);
					}

					if (1 == rotation) {
						if (check >= -497869678) {
							return;
						}

						this.orFlagSafe(x, y, 1024, (byte) 23);
						this.orFlagSafe(x, y + 1, 16384, (byte) 40);
					}

					if (rotation == 2) {
						if (check >= -497869678) {
							throw new IllegalStateException();
						}

						this.orFlagSafe(x, y, 4096, (byte) 19);
						this.orFlagSafe(x + 1, y, 65536, (byte) -34);
					}

					if (rotation == 3) {
						if (check >= -497869678) {
							return;
						}

						this.orFlagSafe(x, y, 16384, (byte) 30);
						this.orFlagSafe(x, y - 1, 1024, (byte) -28);
					}
				}

				largeDiagonalWalls: {
					if (1 != type) {
						if (check >= -497869678) {
							return;
						}

						if (3 != type) {
							break largeDiagonalWalls;
						}

						if (check >= -497869678) {
							throw new IllegalStateException();
						}
					}

					if (rotation == 0) {
						if (check >= -497869678) {
							throw new IllegalStateException();
						}

						this.orFlagSafe(x, y, 512, (byte) -97);
						this.orFlagSafe(x - 1, y + 1, 8192, (byte) -93);
					}

					if (rotation == 1) {
						this.orFlagSafe(x, y, 2048, (byte) 40);
						this.orFlagSafe(x + 1, y + 1, 32768, (byte) 19);
					}

					if (2 == rotation) {
						if (check >= -497869678) {
							throw new IllegalStateException();
						}

						this.orFlagSafe(x, y, 8192, (byte) -85);
						this.orFlagSafe(x + 1, y - 1, 512, (byte) -66);
					}

					if (3 == rotation) {
						if (check >= -497869678) {
							throw new IllegalStateException();
						}

						this.orFlagSafe(x, y, 32768, (byte) 4);
						this.orFlagSafe(x - 1, y - 1, 2048, (byte) -47);
					}
				}

				if (2 == type) {
					if (check >= -497869678) {
						throw new IllegalStateException();
					}

					if (rotation == 0) {
						if (check >= -497869678) {
							throw new IllegalStateException();
						}

						this.orFlagSafe(x, y, 66560, (byte) -26);
						this.orFlagSafe(x - 1, y, 4096, (byte) 56);
						this.orFlagSafe(x, y + 1, 16384, (byte) -28);
					}

					if (1 == rotation) {
						if (check >= -497869678) {
							throw new IllegalStateException();
						}

						this.orFlagSafe(x, y, 5120, (byte) -20);
						this.orFlagSafe(x, y + 1, 16384, (byte) -99);
						this.orFlagSafe(x + 1, y, 65536, (byte) 35);
					}

					if (2 == rotation) {
						if (check >= -497869678) {
							throw new IllegalStateException();
						}

						this.orFlagSafe(x, y, 20480, (byte) 58);
						this.orFlagSafe(x + 1, y, 65536, (byte) 46);
						this.orFlagSafe(x, y - 1, 1024, (byte) -94);
					}

					if (3 == rotation) {
						if (check >= -497869678) {
							throw new IllegalStateException();
						}

						this.orFlagSafe(x, y, 81920, (byte) 19);
						this.orFlagSafe(x, y - 1, 1024, (byte) -49);
						this.orFlagSafe(x - 1, y, 4096, (byte) -9);
					}
				}
			}

		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.w(").append(')').toString());
		}
	}

	/**
	 * Unwrapped OR of mask into one cell.
	 */
	void orFlagsRaw(int row, int col, int mask) {
		int[] rowFlags = this.flags[row];
		rowFlags[col] = mask | rowFlags[col];
	}

	/**
	 * Unwrapped clear of mask from one cell, computed as cell & ~mask.
	 */
	void clearFlagsRaw(int row, int col, int mask) {
		int[] rowFlags = this.flags[row];
		rowFlags[col] = ~mask & rowFlags[col];
	}

	/**
	 * Same effect as setBlocked, ORing 0x40000 into the local cell, but an out-of-range index is
	 * wrapped with a tag before it is rethrown.
	 */
	public void blockTile(int x, int y, int unused) {
		try {
			x -= this.baseX * -1430868227;
			y -= this.baseY * 1439144823;
			this.flags[x][y] |= 0x40000;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, new StringBuilder().append("gv.z(").append(')').toString());
		}
	}

}
