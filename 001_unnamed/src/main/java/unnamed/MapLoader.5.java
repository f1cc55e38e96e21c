package unnamed;

import util.OffsetMath;

public final class MapLoader {
	static final int LOC_SLOTS = 1170;
	static final int SHADE_STEP = 1;
	static final int DOUBLE_SHADE_LIMIT = 2340;
	static final int HALF_SHADE_LIMIT = 585;
	public static final int SHADE_ENABLED = 1;
	static final int[] WALL_FLAGS_LOW = new int[] { 1, 2, 4, 8 };
	static final int[] WALL_FLAGS_HIGH = new int[] { 16, 32, 64, 128 };
	static final int[] dirX = new int[] { 1, 0, -1, 0 };
	static final int[] dirY = new int[] { 0, -1, 0, 1 };
	static final int[] DIAG_DX = new int[] { 1, -1, -1, 1 };
	static final int[] DIAG_DY = new int[] { -1, -1, 1, 1 };

	static int maxPlane = -1393946037;
	/**
	 * (int) (random * 17) - 8 yields -8..8. The Y offset below uses 33 - 16 and yields -16..16.
	 */
	static int shadeOffsetX = ((int) (Math.random() * 17.0) - 8) * 20711731;
	static int shadeOffsetY = ((int) (Math.random() * 33.0) - 16) * 1892722837;

	static int[][] shadeGrid;

