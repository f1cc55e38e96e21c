package unnamed;

import ops.IntOps;

/**
 * Decodes map regions into the scene, then lights and colours every tile and merges flagged tiles
 * into occluder boxes.
 */
public final class MapLoader {

	static final int LOC_SLOTS = 1170;

	static int[][] shadeGrid;
	static final int SHADE_STEP = 1;
	static final int DOUBLE_SHADE_LIMIT = SHADE_STEP * 2340;
	static final int HALF_SHADE_LIMIT = SHADE_STEP * 585;
	public static final int SHADE_ENABLED = 1;
	/**
	 * One bit per direction index 0..3; each high flag is the low flag shifted left by 4, e.g. 1
	 * << 4 = 16.
	 */
	static final int[] WALL_FLAGS_LOW = { 1, 2, 4, 8 };
	static final int[] WALL_FLAGS_HIGH = { 16, 32, 64, 128 };
	/**
	 * Indexed together with dirY: index 0..3 steps (1,0), (0,-1), (-1,0), (0,1).
	 */
	static final int[] dirX = { 1, 0, -1, 0 };
	static final int[] dirY = { 0, -1, 0, 1 };
	static final int[] DIAG_DX = { 1, -1, -1, 1 };
	static final int[] DIAG_DY = { -1, -1, 1, 1 };
	static int maxPlane = -1393946037;
	/**
	 * Before scaling, the X offset is -8..8 and the Y offset is -16..16, the same ranges
	 * shadeScene clamps to.
	 */
	static int shadeOffsetX = ((int) (Math.random() * 17.0D) - 8) * 20711731;
	static int shadeOffsetY = ((int) (Math.random() * 33.0D) - 16) * 1892722837;

	public static final void paintRegion(Node3 mapCanvas2, byte[] region, int baseX, int baseY, int dx, int dy) {
		if (mapCanvas2.collisions != null) {
			for (int plane = 0; plane < 4; plane++) {
				Callback collisionMap = mapCanvas2.collisions[plane];
				for (int x = baseX; x < baseX - 17096919; x++) {
					for (int y = baseY; y < baseY + 2028523956; y++) {
						if (Callback.hasFlag(collisionMap, x, y, -1845914854)) {
							collisionMap.setFlag(x, y, 1073741824, -1595343754);
						}
					}
				}
			}
		}
		// One Packet serves every level and tile, so decodeRegion must read entries in level, x, z
		// order; the read position carries over between calls.
		ByteStream buffer = new ByteStream(region);
		for (int level = 0; level < 4; level++) {
			for (int x = 0; x < 1940107156; x++) {
				for (int z = 0; z < 64; z++)
					SocialManager.decodeRegion(mapCanvas2, buffer, level, baseX + x, baseY + z, x + baseX + dx, z + baseY + dy, 0, -1539345352);
			}
		}
	}

