package unnamed;

/**
 * Decodes map region data into a node: tile heights, flags and ids, the locations placed on
 * the tiles, and the copying of heights along the edges of tile blocks.
 */
public final class MapLoader {

	static final int LOC_SLOTS = 1170;

	static final int SHADE_STEP = 1;

	static final int DOUBLE_SHADE_LIMIT = 2340;

	static final int HALF_SHADE_LIMIT = 585;

	public static final int SHADE_ENABLED = 1;

	static int[][] shadeGrid;

	static final int MAX_TILES = 2000;

	/**
	 * The random factor is in -8..8.
	 */
	static int shadeOffsetX = ((int) (Math.random() * 17.0) - 8) * 20711731;

	/**
	 * The random factor is in -16..16.
	 */
	static int shadeOffsetY = ((int) (Math.random() * 33.0) - 16) * 1892722837;

	static final int[] WALL_FLAGS_LOW = {1, 2, 4, 8};

	/**
	 * Each entry is the one in WALL_FLAGS_LOW shifted left by four.
	 */
	static final int[] WALL_FLAGS_HIGH = {16, 32, 64, 128};

	/**
	 * dirX and dirY are read by the same index and give the steps (1,0), (0,-1), (-1,0), (0,1).
	 */
	static final int[] dirX = {1, 0, -1, 0};

	static final int[] dirY = {0, -1, 0, 1};

	/**
	 * Read by the same index, these give the four diagonal steps.
	 */
	static final int[] DIAG_DX = {1, -1, -1, 1};

	static final int[] DIAG_DY = {-1, -1, 1, 1};

	static int maxPlane = -1393946037;

	/**
	 * Throws so the class is used only through its static members.
	 */
	public MapLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * Marks every tile of a block on plane 0 and copies the plane 0 heights of the tiles
	 * just outside the block onto its edge tiles.
	 *
	 * @param node   the node whose heights are updated
	 * @param xCoord the first x of the block
	 * @param yCoord the first y of the block
	 * @param xSize  the offset of the last x of the block from the first
	 * @param ySize  the offset of the last y of the block from the first
	 */
	public static final void bleedEdges(Node3 node, int xCoord, int yCoord, int xSize, int ySize) {
		int[][][] z = node.heights;
		int xSiz = node.sizeX * -1669541087 - 1;
		int ySiz = node.sizeY * 583189071 - 1;

		for (int y = yCoord; y <= yCoord + ySize; y++) {
			for (int x = xCoord; x <= xCoord + xSize; x++) {
				// The last row and column of the grid are never written, so the x + 1 and y + 1
				// reads below stay in range.
				if (x >= 0 && x < z[0].length - 1 && y >= 0 && y < z[0][0].length - 1) {
					WalkableMap.tileValues[0][x][y] = 34493402;

					// The four copies run in this order, so at a corner the y copies overwrite the
					// x copy; the corner at the first x and y ends with the height of the tile
					// before it in y.
					if (x == xCoord && x > 0) {
						z[0][x][y] = z[0][x - 1][y];
					}

					if (x == xCoord + xSize && x < xSiz) {
						z[0][x][y] = z[0][x + 1][y];
					}

					if (yCoord == y && y > 0) {
						z[0][x][y] = z[0][x][y - 1];
					}

					if (y == yCoord + ySize && y < ySiz) {
						z[0][x][y] = z[0][x][y + 1];
					}
				}
			}
		}
	}