	public static final void applyTerrainLighting(Node3 region) {
		int sizeX = region.sizeX * 1099364355;
		int sizeY = region.sizeY * 583189071;
		int[][][] heights = region.tileHeights;
		byte[][][] settings = region.tileSettings;
		RegionGrid scene = region.scene;
		Callback[] collisionMaps = region.collisionMaps;

		// blocked tiles go into the collision map, one plane lower under bridges
		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < sizeX; ++x) {
				for (int y = 0; y < sizeY; ++y) {
					// Bit 1 marks a blocked tile. When plane 1 has the bridge bit 2, the block is
					// stored one level lower, and on plane 0 that gives -1, which is skipped.
					if (1 == (region.tileSettings[plane][x][y] & 1)) {
						int level = plane;
						if ((region.tileSettings[1][x][y] & 2) == 2) {
							level = plane - 1;
						}

						// With no collision maps, nothing is marked.
						if (level >= 0 && collisionMaps != null) {
							collisionMaps[level].markBlocked(x, y, (byte) 61);
						}
					}
				}
			}
		}

		// Each load moves the offset by a small random step; values past either end are pinned to
		// a fixed end value.
		shadeOffsetX = OffsetMath.addScaledOffset((int) (Math.random() * 5.0), 2, 20711731, shadeOffsetX);
		if (-8 > shadeOffsetX * -1882252805) {
			shadeOffsetX = -165693848;
		}

		if (8 < shadeOffsetX * -1882252805) {
			shadeOffsetX = 165693848;
		}

		shadeOffsetY = OffsetMath.addScaledOffset((int) (Math.random() * 5.0), 2, 1892722837, shadeOffsetY);
		if (-16 > shadeOffsetY * -1801395523) {
			shadeOffsetY = -218794320;
		}

		if (16 < shadeOffsetY * -1801395523) {
			shadeOffsetY = 218794320;
		}

		for (int plane = 0; plane < 4; ++plane) {
			byte[][] shadows = WalkableMap.walkableRows[plane];
			// 5100 is 50² + 10² + 50², the squared length of the light vector (-50, -10, -50) used
			// at 85 and 360. (int) sqrt(5100) = 71, and 71 * 768 >> 8 = 213.
			int lightMagnitude = (int) Math.sqrt(5100.0) * 768 >> 8;

			// vertex light from the height slope, darkened by the surrounding shadow values
			for (int y = 1; y < sizeY - 1; ++y) {
				for (int x = 1; x < sizeX - 1; ++x) {
					int slopeX = heights[plane][x + 1][y]
							- heights[plane][x - 1][y];
					int slopeY = heights[plane][x][y + 1]
							- heights[plane][x][y - 1];
					int length = (int) Math.sqrt(
							IndexHelper.Arithmetic.multiplyAdd(slopeX, slopeX, 65536, slopeY * slopeY));
					int normalX = (slopeX << 8) / length;
					int normalY = 65536 / length;
					int normalZ = (slopeY << 8) / length;
					// The dot product with the light vector is divided by 213 and offset by 96.
					// For normal (0, 256, 0): -2560 / 213 = -12, so light = 84.
					int light = (normalZ * -50 + (normalY * -10 + normalX * -50)) / lightMagnitude + 96;
					// The centre counts 1/2, the x-1 and y-1 neighbours 1/4 each, and the x+1 and
					// y+1 neighbours 1/8 each.
					int shadow = (shadows[x + 1][y] >> 3)
							+ (shadows[x - 1][y] >> 2)
							+ (shadows[x][y - 1] >> 2)
							+ (shadows[x][y + 1] >> 3)
							+ (shadows[x][y] >> 1);
					shadeGrid[x][y] = light - shadow;
				}
			}

			// These per-row accumulators are reset for each plane and must hold at least sizeY
			// entries.
			for (int y = 0; y < sizeY; ++y) {
				SeedHolder.pool[y] = 0;
				SceneLocation.cachedIndices[y] = 0;
				LruCache.cache[y] = 0;
				GameShell.keyTable[y] = 0;
				WorldEntry.sortColumns[y] = 0;
			}

			// underlay colours are blended over a sliding window of 11x11 tiles
			for (int x = -5; x < sizeX + 5; ++x) {
				for (int y = 0; y < sizeY; ++y) {
					int addX = x + 5;
					if (addX >= 0 && addX < sizeX) {
						int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
						int underlayId = DisplayMode.overlayIds[plane][addX][y] & mask;
						// Ids are stored 1-based, and 0 means no underlay.
						if (underlayId > 0) {
							--underlayId;
							long key = underlayId;
							Underlay underlay = (Underlay) DefinitionCache.get(Underlay.cache, key);
							// A missing file still yields a default Underlay, which is cached so
							// the archive is not asked again.
							if (underlay == null) {
								byte[] data = ArchiveFiles.getFile(Underlay.archive, 1, underlayId, -138984167);
								underlay = new Underlay();
								if (data != null) {
									underlay.decode(new ByteStream(data), underlayId, (byte) 72);
								}

								underlay.postDecode(-2100096851);
								Underlay.cache.put(underlay, key);
							}

							SeedHolder.pool[y] += underlay.intensity * -634986741;
							SceneLocation.cachedIndices[y] += underlay.saturation
									* -1484197127;
							LruCache.cache[y] += underlay.lightness * 1152862637;
							GameShell.keyTable[y] += underlay.chroma * 669447941;
							WorldEntry.sortColumns[y]++;
						}
					}

					int removeX = x - 5;
					if (removeX >= 0 && removeX < sizeX) {
						int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
						int underlayId = DisplayMode.overlayIds[plane][removeX][y] & mask;
						if (underlayId > 0) {
							--underlayId;
							long key = underlayId;
							Underlay underlay = (Underlay) DefinitionCache.get(Underlay.cache, key);
							if (underlay == null) {
								byte[] data = ArchiveFiles.getFile(Underlay.archive, 1, underlayId, -138984167);
								underlay = new Underlay();
								if (data != null) {
									underlay.decode(new ByteStream(data), underlayId, (byte) 71);
								}

								underlay.postDecode(-2056778147);
								Underlay.cache.put(underlay, key);
							}

							SeedHolder.pool[y] -= underlay.intensity * -634986741;
							SceneLocation.cachedIndices[y] -= underlay.saturation
									* -1484197127;
							LruCache.cache[y] -= underlay.lightness * 1152862637;
							GameShell.keyTable[y] -= underlay.chroma * 669447941;
							WorldEntry.sortColumns[y]--;
						}
					}
				}

				// Only interior columns emit tiles, since corner heights and lights read x+1 and
				// y+1.
				if (x >= 1 && x < sizeX - 1) {
					int hueSum = 0;
					int saturationSum = 0;
					int lightnessSum = 0;
					int chromaSum = 0;
					int count = 0;

					// Rows slide the same way. At step y the running totals cover rows y-4 through
					// y+5 of the current column window.
					for (int y = -5; y < sizeY + 5; ++y) {
						int addY = y + 5;
						if (addY >= 0 && addY < sizeY) {
							hueSum += SeedHolder.pool[addY];
							saturationSum += SceneLocation.cachedIndices[addY];
							lightnessSum += LruCache.cache[addY];
							chromaSum += GameShell.keyTable[addY];
							count += WorldEntry.sortColumns[addY];
						}

						int removeY = y - 5;
						if (removeY >= 0 && removeY < sizeY) {
							hueSum -= SeedHolder.pool[removeY];
							saturationSum -= SceneLocation.cachedIndices[removeY];
							lightnessSum -= LruCache.cache[removeY];
							chromaSum -= GameShell.keyTable[removeY];
							count -= WorldEntry.sortColumns[removeY];
						}

						// In low detail, tiles with settings bit 16 are skipped unless plane 0
						// carries bit 2 at the same spot.
						if (y >= 1 && y < sizeY - 1
								&& (!client.lowDetail || 0 != (settings[0][x][y] & 2)
										|| 0 == (settings[plane][x][y] & 16))) {
							// Keeps the lowest plane that produced a visible tile.
							if (plane < maxPlane * 321698633) {
								maxPlane = -14080263 * plane;
							}

							int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
							int underlayId = DisplayMode.overlayIds[plane][x][y] & mask;
							int overlayId = mask & TileIdMap.flags[plane][x][y];
							if (underlayId > 0 || overlayId > 0) {
								int heightSW = heights[plane][x][y];
								int heightSE = heights[plane][x + 1][y];
								int heightNE = heights[plane][x + 1][y + 1];
								int heightNW = heights[plane][x][y + 1];
								int lightSW = shadeGrid[x][y];
								int lightSE = shadeGrid[x + 1][y];
								int lightNE = shadeGrid[x + 1][y + 1];
								int lightNW = shadeGrid[x][y + 1];
								int underlayHsl = -1;
								int minimapHsl = -1;
								if (underlayId > 0) {
									int hue = hueSum * 256 / chromaSum;
									// The tile itself lies inside its own window and has an
									// underlay, so count is at least 1 here.
									int saturation = saturationSum / count;
									int lightness = lightnessSum / count;
									underlayHsl = HslColor.computeIndex(hue, saturation,
											lightness, (byte) -46);
									// + binds tighter than &, so the offset is added first and the
									// hue wraps into 0..255. Lightness is clamped instead of
									// wrapped.
									int shadedHue = shadeOffsetX * -1882252805 + hue & 255;
									int shadedLightness = shadeOffsetY * -1801395523 + lightness;
									if (shadedLightness < 0) {
										shadedLightness = 0;
									} else if (shadedLightness > 255) {
										shadedLightness = 255;
									}

									minimapHsl = HslColor.computeIndex(shadedHue, saturation, shadedLightness,
											(byte) -12);
								}

								if (plane > 0) {
									boolean occludes = true;
									// A tile with no underlay whose shape value is non-zero does
									// not occlude.
									if (underlayId == 0 && Entry.underlayIds[plane][x][y] != 0) {
										occludes = false;
									}

									if (overlayId > 0
											&& !OverlayHelper.loadSyncEntry(overlayId - 1,
													380231315).occlude) {
										occludes = false;
									}

									if (occludes && heightSW == heightSE && heightSW == heightNE
											&& heightSW == heightNW) {
										// 0x924 is 4 | 32 | 256 | 2048. These are the floor flags
										// the occluder pass uses for levels 0 to 3, so a flat,
										// occluding tile above plane 0 is marked as a floor
										// candidate on every level.
										TileData.tileData[plane][x][y] |= 0x924;
									}
								}

								int minimapRgb = 0;
								// -1 means no underlay, which leaves the minimap colour at 0.
								if (minimapHsl != -1) {
									minimapRgb = Renderer.palette[Base64Tables
											.clampFraction(minimapHsl, 96, (byte) -37)];
								}

								if (overlayId == 0) {
									scene.addTile(plane, x, y, 0, 0, -1, heightSW, heightSE, heightNE, heightNW,
											Base64Tables.clampFraction(underlayHsl, lightSW,
													(byte) 14),
											Base64Tables.clampFraction(underlayHsl, lightSE,
													(byte) 46),
											Base64Tables.clampFraction(underlayHsl, lightNE,
													(byte) 11),
											Base64Tables.clampFraction(underlayHsl, lightNW,
													(byte) -10),
											0, 0, 0, 0, minimapRgb, 0);
								} else {
									int shape = Entry.underlayIds[plane][x][y] + 1;
									byte rotation = EventBase.shapes[plane][x][y];
									--overlayId;
									Overlay overlay = OverlayHelper.loadSyncEntry(overlayId,
											-564205642);
									int textureId = overlay.textureId * 1800770457;

									int overlayHsl;
									int overlayMinimapHsl;
									if (textureId >= 0) {
										overlayMinimapHsl = Renderer.state.textureProvider.averageRgb(textureId,
												79380993);
										overlayHsl = -1;
									} else if (-1763761349 * overlay.rgbColor == 16711935) {
										overlayHsl = -2;
										overlayMinimapHsl = -2;
										textureId = -1;
									} else {
										overlayHsl = HslColor.computeIndex(overlay.hue * -594391471,
												overlay.saturation * 823946833,
												overlay.lightness * -1375076023, (byte) -28);
										int shadedHue = shadeOffsetX * -1882252805
												+ overlay.hue * -594391471 & 255;
										int shadedLightness = shadeOffsetY * -1801395523
												+ overlay.lightness * -1375076023;
										if (shadedLightness < 0) {
											shadedLightness = 0;
										} else if (shadedLightness > 255) {
											shadedLightness = 255;
										}

										overlayMinimapHsl = HslColor.computeIndex(shadedHue,
												overlay.saturation * 823946833, shadedLightness,
												(byte) -61);
									}

									int overlayMinimapRgb = 0;
									if (-2 != overlayMinimapHsl) {
										overlayMinimapRgb = Renderer.palette[ColorMath.adjustLightness(
												overlayMinimapHsl, 96, 1745545405)];
									}

									// A secondary colour replaces the overlay minimap colour
									// computed above.
									if (overlay.rawColor * 621989845 != -1) {
										int shadedHue = overlay.secondaryHue * -1169962293
												+ shadeOffsetX * -1882252805 & 255;
										int shadedLightness = overlay.secondaryLightness * -800333745
												+ shadeOffsetY * -1801395523;
										if (shadedLightness < 0) {
											shadedLightness = 0;
										} else if (shadedLightness > 255) {
											shadedLightness = 255;
										}

										int secondaryHsl = HslColor.computeIndex(shadedHue,
												overlay.secondarySaturation * -289321653,
												shadedLightness, (byte) -73);
										overlayMinimapRgb = Renderer.palette[ColorMath.adjustLightness(
												secondaryHsl, 96, 723689)];
									}

									scene.addTile(plane, x, y, shape, rotation, textureId, heightSW,
											heightSE, heightNE, heightNW,
											Base64Tables.clampFraction(underlayHsl, lightSW,
													(byte) 69),
											Base64Tables.clampFraction(underlayHsl, lightSE,
													(byte) -15),
											Base64Tables.clampFraction(underlayHsl, lightNE,
													(byte) -73),
											Base64Tables.clampFraction(underlayHsl, lightNW,
													(byte) 9),
											ColorMath.adjustLightness(overlayHsl, lightSW, 1987766592),
											ColorMath.adjustLightness(overlayHsl, lightSE, 1109106348),
											ColorMath.adjustLightness(overlayHsl, lightNE, 1055303126),
											ColorMath.adjustLightness(overlayHsl, lightNW, 1210635106),
											minimapRgb, overlayMinimapRgb);
								}
							}
						}
					}
				}
			}

			for (int y = 1; y < sizeY - 1; ++y) {
				for (int x = 1; x < sizeX - 1; ++x) {
					int level = ResourceLoader.resolveLevel(region, plane, x, y, 93904454);
					scene.setTileLevel(plane, x, y, level);
				}
			}

			// Each plane reads only its own rows of these arrays, so they are released when the
			// plane is done. They must be filled again before another call.
			DisplayMode.overlayIds[plane] = null;
			TileIdMap.flags[plane] = null;
			Entry.underlayIds[plane] = null;
			EventBase.shapes[plane] = null;
			WalkableMap.walkableRows[plane] = null;
		}

		scene.applyLighting(-50, -10, -50);

		for (int x = 0; x < sizeX; ++x) {
			for (int y = 0; y < sizeY; ++y) {
				// Plane 1 tiles with the bridge bit are linked to the level below.
				if ((settings[1][x][y] & 2) == 2) {
					scene.linkBelow(x, y);
				}
			}
		}

		// merge flagged tiles into large occluder boxes per level
		if (Node3.hasOccluders(region, (byte) 1)) {
			int lastX = region.sizeX * 1099364355;
			int lastY = region.sizeY * 583189071;
			int[][][] occluderHeights = region.tileHeights;
			RegionGrid occluderScene = region.scene;
			// The three flags move up 3 bits per level: level 1 uses 8, 16, 32 and level 3 uses
			// 512, 1024, 2048.
			int wallFlagX = 1;
			int wallFlagY = 2;
			int floorFlag = 4;

			for (int level = 0; level < 4; ++level) {
				if (level > 0) {
					wallFlagX <<= 3;
					wallFlagY <<= 3;
					floorFlag <<= 3;
				}

				for (int plane = 0; plane <= level; ++plane) {
					for (int y = 0; y <= lastY; ++y) {
						for (int x = 0; x <= lastX; ++x) {
							if (0 != (TileData.tileData[plane][x][y] & wallFlagX)) {
								int minY;
								for (minY = y; minY > 0
										&& 0 != (TileData.tileData[plane][x][minY - 1]
												& wallFlagX); --minY) {
								}

								int maxY;
								for (maxY = y; maxY < lastY
										&& 0 != (TileData.tileData[plane][x][maxY + 1]
												& wallFlagX); ++maxY) {
								}

								// The run is stretched down, then up to the current level, only
								// while every tile of the run carries the flag on that plane.
								int lowPlane = plane;
								lowerPlanes:

								while (lowPlane > 0) {
									for (int scanY = minY; scanY <= maxY; ++scanY) {
										if (0 == (TileData.tileData[lowPlane - 1][x][scanY]
												& wallFlagX)) {
											break lowerPlanes;
										}
									}

									--lowPlane;
								}

								int highPlane = plane;
								upperPlanes:

								while (highPlane < level) {
									for (int scanY = minY; scanY <= maxY; ++scanY) {
										if (0 == (TileData.tileData[highPlane + 1][x][scanY]
												& wallFlagX)) {
											break upperPlanes;
										}
									}

									++highPlane;
								}

								int area = (maxY - minY + 1) * (highPlane + 1 - lowPlane);
								if (area >= 8) {
									int top = occluderHeights[highPlane][x][minY] - 240;
									int bottom = occluderHeights[lowPlane][x][minY];
									int worldX = x * 128;
									occluderScene.addOccluder(level, 1, worldX, worldX, minY * 128,
											maxY * 128 + 128, top, bottom);

									// Cleared flags stop these tiles from being merged into a
									// second occluder on a later scan.
									for (; lowPlane <= highPlane; ++lowPlane) {
										for (int clearY = minY; clearY <= maxY; ++clearY) {
											TileData.tileData[lowPlane][x][clearY] &= ~wallFlagX;
										}
									}
								}
							}

							if (0 != (TileData.tileData[plane][x][y] & wallFlagY)) {
								int minX;
								for (minX = x; minX > 0
										&& 0 != (TileData.tileData[plane][minX - 1][y]
												& wallFlagY); --minX) {
								}

								int maxX;
								for (maxX = x; maxX < lastX
										&& 0 != (TileData.tileData[plane][maxX + 1][y]
												& wallFlagY); ++maxX) {
								}

								int lowPlane = plane;
								lowerPlanes:

								while (lowPlane > 0) {
									for (int scanX = minX; scanX <= maxX; ++scanX) {
										if (0 == (TileData.tileData[lowPlane - 1][scanX][y]
												& wallFlagY)) {
											break lowerPlanes;
										}
									}

									--lowPlane;
								}

								int highPlane = plane;
								upperPlanes:

								while (highPlane < level) {
									for (int scanX = minX; scanX <= maxX; ++scanX) {
										if (0 == (TileData.tileData[highPlane + 1][scanX][y]
												& wallFlagY)) {
											break upperPlanes;
										}
									}

									++highPlane;
								}

								int area = ch.qos.logback.core.joran.action.a_2.a(maxX, minX, 1,
										highPlane + 1 - lowPlane);
								if (area >= 8) {
									int top = occluderHeights[highPlane][minX][y] - 240;
									int bottom = occluderHeights[lowPlane][minX][y];
									int worldY = y * 128;
									occluderScene.addOccluder(level, 2, minX * 128, maxX * 128 + 128,
											worldY, worldY, top, bottom);

									for (; lowPlane <= highPlane; ++lowPlane) {
										for (int clearX = minX; clearX <= maxX; ++clearX) {
											int[] column = TileData.tileData[lowPlane][clearX];
											column[y] = ~wallFlagY & column[y];
										}
									}
								}
							}

							if (0 != (TileData.tileData[plane][x][y] & floorFlag)) {
								int minY;
								for (minY = y; minY > 0
										&& 0 != (TileData.tileData[plane][x][minY - 1]
												& floorFlag); --minY) {
								}

								int maxY;
								for (maxY = y; maxY < lastY
										&& 0 != (TileData.tileData[plane][x][maxY + 1]
												& floorFlag); ++maxY) {
								}

								int lowX = x;
								lowerRows:

								while (lowX > 0) {
									for (int scanY = minY; scanY <= maxY; ++scanY) {
										if (0 == (TileData.tileData[plane][lowX - 1][scanY]
												& floorFlag)) {
											break lowerRows;
										}
									}

									--lowX;
								}

								int highX = x;
								upperRows:

								while (highX < lastX) {
									for (int scanY = minY; scanY <= maxY; ++scanY) {
										if (0 == (TileData.tileData[plane][highX + 1][scanY]
												& floorFlag)) {
											break upperRows;
										}
									}

									++highX;
								}

								int area = ch.qos.logback.core.joran.action.a_2.a(maxY, minY, 1,
										highX - lowX + 1);
								// Floor occluders need an area of 4, where wall occluders need 8.
								if (area >= 4) {
									int height = occluderHeights[plane][lowX][minY];
									occluderScene.addOccluder(level, 4, lowX * 128, highX * 128 + 128,
											minY * 128, maxY * 128 + 128, height, height);

									for (; lowX <= highX; ++lowX) {
										for (int clearY = minY; clearY <= maxY; ++clearY) {
											TileData.tileData[plane][lowX][clearY] &= ~floorFlag;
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

	/**
	 * Returns false if any referenced loc definition is not ready, after reading the whole stream.
	 */
	public static final boolean readObjectData(byte[] data, int baseX, int baseY) {
		ByteStream stream = new ByteStream(data);
		int loc = -1;
		boolean ok = true;

		int loc2;
		// Loc ids are delta-coded from -1, so a first delta of 1 gives id 0. A delta of 0 ends the
		// list.
		while ((loc2 = stream.readSmartLong(-53317489)) != 0) {
			loc += loc2;
			int pos = 0;
			int attr = 0;

			while (true) {
				if (pos == 0) {
					int tmp = ByteStream.readSmartShort(stream, 1904160632);
					if (tmp == 0) {
						break;
					}

					// A zero value ends the placements of this loc, so stored values are one above
					// the real delta.
					attr += tmp - 1;
					// Only the upper six bits of the byte are kept.
					int orientation = ByteStream.readUByte(stream, (byte) -88) >> 2;
					int x = baseX + (attr >> 6 & 0xf118d8b8);
					int y = baseY + (0x75c980de & attr);
					if (x > 0 && y > 0 && x < 103 && y < 390314479) {
						LocDef def = EntityTable.getLoc(loc, 732107367);
						if (orientation != 22 || !client.lowDetail || -1022773389 * def.interactMode != 0
								|| 1 == -1822385898 * def.clipMode || def.solidGround) {
							if (!def.isReady(-1150841638)) {
								client.missingLocCount -= 1820840123;
								ok = false;
							}

							// After the first accepted placement, the rest of this loc's entries
							// are only read past.
							pos = 1;
						}
					}
				} else {
					if (ByteStream.readSmartShort(stream, 1128079218) == 0) {
						break;
					}

					ByteStream.readUByte(stream, (byte) -37);
				}
			}
		}

		return ok;
	}

}