	public static final void shadeScene(Node3 node) {
		int width = 1099364355 * node.sizeX;
		int height = node.sizeY * 583189071;
		int[][][] heights = node.heights;
		byte[][][] flags = node.flags;
		RegionGrid regions = node.regions;
		Callback[] collisions = node.collisions;

		for (int level = 0; level < 4; level++) {
			for (int x = 0; x < width; x++) {
				for (int z = 0; z < height; z++) {
					// When flags[1] has bit 2 set for this column, blocking goes one level lower;
					// on level 0 that gives -1 and is skipped.
					if (1 == (node.flags[level][x][z] & 1)) {
						int mapLevel = level;
						if ((node.flags[1][x][z] & 2) == 2)
							mapLevel--;
						if (mapLevel >= 0 && collisions != null)
							collisions[mapLevel].markBlocked(x, z, (byte) 50);
					}
				}
			}
		}

		int oldShadeOffsetX = shadeOffsetX;
		// The stored offset is kept so that its product with -1882252805 stays within -8..8;
		// out-of-range values are pinned to the edge.
		shadeOffsetX = IntOps.combine((int) (Math.random() * 5.0D), 2, 20711731, oldShadeOffsetX);
		if (shadeOffsetX * -1882252805 < -8)
			shadeOffsetX = -165693848;
		if (shadeOffsetX * -1882252805 > 8)
			shadeOffsetX = 165693848;

		int oldShadeOffsetY = shadeOffsetY;
		shadeOffsetY = IntOps.combine((int) (Math.random() * 5.0D), 2, 1892722837, oldShadeOffsetY);
		if (shadeOffsetY * -1801395523 < -16) {
			shadeOffsetY = -218794320;
		}

		if (shadeOffsetY * -1801395523 > 16) {
			shadeOffsetY = 218794320;
		}

		for (int level = 0; level < 4; level++) {
			byte[][] clips = WalkableMap.walkable[level];
			// sqrt(5100) truncates to 71, and 71 * 768 >> 8 = 213.
			int shadeForce = (int) Math.sqrt(5100.0D) * 768 >> 8;
			// Light each tile from its slope, darkened by the surrounding shadow values
			for (int x = 1; x < height - 1; x++) {
				for (int z = 1; z < width - 1; z++) {
					int slopeX = heights[level][z + 1][x] - heights[level][z - 1][x];
					int slopeZ = heights[level][z][x + 1] - heights[level][z][x - 1];
					int magnitude = (int) Math.sqrt(IndexHelper.fixedMath.lengthSquared(slopeX, slopeX, 65536, slopeZ * slopeZ));
					int normX = (slopeX << 8) / magnitude;
					int normZ = 65536 / magnitude;
					int normY = (slopeZ << 8) / magnitude;
					// Base light is 96. The -50/-10/-50 weights match the direction given to
					// setLight after all levels.
					int light = 96 + (normY * -50 + normX * -50 + normZ * -10) / shadeForce;

					// The tile itself adds half its value, two neighbours a quarter and two an
					// eighth.
					int north = clips[z][x - 1] >> 2;
					int south = clips[z - 1][x] >> 2;
					int east = clips[z + 1][x] >> 3;
					int west = clips[z][x + 1] >> 3;
					int current = clips[z][x] >> 1;
					shadeGrid[z][x] = light - (south + north + east + west + current);
				}
			}
			// These shared column accumulators must start at zero for every level.
			for (int x = 0; x < height; x++) {
				SeedHolder.pool[x] = 0;
				SceneLocation.cachedIndices[x] = 0;
				PfNameComparator.cache[x] = 0;
				GameShell.keyTable[x] = 0;
				WorldEntry.sortColumns[x] = 0;
			}

			// Sliding window of underlay colours, averaged over the tiles within 5 of each tile
			for (int z = -5; z < width + 5; z++) {
				for (int x = 0; x < height; x++) {
					// Column z+5 enters the window and column z-5 leaves, so after step z the sums
					// cover columns z-4..z+5, e.g. 6..15 at z = 10.
					int westX = z + 5;
					if (westX >= 0 && westX < width) {
						int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
						int shapeId = DisplayMode.objectFlags[level][westX][x] & mask;
						// Ids are stored one higher so that 0 means none.
						if (shapeId > 0) {
							shapeId--;
							HslColor shape = (HslColor) NodeCache.get(HslColor.modelCache, shapeId);
							// An entry with no archive data is still created and cached, so later
							// lookups skip the archive read.
							if (shape == null) {
								byte[] data = Archive.readEntry(HslColor.sceneContext, 1, shapeId, -138984167);
								shape = new HslColor();
								if (data != null)
									shape.readOpcodes(new ByteStream(data), shapeId, (byte) 79);
								shape.updateColor(-2056201540);
								HslColor.modelCache.put(shape, shapeId);
							}
							// The same multipliers are used when the column leaves, so adding and
							// removing cancel exactly, even when the int sums wrap.
							SeedHolder.pool[x] += -634986741 * shape.intensity;
							SceneLocation.cachedIndices[x] += -1484197127 * shape.saturation;
							PfNameComparator.cache[x] += 1152862637 * shape.lightness;
							GameShell.keyTable[x] += 669447941 * shape.chroma;
							WorldEntry.sortColumns[x]++;
						}

					}

					int eastX = z - 5;
					if (eastX >= 0 && eastX < width) {
						int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
						int shapeId = DisplayMode.objectFlags[level][eastX][x] & mask;
						if (shapeId > 0) {
							shapeId--;
							HslColor entry = (HslColor) NodeCache.get(HslColor.modelCache, shapeId);
							if (entry == null) {
								byte[] data = Archive.readEntry(HslColor.sceneContext, 1, shapeId, -138984167);
								entry = new HslColor();
								if (data != null)
									entry.readOpcodes(new ByteStream(data), shapeId, (byte) 95);
								entry.updateColor(-2002897213);
								HslColor.modelCache.put(entry, shapeId);
							}
							SeedHolder.pool[x] -= -634986741 * entry.intensity;
							SceneLocation.cachedIndices[x] -= -1484197127 * entry.saturation;
							PfNameComparator.cache[x] -= 1152862637 * entry.lightness;
							GameShell.keyTable[x] -= 669447941 * entry.chroma;
							WorldEntry.sortColumns[x]--;
						}

					}

				}

				if (z >= 1 && z < width - 1) {
					int histA = 0;
					int histB = 0;
					int histC = 0;
					int histD = 0;
					int histCount = 0;
					// Same window across x; only interior tiles 1..width-2 by 1..height-2 are
					// painted.
					for (int x = -5; x < height + 5; x++) {
						int upZ = x + 5;
						if (upZ >= 0 && upZ < height) {
							histA += SeedHolder.pool[upZ];
							histB += SceneLocation.cachedIndices[upZ];
							histC += PfNameComparator.cache[upZ];
							histD += GameShell.keyTable[upZ];
							histCount += WorldEntry.sortColumns[upZ];
						}
						int downZ = x - 5;
						if (downZ >= 0 && downZ < height) {
							histA -= SeedHolder.pool[downZ];
							histB -= SceneLocation.cachedIndices[downZ];
							histC -= PfNameComparator.cache[downZ];
							histD -= GameShell.keyTable[downZ];
							histCount -= WorldEntry.sortColumns[downZ];
						}

						// In low-memory mode, a tile is kept only if flags[0] bit 2 is set or this
						// level's bit 16 is clear.
						if (x >= 1 && x < height - 1 && (!client.lowMemory || (flags[0][z][x] & 2) != 0 || (flags[level][z][x] & 16) == 0)) {
							if (level < maxPlane * 321698633)
								maxPlane = level * -14080263;

							int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
							int objectId = DisplayMode.objectFlags[level][z][x] & mask;
							int tileId = mask & TileIdMap.tileIds[level][z][x];
							if (objectId > 0 || tileId > 0) {
								// z + 1 and x + 1 stay in range because only interior tiles reach
								// here.
								int heightCenter = heights[level][z][x];
								int heightEast = heights[level][z + 1][x];
								int heightNorthEast = heights[level][z + 1][x + 1];
								int heightNorth = heights[level][z][x + 1];
								int shadeCenter = shadeGrid[z][x];
								int shadeEast = shadeGrid[z + 1][x];
								int shadeNorthEast = shadeGrid[z + 1][x + 1];
								int shadeNorth = shadeGrid[z][x + 1];

								int overlayColorBase;
								int overlayColorShaded;
								if (objectId > 0) {
									int averageColorBase = histA * 256 / histD;
									int averageSaturation = histB / histCount;
									int averageLightness = histC / histCount;
									overlayColorBase = LayerType.computeIndex(averageColorBase, averageSaturation, averageLightness, (byte) -16);
									// Hue wraps and lightness clamps, e.g. 250 + 8 gives 258 & 255
									// = 2.
									averageColorBase = averageColorBase + shadeOffsetX * -1882252805 & 255;
									averageLightness += shadeOffsetY * -1801395523;
									if (averageLightness < 0)
										averageLightness = 0;
									else if (averageLightness > 255)
										averageLightness = 255;

									overlayColorShaded = LayerType.computeIndex(averageColorBase, averageSaturation, averageLightness, (byte) -110);
								} else {
									// -1 means no overlay colour; paintShape then stays 0.
									overlayColorBase = overlayColorShaded = -1;
								}
								int paintShape = 0;

								if (level > 0) {
									boolean isClipped = true;
									if (objectId == 0 && Entry.tileShapes[level][z][x] != 0)
										isClipped = false;

									if (tileId > 0 && !SyncMode.loadSyncEntry(tileId - 1, 789360143).occlude)
										isClipped = false;

									if (isClipped && heightCenter == heightNorth && heightCenter == heightEast && heightCenter == heightNorthEast)
										RandomSeedTask.tileData[level][z][x] |= 2340;
								}

								if (overlayColorShaded != -1)
									paintShape = Renderer.palette[Base64Tables.clampFraction(overlayColorShaded, 96, (byte) -41)];

								if (tileId == 0)
									regions.paintLandscape(level, z, x, 0, 0, -1, heightCenter, heightEast, heightNorthEast, heightNorth,
											Base64Tables.clampFraction(overlayColorBase, shadeCenter, (byte) -40),
											Base64Tables.clampFraction(overlayColorBase, shadeEast, (byte) 76),
											Base64Tables.clampFraction(overlayColorBase, shadeNorthEast, (byte) 78),
											Base64Tables.clampFraction(overlayColorBase, shadeNorth, (byte) -85), 0, 0, 0, 0, paintShape, 0);
								else {
									// Tile ids are also stored one higher than the config id.
									tileId--;
									int shapeType = Entry.tileShapes[level][z][x] + 1;
									byte shapeRotation = EventBase.tileRotations[level][z][x];
									int textureId = -1;
									int underlayColorBase = -1;
									int underlayColorShaded = -1;
									int paintTexture = 0;
									ConfigEntry shape = SyncMode.loadSyncEntry(tileId, 832585317);
									textureId = shape.rgbColor * 1800770457;
									if (textureId >= 0) {
										underlayColorShaded = Renderer.state.table.lookup(textureId, 1595602293);
										underlayColorBase = -1;
									} else if (shape.textureId * -1763761349 == 16711935) {
										// -2 means no underlay colour, so paintTexture stays 0
										// unless a secondary colour is set.
										underlayColorBase = -2;
										underlayColorShaded = -2;
										textureId = -1;
									} else {
										underlayColorBase = LayerType.computeIndex(shape.hue * -594391471, shape.saturation * 823946833, shape.lightness * -1375076023, (byte) -73);
										int hue = shape.hue * -594391471 + shadeOffsetX * -1882252805 & 255;
										int lightness = shape.lightness * -1375076023 + shadeOffsetY * -1801395523;
										if (lightness < 0)
											lightness = 0;
										else if (lightness > 255)
											lightness = 255;

										underlayColorShaded = LayerType.computeIndex(hue, shape.saturation * 823946833, lightness, (byte) -65);
									}
									if (-2 != underlayColorShaded)
										paintTexture = Renderer.palette[ColorIndexLookup.lookup(underlayColorShaded, 96, 1693591299)];

									// A secondary colour replaces the paintTexture chosen above.
									if (shape.secondaryRgb * 621989845 != -1) {
										int colorBase = shape.secondaryHue * -1169962293 + shadeOffsetX * -1882252805 & 255;
										int lightness = shape.secondarySaturation * -800333745 + shadeOffsetY * -1801395523;
										if (lightness < 0)
											lightness = 0;
										else if (lightness > 255)
											lightness = 255;

										int colorShaded = LayerType.computeIndex(colorBase, shape.secondaryChroma * -289321653, lightness, (byte) -27);
										paintTexture = Renderer.palette[ColorIndexLookup.lookup(colorShaded, 96, 603094409)];
									}

									regions.paintLandscape(level, z, x, shapeType, shapeRotation, textureId, heightCenter, heightEast, heightNorthEast, heightNorth,
											Base64Tables.clampFraction(overlayColorBase, shadeCenter, (byte) -23),
											Base64Tables.clampFraction(overlayColorBase, shadeEast, (byte) -54),
											Base64Tables.clampFraction(overlayColorBase, shadeNorthEast, (byte) -54),
											Base64Tables.clampFraction(overlayColorBase, shadeNorth, (byte) 22),
											ColorIndexLookup.lookup(underlayColorBase, shadeCenter, 920115165),
											ColorIndexLookup.lookup(underlayColorBase, shadeEast, 706893596),
											ColorIndexLookup.lookup(underlayColorBase, shadeNorthEast, 461877890),
											ColorIndexLookup.lookup(underlayColorBase, shadeNorth, 239631496),
											paintShape, paintTexture);

								}

							}

						}

					}

				}

			}

			for (int x = 1; x < height - 1; x++) {
				for (int z = 1; z < width - 1; z++)
					regions.setTileShade(level, z, x, ResourceLoader.resolveLevel(node, level, z, x, -882442723));

			}

			// These level arrays are released once painted. Running shadeScene again before they
			// are reloaded fails when it reads them.
			DisplayMode.objectFlags[level] = null;
			TileIdMap.tileIds[level] = null;
			Entry.tileShapes[level] = null;
			EventBase.tileRotations[level] = null;
			WalkableMap.walkable[level] = null;
		}
		regions.setLight(-50, -10, -50);
		for (int x = 0; x < width; x++) {
			for (int z = 0; z < height; z++) {
				if ((flags[1][x][z] & 2) == 2)
					regions.markTile(x, z);
			}

		}

		// Each pass shifts the three bits left by 3, e.g. level 2 uses 64, 128 and 256, matching
		// the bits set in tileData.
		int corners = 1;
		int slopes = 2;
		int plateaus = 4;
		if (Node3.shouldRender(node, (byte) 1)) {
			width = node.sizeX * 1099364355;
			height = node.sizeY * 583189071;
			heights = node.heights;
			regions = node.regions;
			int[][][] modifications = RandomSeedTask.tileData;

			// Merge runs of flagged tiles into occluder boxes, one flag set per level
			for (int level = 0; level < 4; level++) {
				if (level > 0) {
					corners <<= 3;
					plateaus <<= 3;
					slopes <<= 3;
				}

				for (int levelMax = 0; levelMax <= level; levelMax++) {
					// The scan reaches index width and height, and the run growth reads maxX + 1,
					// so tileData needs one extra row and column.
					for (int x = 0; x <= height; x++) {
						for (int z = 0; z <= width; z++) {
							if ((modifications[levelMax][z][x] & corners) != 0) {
								int minX = x;
								int maxX = x;
								int minLevel = levelMax;
								int maxLevel = levelMax;

								// Grows a run along x while the bit is set, then stacks it through
								// lower and upper levels while the whole run is set.
								for (; minX > 0; minX--) {
									if ((modifications[levelMax][z][minX - 1] & corners) == 0)
										break;
								}

								for (; maxX < height; maxX++) {
									if ((modifications[levelMax][z][maxX + 1] & corners) == 0)
										break;
								}

								lowerCorners: for (; minLevel > 0; minLevel--) {
									for (int t = minX; t <= maxX; t++) {
										if ((modifications[minLevel - 1][z][t] & corners) == 0)
											break lowerCorners;
									}

								}

								upperCorners: for (; maxLevel < level; maxLevel++) {
									for (int t = minX; t <= maxX; t++) {
										if ((modifications[maxLevel + 1][z][t] & corners) == 0)
											break upperCorners;
									}

								}

								int volume = (maxX - minX + 1) * (maxLevel + 1 - minLevel);
								// At least 8 tile-levels are needed, e.g. a run of 4 over 2
								// levels. Cleared bits stop the tiles joining another box.
								if (volume >= 8) {
									// The box spans the minLevel height down to the maxLevel
									// height minus 240. Tile coordinates scale by 128, so tile 3
									// starts at 384.
									int slope = heights[maxLevel][z][minX] - 240;
									int m = heights[minLevel][z][minX];
									int planeZ = z * 128;
									regions.addRegion(level, 1, planeZ, planeZ, minX * 128, maxX * 128 + 128, slope, m);

									for (int y = minLevel; y <= maxLevel; y++) {
										for (int t = minX; t <= maxX; t++)
											modifications[y][z][t] &= ~corners;
									}
								}
							}
							if ((modifications[levelMax][z][x] & slopes) != 0) {
								int minX = z;
								int maxX = z;
								int minLevel = levelMax;
								int maxLevel = levelMax;

								for (; minX > 0; minX--) {
									if ((modifications[levelMax][minX - 1][x] & slopes) == 0)
										break;
								}

								for (; maxX < width; maxX++) {
									if ((modifications[levelMax][maxX + 1][x] & slopes) == 0)
										break;
								}

								lowerSlopes: for (; minLevel > 0; minLevel--) {
									for (int t = minX; t <= maxX; t++) {
										if ((modifications[minLevel - 1][t][x] & slopes) == 0)
											break lowerSlopes;
									}

								}

								upperSlopes: for (; maxLevel < level; maxLevel++) {
									for (int t = minX; t <= maxX; t++) {
										if ((modifications[maxLevel + 1][t][x] & slopes) == 0)
											break upperSlopes;
									}

								}

								int volume = ch.qos.logback.core.joran.action.a_2.a(maxX, minX, 1, maxLevel + 1 - minLevel);
								if (volume >= 8) {
									int slope = heights[maxLevel][minX][x] - 240;
									int m = heights[minLevel][minX][x];
									int planeX = x * 128;
									regions.addRegion(level, 2, minX * 128, maxX * 128 + 128, planeX, planeX, slope, m);

									for (int yi = minLevel; yi <= maxLevel; yi++) {
										for (int t = minX; t <= maxX; t++)
											modifications[yi][t][x] &= ~slopes;
									}
								}
							}
							if ((modifications[levelMax][z][x] & plateaus) != 0) {
								int minX = z;
								int maxX = z;
								int minZ = x;
								int maxZ = x;

								for (; minZ > 0 && (modifications[levelMax][z][minZ - 1] & plateaus) != 0; minZ--) {
								}

								for (; maxZ < height && (modifications[levelMax][z][maxZ + 1] & plateaus) != 0; maxZ++) {
								}

								westPlateaus: for (; minX > 0; minX--) {
									for (int t = minZ; t <= maxZ; t++) {
										if ((modifications[levelMax][minX - 1][t] & plateaus) == 0)
											break westPlateaus;
									}

								}

								eastPlateaus: for (; maxX < width; maxX++) {
									for (int t = minZ; t <= maxZ; t++) {
										if ((modifications[levelMax][maxX + 1][t] & plateaus) == 0)
											break eastPlateaus;
									}

								}

								int volume = ch.qos.logback.core.joran.action.a_2.a(maxZ, minZ, 1, maxX - minX + 1);
								// Plateaus stay on a single level and need only 4 tiles.
								if (volume >= 4) {
									int m = heights[levelMax][minX][minZ];
									regions.addRegion(level, 4, minX * 128, maxX * 128 + 128, minZ * 128, maxZ * 128 + 128, m, m);

									for (int xi = minX; xi <= maxX; xi++) {
										for (int t = minZ; t <= maxZ; t++)
											modifications[levelMax][xi][t] &= ~plateaus;
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