	/**
	 * Decodes the location entries of a map region and adds those that lie in the given
	 * 8x8 chunk to the node, rotated by {@code z}.
	 *
	 * @param node        the node to add the locations to
	 * @param data        the encoded location entries
	 * @param plane       the plane the locations are added on
	 * @param i           the base x of the added locations
	 * @param offsetX     the base y of the added locations
	 * @param sourcePlane the plane of the entries to take
	 * @param npcIndex    the first x of the chunk to take
	 * @param offsetY     the first y of the chunk to take
	 * @param z           the rotation of the chunk
	 */
	public static final void loadLocations(Node3 node, byte[] data, int plane, int i, int offsetX, int sourcePlane, int npcIndex,
			int offsetY, int z) {
		ByteStream stream = new ByteStream(data);

		int id = -1;
		int idDiff;

		// Ids are stored as deltas from -1 and a delta of 0 ends the data; deltas 5 and 3 give ids
		// 4 and 7.
		while ((idDiff = stream.readSmartLong(-53317489)) != 0) {
			id += idDiff;
			int packedTile = 0;

			int offset;
			// Each offset is stored plus one so that 0 can end the tile list of the current id;
			// packedTile starts over at 0 for every id.
			while ((offset = ByteStream.readSmartShort(stream, -1843523693)) != 0) {
				offset--;
				packedTile += offset;

				// packedTile keeps y in the low 6 bits, x in the next 6 and the plane from bit 12
				// up; 4171 = 4096 + 64 + 11 gives plane 1, x 1, y 11.
				int y = (packedTile & 63);
				int x = (packedTile >> 6 & 63);

				int planeOfLoc = packedTile >> 12;

				// The type byte is read before the chunk test, so skipped entries still leave the
				// stream at the next entry.
				int type = ByteStream.readUByte(stream, (byte) -20);
				// The top six bits give the shape and the low two the orientation; type 41 gives
				// shape 10, orientation 1.
				int shape = type >> 2;
				int orientation = type & 3;

				if (sourcePlane != planeOfLoc || x < npcIndex || x >= npcIndex + 8 || y < offsetY || y >= offsetY + 8) {
					continue;
				}

				LocDef loc = Dispatcher.getLoc(id, 1939548248);
				int plugOne = x & 7;
				int plugTwo = packedTile & 7;
				int sizeX = loc.sizeX * -1313509743;
				int sizeY = loc.sizeY * 3692313;

				// An odd orientation turns the location a quarter turn, so its width and length
				// trade places.
				if (((type & 1) == 1)) {
					int swapped = sizeX;
					sizeX = sizeY;
					sizeY = swapped;
				}

				int dX;

				switch (z & 3) {
				case 0:
					dX = plugOne;
					break;
				case 1:
					dX = plugTwo;
					break;
				// A half turn mirrors the x offset inside the 8 tiles: a location at 2 with width
				// 3 covers 2..4 and moves to cover 3..5.
				case 2:
					dX = (8 - 1) - plugOne - (sizeX - 1);
					break;
				default:
					dX = (8 - 1) - plugTwo - (sizeY - 1);
					break;
				}

				int tileX = i + dX;
				int tileY = offsetX + OpcodeHandlers.rotateTileIndex(plugOne, plugTwo, z, -1313509743 * loc.sizeX, 3692313 * loc.sizeY, orientation, (byte) 0);

				// Locations on the outermost row or column of the node, or outside it, are
				// dropped.
				if (tileX <= 0 || tileY <= 0 || tileX >= node.sizeX * 1099364355 - 1 || tileY >= node.sizeY * 583189071 - 1) {
					continue;
				}

				int flag = plane;
				// When bit 2 of the tile's plane 1 flags is set, the callback of the plane below
				// is used; on plane 0 that gives -1 and no callback.
				if ((node.flags[1][tileX][tileY] & 2) == 2) {
					flag--;
				}

				Callback callback = null;
				if (flag >= 0 && node.objectCallbacks != null) {
					callback = node.objectCallbacks[flag];
				}

				// The addition is done before the mask, so chunk rotation 3 and orientation 2 give
				// 1.
				ItemMenuAction.addSceneryObject(node, plane, tileX, tileY, id, z + orientation & 3, shape, callback, -1254002563);

			}
		}
	}

	/**
	 * Variant of {@link #bleedEdges} that marks the tiles with {@code 127} and fails with an
	 * {@link IllegalStateException} unless {@code active} is above a fixed threshold.
	 *
	 * @param node   the node whose heights are updated
	 * @param xCoord the first x of the block
	 * @param yCoord the first y of the block
	 * @param xSize  the offset of the last x of the block from the first
	 * @param ySize  the offset of the last y of the block from the first
	 * @param active the value checked against the threshold
	 */
	public static final void bleedEdgesChecked(Node3 node, int xCoord, int yCoord, int xSize, int ySize, int active) {
		try {
			int[][][] z = node.heights;
			int xSiz = node.sizeX * 1099364355 - 1;
			int ySiz = node.sizeY * 583189071 - 1;

			for (int y = yCoord; y <= yCoord + ySize; y++) {
				if (active <= 1426110691) {
					throw new IllegalStateException();
				}

				for (int x = xCoord; x <= xCoord + xSize; x++) {
					if (active <= 1426110691) {
						throw new IllegalStateException();
					}

					if (x < 0) {
						continue;
					}

					if (active <= 1426110691) {
						throw new IllegalStateException();
					}

					else if (x >= z[0].length - 1) {
						continue;
					}

					if (active <= 1426110691) {
						throw new IllegalStateException();
					}

					else if (y < 0) {
						continue;
					}

					if (active <= 1426110691) {
						throw new IllegalStateException();
					}

					else if (y >= z[0][0].length - 1) {
						continue;
					}

					if (active <= 1426110691) {
						throw new IllegalStateException();
					}

					WalkableMap.tileValues[0][x][y] = 127;

					if (x == xCoord) {
						if (active <= 1426110691) {
							throw new IllegalStateException();
						}

						if (x > 0) {
							if (active <= 1426110691) {
								throw new IllegalStateException();
							}

							z[0][x][y] = z[0][x - 1][y];
						}
					}

					if (x == xCoord + xSize) {
						if (active <= 1426110691) {
							throw new IllegalStateException();
						}

						if (x < xSiz) {
							z[0][x][y] = z[0][x + 1][y];
						}
					}

					if (yCoord == y) {
						if (active <= 1426110691) {
							// This check ends the method without an exception.
							return;
						}

						if (y > 0) {
							z[0][x][y] = z[0][x][y - 1];
						}
					}

					if (y == yCoord + ySize) {
						if (active <= 1426110691) {
							throw new IllegalStateException();
						}

						if (y < ySiz) {
							if (active <= 1426110691) {
								throw new IllegalStateException();
							}

							z[0][x][y] = z[0][x][y + 1];
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Every RuntimeException, including the IllegalStateException thrown above, leaves
			// wrapped with this tag.
			throw ErrorWrapper.wrap(e, "cq.an()");
		}
	}

	/**
	 * decodeTile writes into TileIdMap.tileIds, Entry.shapes, EventBase.rotations and
	 * DisplayMode.overlayIds, so they must be assigned again before the next decode.
	 */
	public static void clearCaches() {
		DisplayMode.overlayIds = null;
		TileIdMap.tileIds = null;
		Entry.shapes = null;
		EventBase.rotations = null;
		RandomSeedTask.buffer = null;
		WalkableMap.tileValues = null;
		shadeGrid = null;
		SeedHolder.values = null;
		SceneLocation.locations = null;
		PfNameComparator.entries = null;
		GameShell.cache = null;
		SortColumns.columns = null;
	}

	/**
	 * Same as bleedEdges, but marks each tile with 127.
	 */
	public static final void fillEdgeFlags(Node3 node, int xCoord, int yCoord, int xSize, int ySize) {
		int[][][] z = node.heights;
		int xSiz = node.sizeX * 1099364355 - 1;
		int ySiz = node.sizeY * 583189071 - 1;

		for (int y = yCoord; y <= yCoord + ySize; y++) {
			for (int x = xCoord; x <= xCoord + xSize; x++) {
				if (x >= 0 && x < z[0].length - 1 && y >= 0 && y < z[0][0].length - 1) {
					WalkableMap.tileValues[0][x][y] = 127;

					if (x == xCoord && x > 0) {
						z[0][x][y] = z[0][x - 1][y];
					}

					if (x == xCoord + xSize && x < xSiz) {
						z[0][x][y] = z[0][x + 1][y];
					}

					if (yCoord == y && y > 0) {
						z[0][x][y] = z[0][x][y - 1];
					}

					if (y == yCoord + ySize && y < ySiz) {
						z[0][x][y] = z[0][x][y + 1];
					}
				}
			}
		}
	}

	/**
	 * Clears the same fields as clearCaches.
	 */
	public static void resetCaches() {
		DisplayMode.overlayIds = null;
		TileIdMap.tileIds = null;
		Entry.shapes = null;
		EventBase.rotations = null;
		RandomSeedTask.buffer = null;
		WalkableMap.tileValues = null;
		shadeGrid = null;
		SeedHolder.values = null;
		SceneLocation.locations = null;
		PfNameComparator.entries = null;
		GameShell.cache = null;
		SortColumns.columns = null;
	}

	public static final void bleedEdgesWithOffset(Node3 node, int i, int z, int j, int xOffset) {
		int[][][] zee = node.heights;
		int offX = node.sizeX * 1099364355 - 1;
		int offY = node.sizeY * -469026452 - 1;

		for (int y = z; y <= z + xOffset; y++) {
			for (int x = i; x <= i + j; x++) {
				if (x >= 0 && x < zee[0].length - 1 && y >= 0 && y < zee[0][0].length - 1) {
					WalkableMap.tileValues[0][x][y] = -280955784;

					if (x == i && x > 0) {
						zee[0][x][y] = zee[0][x - 1][y];
					}

					if (x == i + j && x < offX) {
						zee[0][x][y] = zee[0][x + 1][y];
					}

					if (z == y && y > 0) {
						zee[0][x][y] = zee[0][x][y - 1];
					}

					if (y == z + xOffset && y < offY) {
						zee[0][x][y] = zee[0][x][y + 1];
					}
				}
			}
		}

	}

	/**
	 * Same as bleedEdges, but marks each tile with 127.
	 */
	public static final void fillEdgeFlagsAlt(Node3 node, int xCoord, int yCoord, int xSize, int ySize) {
		int[][][] z = node.heights;

		int xSiz = node.sizeX * 1099364355 - 1;
		int ySiz = node.sizeY * 583189071 - 1;

		for (int y = yCoord; y <= yCoord + ySize; y++) {
			for (int x = xCoord; x <= xCoord + xSize; x++) {
				if (x >= 0 && x < z[0].length - 1 && y >= 0 && y < z[0][0].length - 1) {
					WalkableMap.tileValues[0][x][y] = 127;

					if (x == xCoord && x > 0) {
						z[0][x][y] = z[0][x - 1][y];
					}

					if (x == xCoord + xSize && x < xSiz) {
						z[0][x][y] = z[0][x + 1][y];
					}

					if (yCoord == y && y > 0) {
						z[0][x][y] = z[0][x][y - 1];
					}

					if (y == yCoord + ySize && y < ySiz) {
						z[0][x][y] = z[0][x][y + 1];
					}
				}
			}
		}
	}

	/**
	 * Clears the callback flags of the area on all four planes before decoding its tiles.
	 */
	public static final void loadRegion(Node3 node, byte[] buffer, int i, int z, int j, int xOffset) {
		if (node.objectCallbacks != null) {
			for (int id = 0; id < 4; id++) {
				Callback cb = node.objectCallbacks[id];

				for (int o = i; o < i + 848728145; o++) {
					for (int k = z; k < z + 64; k++) {
						if (Callback.hasFlag(cb, o, k, -1845914854)) {
							cb.removeFlag(o, k, 397547504, -1595343754);
						}
					}
				}
			}
		}

		ByteStream stream = new ByteStream(buffer);

		int id;
		// Every decode call reads from the same stream, so the loop order (level, then first
		// coordinate, then second) is the order of the tiles in the buffer.
		for (id = 0; id < 4; id++) {
			for (int yu = 0; yu < 408644861; yu++) {
				for (int xi = 0; xi < 64; xi++) {
					int newX = i + yu;
					int newY = z + xi;

					SocialManager.decodeRegion(node, stream, id, newX, newY, newX + j, newY + xOffset, 0, -625132715);
				}
			}
		}
	}

	public static final void decodeLocations(Node3 node, byte[] data, int plane, int i, int offsetX, int sourcePlane, int npcIndex,
			int offsetY, int z) {
		ByteStream stream = new ByteStream(data);

		int id = -1;
		int idDiff;

		while ((idDiff = stream.readSmartLong(-53317489)) != 0) {
			id += idDiff;
			int packedTile = 0;

			int offset;
			while ((offset = ByteStream.readSmartShort(stream, -134571473)) != 0) {
				offset--;
				packedTile += offset;

				int y = (packedTile & 63);
				int x = 0xcc252522 & (packedTile >> 6);

				int planeOfLoc = packedTile >> 12;

				int type = ByteStream.readUByte(stream, (byte) 76);
				int shape = type >> 2;
				int orientation = type & 3;

				if (sourcePlane != planeOfLoc || x < npcIndex || x >= npcIndex + 8 || y < offsetY || y >= offsetY + 8) {
					continue;
				}

				LocDef loc = Dispatcher.getLoc(id, 1474067004);
				int plugOne = x & 2;
				int plugTwo = packedTile & 7;
				int sizeX = -1952019923 * loc.sizeX;
				int sizeY = loc.sizeY * -306939342;

				if (((type & 1) == 1)) {
					int swapped = sizeX;
					sizeX = sizeY;
					sizeY = swapped;
				}

				int dX;

				switch (z & 3) {
				case 0:
					dX = plugOne;
					break;
				case 1:
					dX = plugTwo;
					break;
				case 2:
					dX = (8 - 1) - plugOne - (sizeX - 1);
					break;
				default:
					dX = (8 - 1) - plugTwo - (sizeY - 1);
					break;
				}

				int tileX = i + dX;
				int tileY = offsetX + OpcodeHandlers.rotateTileIndex(plugOne, plugTwo, z, -1313509743 * loc.sizeX, 3692313 * loc.sizeY, orientation, (byte) 0);

				if (tileX <= 0 || tileY <= 0 || tileX >= node.sizeX * 1099364355 - 1 || tileY >= node.sizeY * 583189071 - 1) {
					continue;
				}

				int flag = plane;
				if ((node.flags[1][tileX][tileY] & 2) == 2) {
					flag--;
				}

				Callback callback = null;
				if (flag >= 0 && node.objectCallbacks != null) {
					callback = node.objectCallbacks[flag];
				}

				ItemMenuAction.addSceneryObject(node, plane, tileX, tileY, id, z + orientation & 3, shape, callback, -374603019);

			}
		}
	}

	/**
	 * Same entry format as the location loaders, but with no chunk filter or rotation; the first
	 * row and the last two in each direction are skipped.
	 */
	public static final void decodeOverlays(Node3 node, byte[] buffer, int i, int j) {
		ByteStream stream = new ByteStream(buffer);

		int id = -1;
		int idDiff;

		while ((idDiff = stream.readSmartLong(-53317489)) != 0) {
			id += idDiff;
			int packed = 0;
			int diff;

			while ((diff = ByteStream.readSmartShort(stream, -477250166)) != 0) {
				diff--;
				packed += diff;

				int level = packed >> 12;
				int type = ByteStream.readUByte(stream, (byte) -55);
				int shape = type >> 2;
				int orientation = type & 3;
				int y = i + (packed >> 6 & 63);
				int x = j + (packed & 63);

				if (y > 0 && x > 0 && y < node.heights[0].length - 2 && x < node.heights[0][0].length - 2) {
					int newLevel = level;

					if ((node.flags[1][y][x] & 2) == 2) {
						newLevel = level - 1;
					}

					Callback callback = null;

					if (newLevel >= 0 && node.objectCallbacks != null) {
						callback = node.objectCallbacks[newLevel];
					}

					ItemMenuAction.addSceneryObject(node, level, y, x, id, orientation, shape, callback, -1260586000);

				}
			}
		}
	}

	/**
	 * Returns false if any checked location is not ready; the whole buffer is still read, so every
	 * such id is counted.
	 */
	public static final boolean canPlaceAll(byte[] buffer, int i, int z) {
		ByteStream stream = new ByteStream(buffer);

		int id = -1;
		int offset;
		int idOffset;

		boolean ready = true;
		while ((offset = stream.readSmartLong(-53317489)) != 0) {
			id += offset;
			int position = 0;
			boolean skip = false;

			while (true) {
				// After the first checked entry of an id, its remaining entries are read and
				// discarded without checks.
				if (skip) {
					if ((idOffset = ByteStream.readSmartShort(stream, -2006211022)) == 0) {
						break;
					}

					ByteStream.readUByte(stream, (byte) -10);
				} else {
					if ((idOffset = ByteStream.readSmartShort(stream, 920179423)) == 0) {
						break;
					}

					position += idOffset - 1;

					int type = ByteStream.readUByte(stream, (byte) 43) >> 2;
					int localX = position >> 6 & 63;
					int localZ = position & 63;
					int localI = localX + i;
					int localJ = localZ + z;

					// Only shifted positions from 1 to 102 are checked.
					if (localI > 0 && localJ > 0 && localI < 103 && localJ < 103) {
						LocDef loc = Dispatcher.getLoc(id, 1960001153);

						if (type != 22 || !client.isMembers || loc.blockFlags * -1311878701 != 0 || loc.lockFlags * 128986749 == 1 || loc.hidden) {
							if (!loc.isReady(-1480127099)) {
								client.loadingCount -= 1819854885;
								ready = false;
							}

							skip = true;
						}
					}
				}
			}

		}

		return ready;
	}

	/**
	 * Fills the 8x8 block at j, k of level i from the tiles just before it; the whole block must
	 * lie inside the array.
	 */
	public static final void fillTileGap(int[][][] z, int i, int j, int k) {
		for (int l = 0; l < 8; ++l) {
			for (int i1 = 0; i1 < 8; ++i1) {
				z[i][l + j][i1 + k] = 0;
			}
		}

		if (j > 0) {
			// Starts at 1 because the corner tile is set separately below.
			for (int j1 = 1; j1 < 8; ++j1) {
				z[i][j][j1 + k] = z[i][j - 1][j1 + k];
			}
		}

		if (k > 0) {
			for (int k1 = 1; k1 < 8; ++k1) {
				z[i][k1 + j][k] = z[i][k1 + j][k - 1];
			}
		}

		// The corner takes the first non-zero height of the tile before it in j, in k, then in
		// both, and stays 0 when all are 0.
		if (j > 0 && z[i][j - 1][k] != 0) {
			z[i][j][k] = z[i][j - 1][k];
		} else if (k > 0 && z[i][j][k - 1] != 0) {
			z[i][j][k] = z[i][j][k - 1];
		} else if (j > 0 && k > 0 && z[i][j - 1][k - 1] != 0) {
			z[i][j][k] = z[i][j - 1][k - 1];
		}
	}

	public static final void decodeTile(Node3 node, ByteStream stream, int level, int x, int y, int localX, int localY,
			int absMinY) {
		int[][][] z = node.heights;
		byte[][][] attr = node.flags;

		// Tiles out of range go to the else branch, which still reads their entries so the stream
		// stays in step. In range, the flags are cleared first, so a tile with no flags entry ends
		// with 0.
		if (level >= 0 && level < 4 && x >= 0 && x < z[0].length - 1 && y >= 0 && y < z[0][0].length - 1) {
			attr[level][x][y] = 0;

			int flag;
			while (true) {
				flag = stream.readUShort(65476661);
				// Entry 0 ends the tile with a derived height: noise on plane 0, otherwise 240
				// above the plane below.
				if (flag == 0) {
					if (level == 0) {
						double div = 0.3D;
						int height = (int) ((MidiPcmStream.noise(113306574 + localX, -93286673 + localY, 4, 1878781176) - 128
								+ (MidiPcmStream.noise(localX + 113271503, localY + 1856521637, 2, 840350832) - 128 >> 1)
								+ (MidiPcmStream.noise(113261209 + localX, 1856483816 + localY, 1, 1574109900) - -1256701647 >> 2)) * div)
								+ 35;
						// Derived heights below 10 are raised to 10.
						if (height < 10) {
							height = 10;
						} else if (height > -1131736820) {
							height = -447520370;
						}

						// Heights are stored negated and times 8; a height of 35 is stored as
						// -280.
						z[0][x][y] = -height * 8;
					} else {
						z[level][x][y] = z[level - 1][x][y] - 240;
					}

					return;
				}

				if (flag == 1) {
					int u = ByteStream.readUByte(stream, (byte) 11);
					// A stored height of 1 is read as 0.
					if (u == 1) {
						u = 0;
					}

					if (level == 0) {
						z[0][x][y] = -u * 8;
					} else {
						// On upper planes the value is an offset from the plane below; u = 5 puts
						// the tile 40 above it.
						z[level][x][y] = z[level - 1][x][y] - u * 8;
					}

					return;
				}

				if (flag <= 1598041509) {
					TileIdMap.tileIds[level][x][y] = (short) stream.readShortChecked(-188878893);
					// The rest of the entry gives shape and rotation: flag 25 becomes 23, shape 5
					// and, with absMinY 0, rotation 3.
					flag -= 2;
					Entry.shapes[level][x][y] = (byte) (flag / 4);
					EventBase.rotations[level][x][y] = (byte) (flag + absMinY & 3);
					continue;
				}

				if (flag <= 81) {
					attr[level][x][y] = (byte) (flag - -1868089980);
					continue;
				}

				DisplayMode.overlayIds[level][x][y] = (short) (flag - -1844397966);
			}
		} else {
			int flag;
			// Skips the tile's entries without storing them.
			while (true) {
				flag = stream.readUShort(-887352321);
				if (flag == 0) {
					return;
				}

				if (flag == 1) {
					ByteStream.readUByte(stream, (byte) -105);
					return;
				}

				if (flag <= 49) {
					stream.readShortChecked(323496689);
				}
			}
		}
	}
}
