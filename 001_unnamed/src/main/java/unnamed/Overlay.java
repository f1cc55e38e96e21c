/*
 * Loads overlay floor definitions from archive group 4 through a shared LRU cache. Each lookup
 * decodes an opcode stream into colour and texture fields, then derives HSL values from the stored
 * colours. The static renderTiles builds a loaded scene's terrain: it marks blocked tiles,
 * computes per-vertex shading, blends underlay colours over a sliding window and adds underlay and
 * overlay tiles to the region grid. It then merges flagged tiles into occluder boxes. Fields hold
 * products with integer multipliers, and the getters and renderTiles read them back through the
 * paired multipliers. A lookup must decode before it calls finishDecode, because the HSL fields
 * come from the decoded colours.
 */
package unnamed;

import util.IntMath;
import geometry.VectorMath;

/**
 * The Definition hooks decode and init route to decodeAll and finishDecode, the same two steps the
 * static lookups run.
 */
public class Overlay extends Definition {
	/**
	 * Source for every lookup, which reads group 4 of it; it is replaced through setArchive.
	 */
	static Archive archive;
	public static final int RESERVED_VALUE = 40;
	/**
	 * Holds up to 64 decoded overlays keyed by id. The four lookup methods share it, and
	 * flushCache and clearCache empty it.
	 */
	static LruCache cache = new LruCache(64);
	/**
	 * Opcode 1 sets this field. finishDecode converts its read-back value to the primary hue,
	 * saturation and lightness, and renderTiles treats a read-back value of 16711935 as "no
	 * overlay colour".
	 */
	public int textureId;
	/**
	 * Opcode 2 reads this as one unsigned byte. renderTiles reads it back as a texture index,
	 * where a negative value means the overlay is coloured rather than textured.
	 */
	public int rgbColor;
	/**
	 * Cleared by opcode 5. renderTiles then stops an upper-plane tile with this overlay from
	 * receiving the flat-floor occluder bits.
	 */
	public boolean occlude;
	/**
	 * Opcode 7 sets this field. A read-back value of -1 means there is no secondary colour;
	 * otherwise finishDecode derives the secondary HSL fields from it.
	 */
	public int rawColor;
	public int hue;
	public int saturation;
	public int lightness;
	/**
	 * These three fields are copies of hue, saturation and lightness taken after converting
	 * rawColor, before the primary conversion overwrites those fields.
	 */
	public int secondaryHue;
	public int secondarySaturation;
	public int secondaryLightness;

	/**
	 * These defaults stay in effect when the archive has no data for an id or the stream omits the
	 * matching opcode.
	 */
	public Overlay() {
		textureId = 0;
		rgbColor = 1299705687;
		occlude = true;
		rawColor = -486928765;
	}

	/**
	 * A cache hit returns the shared instance, so any change a caller makes to it is seen by later
	 * lookups. On a miss, a missing archive file still produces a default overlay, which is
	 * finished and cached like a decoded one.
	 */
	public static Overlay lookupOverlay(int id) {
		Overlay overlay = (Overlay) LruCache.lookup(cache, id);
		if (overlay != null) {
			return overlay;
		}
		overlay = new Overlay();
		byte[] data = Archive.getFile(archive, 4, id, -138984167);
		if (data != null) {
			overlay.decodeAll(new ByteStream(data), id, -2131371087);
		}
		// Runs even when no data was found, so the HSL fields are always derived. Its argument
		// -2022449053 is below -2009734581, so finishDecode does not return early.
		overlay.finishDecode(-2022449053);
		cache.put(overlay, id);
		return overlay;
	}

	/**
	 * Builds one loaded scene's terrain in three passes. The first marks blocked tiles in the
	 * collision maps and computes shading and blended colours. The second adds each tile to the
	 * region grid, then applies lighting and bridges. The third merges flagged tiles into
	 * occluders. guard must be nonzero, because zero makes the method throw or return partway
	 * through. Each plane's underlay, overlay, shape, rotation and shade arrays are released when
	 * that plane is done, so they must be filled again before another call.
	 */
	public static final void renderTiles(Node3 scene, byte guard) {
		try {
			// Scene sizes are stored multiplied and read back here, and the same read-back is done
			// again before the occluder pass.
			int sizeX = scene.sizeX * 1099364355;
			int sizeY = scene.sizeY * 583189071;
			int[][][] heights = scene.heights;
			byte[][][] flags = scene.flags;
			RegionGrid regions = scene.grid;
			Callback[] callbacks = scene.collisionMaps;
			// Mark flagged tiles, one plane lower where the tile is bridged
			for (int plane = 0; plane < 4; plane++) {
				for (int x = 0; x < sizeX; x++) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					for (int y = 0; y < sizeY; y++) {
						byte[][][] tileFlags = scene.flags;
						if (1 == (tileFlags[plane][x][y] & 0x1)) {
							int collisionPlane;
							// The bridge bit is always read from plane 1. When it is set, the
							// tile's collision goes one plane down, so plane 0 gives -1 and is
							// skipped. Example: a flagged tile on plane 2 under a bridge marks
							// callbacks[1].
							if ((tileFlags[1][x][y] & 0x2) == 2) {
								if (guard == 0) {
									return;
								}
								collisionPlane = plane - 1;
							} else {
								collisionPlane = plane;
							}
							if (collisionPlane >= 0) {
								if (guard == 0) {
									throw new IllegalStateException();
								}
								// With no collision maps, the marking is skipped but the rest of
								// the build still runs.
								if (callbacks != null) {
									callbacks[collisionPlane].markBlocked(x, y, (byte) 69);
								}
							}
						}
					}
				}
			}
			// Each call moves the global hue and lightness offsets by a random step through
			// IntMath.scaledDelta. The hue offset is then held within -8..8 and the lightness
			// offset within -16..16, as read back through their multipliers. Every hue and
			// lightness computed below includes these offsets.
			MapLoader.shadeOffsetX = IntMath.scaledDelta((int) (Math.random() * 5.0D), 2, 20711731, MapLoader.shadeOffsetX);
			if (MapLoader.shadeOffsetX * -1882252805 < -8) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				MapLoader.shadeOffsetX = -165693848;
			}
			if (MapLoader.shadeOffsetX * -1882252805 > 8) {
				if (guard == 0) {
					return;
				}
				MapLoader.shadeOffsetX = 165693848;
			}
			MapLoader.shadeOffsetY = IntMath.scaledDelta((int) (5.0D * Math.random()), 2, 1892722837, MapLoader.shadeOffsetY);
			if (MapLoader.shadeOffsetY * -1801395523 < -16) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				MapLoader.shadeOffsetY = -218794320;
			}
			if (MapLoader.shadeOffsetY * -1801395523 > 16) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				MapLoader.shadeOffsetY = 218794320;
			}
			for (int plane = 0; plane < 4; plane++) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				byte[][] shadows = WalkableMap.shadeLevels[plane];
				// The cast binds before the multiply: sqrt(5100) is 71.41, which truncates to 71,
				// then 71*768 = 54528, and 54528 >> 8 = 213.
				int lightMagnitude = (int) Math.sqrt(5100.0D) * 768 >> 8;
				int lastY = sizeY - 1;
				// Shading Calculation
				for (int y = 1; y < lastY; y++) {
					for (int x = 1; x < sizeX - 1; x++) {
						if (guard == 0) {
							return;
						}
						int[][] planeHeights = heights[plane];
						// Height differences across the neighbours give the slope. normalZ is
						// 65536/length, the vertical component on a 256 scale, and normalX is
						// scaled the same way.
						int slopeX = planeHeights[x + 1][y] - planeHeights[x - 1][y];
						int slopeY = planeHeights[x][y + 1] - planeHeights[x][y - 1];
						int length = (int) Math.sqrt(VectorMath.lengthSquared(slopeX, slopeX, 65536, slopeY * slopeY));
						int normalX = (slopeX << 8) / length;
						int normalZ = 65536 / length;
						// The light direction (-50, -10, -50) is the same one later passed to
						// applyLighting, and 96 is the base brightness.
						int shade = LinearMath.linear((slopeY << 8) / length, -50, normalZ * -10 + normalX * -50, lightMagnitude) + 96;
						byte[] shadowRow = shadows[x];
						// Blurs the shadow map with weights of 1/2 for the centre, 1/4 for the
						// west and south neighbours and 1/8 for the east and north neighbours.
						// Example: all five at 16 give 8+4+4+2+2 = 20, which is subtracted from
						// the shade.
						int shadow = (shadows[x + 1][y] >> 3) + (shadows[x - 1][y] >> 2) + (shadowRow[y - 1] >> 2) + (shadowRow[y + 1] >> 3) + (shadowRow[y] >> 1);
						MapLoader.shadeGrid[x][y] = shade - shadow;
					}
				}

				// These five arrays are per-row running sums of hue, saturation, lightness, chroma
				// and tile count. They are zeroed for each plane before the column sweep.
				for (int y = 0; y < sizeY; y++) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					SeedHolder.pool[y] = 0;
					SceneLocation.cachedIndices[y] = 0;
					PfNameComparator.cache[y] = 0;
					GameShell.keyTable[y] = 0;
					WorldEntry.sortColumns[y] = 0;
				}
				// Underlay colours are blended over a sliding window five tiles each way
				for (int x = -5; x < sizeX + 5; x++) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					for (int y = 0; y < sizeY; y++) {
						if (guard == 0) {
							return;
						}
						// Column x+5 enters and column x-5 leaves in the same iteration, so
						// afterwards the row sums cover columns x-4 to x+5. Example: x = 1 covers
						// columns -3 to 6, clipped to 0 to 6.
						int addX = x + 5;
						if (addX >= 0) {
							if (guard == 0) {
								return;
							}
							if (addX < sizeX) {
								if (guard == 0) {
									throw new IllegalStateException();
								}
								int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
								int underlayId = DisplayMode.tileUnderlays[plane][addX][y] & mask;
								// Stored ids are one-based, and 0 means no underlay. The id is
								// decremented before the cache and archive lookup.
								if (underlayId > 0) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									underlayId--;
									long key = underlayId;
									// Fills the HslColor cache the same way lookupOverlay fills
									// its own: look up, decode if data exists, update, then store.
									HslColor color = (HslColor) LruCache.lookup(HslColor.modelCache, key);
									if (color != null) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
									} else {
										byte[] data = Archive.getFile(HslColor.sceneContext, 1, underlayId, -138984167);
										color = new HslColor();
										if (data != null) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											color.readOpcodes(new ByteStream(data), underlayId, (byte) 67);
										}
										color.updateColor(-2035936004);
										HslColor.modelCache.put(color, key);
									}
									// The hue sum is later divided by the chroma sum, which
									// weights hue by chroma, while saturation and lightness are
									// divided by the tile count.
									SeedHolder.pool[y] += color.intensity * -634986741;
									SceneLocation.cachedIndices[y] += color.saturation * -1484197127;
									PfNameComparator.cache[y] += color.lightness * 1152862637;
									GameShell.keyTable[y] += color.chroma * 669447941;
									WorldEntry.sortColumns[y]++;
								}
							}
						}
						// This mirrors the add step with the same colour values, so a column's
						// contribution cancels exactly when it leaves the window.
						int removeX = x - 5;
						if (removeX >= 0 && removeX < sizeX) {
							if (guard == 0) {
								throw new IllegalStateException();
							}
							int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
							int underlayId = DisplayMode.tileUnderlays[plane][removeX][y] & mask;
							if (underlayId > 0) {
								underlayId--;
								long key = underlayId;
								HslColor color = (HslColor) LruCache.lookup(HslColor.modelCache, key);
								if (color != null) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
								} else {
									byte[] data = Archive.getFile(HslColor.sceneContext, 1, underlayId, -138984167);
									color = new HslColor();
									if (data != null) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
										color.readOpcodes(new ByteStream(data), underlayId, (byte) 126);
									}
									color.updateColor(-2093127817);
									HslColor.modelCache.put(color, key);
								}
								SeedHolder.pool[y] -= color.intensity * -634986741;
								SceneLocation.cachedIndices[y] -= color.saturation * -1484197127;
								PfNameComparator.cache[y] -= color.lightness * 1152862637;
								GameShell.keyTable[y] -= color.chroma * 669447941;
								WorldEntry.sortColumns[y]--;
							}
						}
					}

					// Tiles are emitted only for interior columns 1 to sizeX-2, the same range the
					// shade grid covers.
					if (x >= 1) {
						if (guard == 0) {
							return;
						}
						if (x < sizeX - 1) {
							int hueSum = 0;
							int saturationSum = 0;
							int lightnessSum = 0;
							int chromaSum = 0;
							int count = 0;
							// The same add-then-remove sweep runs along y, using local sums that
							// restart for each column. It covers rows y-4 to y+5 and combines the
							// column window into a 10x10 tile area.
							for (int y = -5; y < sizeY + 5; y++) {
								if (guard == 0) {
									throw new IllegalStateException();
								}
								int addY = y + 5;
								if (addY >= 0 && addY < sizeY) {
									if (guard == 0) {
										return;
									}
									hueSum += SeedHolder.pool[addY];
									saturationSum += SceneLocation.cachedIndices[addY];
									lightnessSum += PfNameComparator.cache[addY];
									chromaSum += GameShell.keyTable[addY];
									count += WorldEntry.sortColumns[addY];
								}

								int removeY = y - 5;
								if (removeY >= 0) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									if (removeY < sizeY) {
										hueSum -= SeedHolder.pool[removeY];
										saturationSum -= SceneLocation.cachedIndices[removeY];
										lightnessSum -= PfNameComparator.cache[removeY];
										chromaSum -= GameShell.keyTable[removeY];
										count -= WorldEntry.sortColumns[removeY];
									}
								}

								if (y >= 1) {
									if (guard == 0) {
										return;
									}
									if (y < lastY) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
										// When hidden tiles are skipped, a tile with bit 0x10 on
										// its plane is dropped unless plane 0 has the bridge bit.
										// The continue is safe because the window sums were
										// already updated for this row.
										if (client.skipHiddenTiles) {
											if (guard == 0) {
												return;
											}
											if ((flags[0][x][y] & 0x2) == 0) {
												if (guard == 0) {
													throw new IllegalStateException();
												}
												if ((flags[plane][x][y] & 0x10) != 0) {
													if (guard == 0) {
														throw new IllegalStateException();
													}
													continue;
												}
											}
										}
										// Lowers the shared lowest-drawn-plane value whenever a
										// lower plane produces a tile.
										if (plane < MapLoader.maxPlane * 321698633) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											MapLoader.maxPlane = -14080263 * plane;
										}

										int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
										int underlayId = DisplayMode.tileUnderlays[plane][x][y] & mask;
										int overlayId = mask & TileIdMap.tileOverlays[plane][x][y];
										// A tile with neither an underlay nor an overlay is
										// skipped before any heights or colours are read.
										if (underlayId <= 0) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											if (overlayId <= 0) {
												continue;
											}
											if (guard == 0) {
												return;
											}
										}
										// Corner heights are taken in the order SW (x,y), SE
										// (x+1,y), NE (x+1,y+1), NW (x,y+1). The shade values
										// follow the same order.
										int[][] planeHeights = heights[plane];
										int[] column = planeHeights[x];
										int heightSw = column[y];
										int[] nextColumn = planeHeights[x + 1];
										int heightSe = nextColumn[y];
										int heightNe = nextColumn[y + 1];
										int heightNw = column[y + 1];

										int[][] shadeGrid = MapLoader.shadeGrid;
										int shadeSw = shadeGrid[x][y];
										int shadeSe = shadeGrid[x + 1][y];
										int shadeNe = shadeGrid[x + 1][y + 1];
										int shadeNw = shadeGrid[x][y + 1];

										int shadedColor;
										int baseColor;
										if (underlayId > 0) {
											// count is at least 1 here, because this tile's own
											// underlay lies inside the 10x10 window. baseColor
											// leaves out the global offsets, while shadedColor
											// includes them. The hue wraps with & 0xFF: an offset
											// of 5 plus 253 gives 258 & 0xFF = 2. Lightness is
											// clamped to 0 to 255.
											int blendedHue = hueSum * 256 / chromaSum;
											int blendedSaturation = saturationSum / count;
											int blendedLightness = lightnessSum / count;
											baseColor = LayerType.computeIndex(blendedHue, blendedSaturation, blendedLightness, (byte) -10);
											int offsetHue = MapLoader.shadeOffsetX * -1882252805 + blendedHue & 0xFF;
											int offsetLightness = MapLoader.shadeOffsetY * -1801395523 + blendedLightness;
											if (offsetLightness < 0) {
												offsetLightness = 0;
											} else if (offsetLightness > 255) {
												if (guard == 0) {
													throw new IllegalStateException();
												}
												offsetLightness = 255;
											}
											shadedColor = LayerType.computeIndex(offsetHue, blendedSaturation, offsetLightness, (byte) -106);
										} else {
											// -1 marks "no underlay" for the vertex colours and
											// makes underlayRgb 0.
											shadedColor = -1;
											baseColor = -1;
										}

										// Only planes above 0 can get the flat-floor bits. The
										// tile counts as occluding if it has an underlay, or if it
										// has no underlay and shape 0. An overlay whose occlude
										// flag is false overrides both cases.
										if (plane > 0) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											boolean occludes;
											if (underlayId == 0) {
												if (guard == 0) {
													throw new IllegalStateException();
												}
												if (Entry.tileShapes[plane][x][y] != 0) {
													if (guard == 0) {
														throw new IllegalStateException();
													}
													occludes = false;
												} else {
													occludes = true;
												}
											} else {
												occludes = true;
											}
											if (overlayId > 0) {
												if (guard == 0) {
													throw new IllegalStateException();
												}
												if (!SyncMode.loadSyncEntry(overlayId - 1, 143150502).occlude) {
													if (guard == 0) {
														throw new IllegalStateException();
													}
													occludes = false;
												}
											}
											if (occludes && heightSw == heightSe) {
												if (guard == 0) {
													throw new IllegalStateException();
												}
												if (heightSw == heightNe && heightSw == heightNw) {
													if (guard == 0) {
														return;
													}
													// 0x924 is mask4 shifted by 0, 3, 6 and 9 bits
													// (4+32+256+2048), so the tile feeds a floor
													// occluder at every level of the occluder pass. It
													// is set only when all four corners are equally
													// high.
													scene.tileFlags[plane][x][y] |= 0x924;
												}
											}
										}

										int underlayRgb;
										if (shadedColor != -1) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											// This colour comes from the offset shadedColor at a
											// fixed lightness of 96, not from the per-corner
											// shade.
											underlayRgb = Renderer.palette[TriangleRenderer.adjustLightness(shadedColor, 96)];
										} else {
											underlayRgb = 0;
										}

										// Without an overlay the tile is added with shape 0,
										// rotation 0, texture -1 and zero overlay colours.
										if (overlayId == 0) {
											regions.addTile(plane, x, y, 0, 0, -1, heightSw, heightSe, heightNe, heightNw, TriangleRenderer.adjustLightness(baseColor, shadeSw), TriangleRenderer.adjustLightness(baseColor, shadeSe), TriangleRenderer.adjustLightness(baseColor, shadeNe), TriangleRenderer.adjustLightness(baseColor, shadeNw), 0, 0, 0, 0, underlayRgb, 0);
										} else {
											// The shape is passed one higher than the stored
											// value, and the overlay id is made zero-based before
											// the definition is fetched.
											int shape = Entry.tileShapes[plane][x][y] + 1;
											byte rotation = EventBase.tileRotations[plane][x][y];
											overlayId--;
											Overlay overlay = SyncMode.loadSyncEntry(overlayId, 614173558);
											int texture = overlay.rgbColor * 1800770457;
											int overlayColor;
											int overlayHsl;
											// A texture index of 0 or more takes its colour from
											// the texture source and gives no HSL colour (-1). The
											// special textureId value sets both colours to -2 and
											// the texture to -1. Any other overlay gets its HSL
											// colour from its own hue, saturation and lightness,
											// with the global offsets applied the same way as for
											// underlays.
											if (texture >= 0) {
												if (guard == 0) {
													throw new IllegalStateException();
												}
												overlayColor = Renderer.state.listener.getColorAt(texture, 1205864267);
												overlayHsl = -1;
											} else if (overlay.textureId * -1763761349 == 16711935) {
												overlayColor = -2;
												overlayHsl = -2;
												texture = -1;
											} else {
												overlayHsl = LayerType.computeIndex(overlay.hue * -594391471, overlay.saturation * 823946833, overlay.lightness * -1375076023, (byte) -35);
												int offsetHue = 0xFF & MapLoader.shadeOffsetX * -1882252805 + overlay.hue * -594391471;
												int offsetLightness = MapLoader.shadeOffsetY * -1801395523 + overlay.lightness * -1375076023;
												if (offsetLightness < 0) {
													if (guard == 0) {
														throw new IllegalStateException();
													}
													offsetLightness = 0;
												} else if (offsetLightness > 255) {
													offsetLightness = 255;
												}

												overlayColor = LayerType.computeIndex(offsetHue, overlay.saturation * 823946833, offsetLightness, (byte) -117);
											}

											int overlayRgb;
											// -2 gives an overlayRgb of 0.
											if (-2 != overlayColor) {
												if (guard == 0) {
													throw new IllegalStateException();
												}
												overlayRgb = Renderer.palette[SceneTiles.adjustLightness(overlayColor, 96)];
											} else {
												overlayRgb = 0;
											}

											// When the overlay has a secondary colour, that colour
											// replaces the overlay's flat RGB value. The
											// per-corner overlay colours still use the primary HSL
											// colour.
											if (overlay.rawColor * 621989845 != -1) {
												if (guard == 0) {
													throw new IllegalStateException();
												}
												int secondaryHue = MapLoader.shadeOffsetX * -1882252805 + overlay.secondaryHue * -1169962293 & 0xFF;
												int secondaryLightness = overlay.secondaryLightness * -800333745;
												int offsetLightness = MapLoader.shadeOffsetY * -1801395523 + secondaryLightness;
												if (offsetLightness < 0) {
													offsetLightness = 0;
												} else if (offsetLightness > 255) {
													if (guard == 0) {
														throw new IllegalStateException();
													}
													offsetLightness = 255;
												}
												int secondaryColor = LayerType.computeIndex(secondaryHue, overlay.secondarySaturation * -289321653, offsetLightness, (byte) -37);
												overlayRgb = Renderer.palette[SceneTiles.adjustLightness(secondaryColor, 96)];
											}

											regions.addTile(plane, x, y, shape, rotation, texture, heightSw, heightSe, heightNe, heightNw, TriangleRenderer.adjustLightness(baseColor, shadeSw), TriangleRenderer.adjustLightness(baseColor, shadeSe), TriangleRenderer.adjustLightness(baseColor, shadeNe), TriangleRenderer.adjustLightness(baseColor, shadeNw), SceneTiles.adjustLightness(overlayHsl, shadeSw), SceneTiles.adjustLightness(overlayHsl, shadeSe), SceneTiles.adjustLightness(overlayHsl, shadeNe), SceneTiles.adjustLightness(overlayHsl, shadeNw), underlayRgb, overlayRgb);
										}
									}
								}
							}
						}
					}
				}

				for (int y = 1; y < lastY; y++) {
					for (int x = 1; x < sizeX - 1; x++) {
						if (guard == 0) {
							return;
						}
						// Each interior tile's level is resolved from the scene and stored in the
						// grid.
						regions.setTileLevel(plane, x, y, ResourceLoader.resolveLevel(scene, plane, x, y, 1572018423));
					}
				}

				// Releases this plane's inputs once the tiles are built, so they are read exactly
				// once per call.
				DisplayMode.tileUnderlays[plane] = null;
				TileIdMap.tileOverlays[plane] = null;
				Entry.tileShapes[plane] = null;
				EventBase.tileRotations[plane] = null;
				WalkableMap.shadeLevels[plane] = null;
			}
			// Uses the same light vector as the vertex shading above.
			regions.applyLighting(-50, -10, -50);
			for (int x = 0; x < sizeX; x++) {
				for (int y = 0; y < sizeY; y++) {
					// As in the collision pass, the bridge bit is read from plane 1.
					if ((flags[1][x][y] & 0x2) == 2) {
						if (guard == 0) {
							throw new IllegalStateException();
						}
						regions.setBridge(x, y);
					}
				}
			}
			if (!Node3.occlusionEnabled(scene, (byte) 1)) {
				return;
			}
			if (guard == 0) {
				throw new IllegalStateException();
			}
			// These loops run to maxX and maxY inclusive, so tileFlags needs sizeX+1 by sizeY+1
			// entries on each plane.
			int maxX = scene.sizeX * 1099364355;
			int maxY = scene.sizeY * 583189071;
			int[][][] tileHeights = scene.heights;
			RegionGrid occluderRegion = scene.grid;
			// mask1 marks walls along y (occluder type 1), mask2 walls along x (type 2) and mask4
			// floors (type 4). They move up 3 bits per level: at level 2 they are 64, 128 and 256.
			int mask2 = 2;
			int mask4 = 4;
			int mask1 = 1;
			// Merge runs of flagged tiles into occluder boxes
			for (int level = 0; level < 4; level++) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				if (level > 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					mask2 <<= 3;
					mask1 <<= 3;
					mask4 <<= 3;
				}

				// Level L combines the flags of planes 0 to L.
				for (int plane = 0; plane <= level; plane++) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					for (int y = 0; y <= maxY; y++) {
						if (guard == 0) {
							return;
						}
						for (int x = 0; x <= maxX; x++) {
							if (guard == 0) {
								throw new IllegalStateException();
							}
							if ((scene.tileFlags[plane][x][y] & mask1) != 0) {
								if (guard == 0) {
									throw new IllegalStateException();
								}
								// Extends a run along y through contiguous flagged tiles in column
								// x, then extends the plane range down and up while every tile in
								// the run is flagged. The run needs at least 8 tile-planes: a run
								// of 4 tiles over 2 planes qualifies, 7 tiles on one plane does
								// not.
								int minY = y;
								while (minY > 0 && (scene.tileFlags[plane][x][minY - 1] & mask1) != 0) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									minY--;
								}
								int maxYRun = y;
								while (maxYRun < maxY) {
									if (guard == 0) {
										return;
									}
									if ((scene.tileFlags[plane][x][maxYRun + 1] & mask1) == 0) {
										break;
									}
									if (guard == 0) {
										throw new IllegalStateException();
									}
									maxYRun++;
								}
								int minPlane = plane;
								lowerPlanes:
								while (minPlane > 0) {
									for (int tileY = minY; tileY <= maxYRun; tileY++) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
										if ((scene.tileFlags[minPlane - 1][x][tileY] & mask1) == 0) {
											break lowerPlanes;
										}
									}
									minPlane--;
								}
								int maxPlane = plane;
								upperPlanes:
								while (maxPlane < level) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									for (int tileY = minY; tileY <= maxYRun; tileY++) {
										if ((scene.tileFlags[maxPlane + 1][x][tileY] & mask1) == 0) {
											if (guard == 0) {
												return;
											}
											break upperPlanes;
										}
									}
									maxPlane++;
								}
								if ((maxYRun - minY + 1) * (maxPlane + 1 - minPlane) >= 8) {
									if (guard == 0) {
										return;
									}
									// top is the highest plane's height at the run start, less
									// 240, and bottom is the lowest plane's height there.
									int top = tileHeights[maxPlane][x][minY] - 240;
									int bottom = tileHeights[minPlane][x][minY];
									int worldX = x * 128;
									// Both x bounds are x*128, so this is a flat plane at constant
									// x. It spans from minY*128 to the far edge of the last tile
									// at maxYRun*128+128.
									occluderRegion.addOccluder(level, 1, worldX, worldX, minY * 128, maxYRun * 128 + 128, top, bottom);
									// Clears the bit on every merged tile, so later tiles in the
									// same run do not create duplicate occluders.
									for (; minPlane <= maxPlane; minPlane++) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
										for (int tileY = minY; tileY <= maxYRun; tileY++) {
											scene.tileFlags[minPlane][x][tileY] &= ~mask1;
										}
									}
								}
							}
							// Works the same as the mask1 case, but the run extends along x and
							// the occluder sits at constant y.
							if ((scene.tileFlags[plane][x][y] & mask2) != 0) {
								if (guard == 0) {
									throw new IllegalStateException();
								}
								int minX = x;
								while (minX > 0) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									if ((scene.tileFlags[plane][minX - 1][y] & mask2) == 0) {
										break;
									}
									if (guard == 0) {
										throw new IllegalStateException();
									}
									minX--;
								}
								int maxXRun = x;
								while (maxXRun < maxX) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									if ((scene.tileFlags[plane][maxXRun + 1][y] & mask2) == 0) {
										break;
									}
									if (guard == 0) {
										return;
									}
									maxXRun++;
								}
								int minPlane = plane;
								lowerPlanes:
								while (minPlane > 0) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									for (int tileX = minX; tileX <= maxXRun; tileX++) {
										if ((scene.tileFlags[minPlane - 1][tileX][y] & mask2) == 0) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											break lowerPlanes;
										}
									}
									minPlane--;
								}
								int maxPlane = plane;
								upperPlanes:
								while (maxPlane < level) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									for (int tileX = minX; tileX <= maxXRun; tileX++) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
										if ((scene.tileFlags[maxPlane + 1][tileX][y] & mask2) == 0) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											break upperPlanes;
										}
									}
									maxPlane++;
								}
								// The run size, computed by RunLength.times from the x run and the
								// plane count, must reach 8.
								int area = ch.qos.logback.core.joran.action.RunLength.times(maxXRun, minX, 1, maxPlane + 1 - minPlane);
								if (area >= 8) {
									int top = tileHeights[maxPlane][minX][y] - 240;
									int bottom = tileHeights[minPlane][minX][y];
									int worldY = y * 128;
									occluderRegion.addOccluder(level, 2, minX * 128, maxXRun * 128 + 128, worldY, worldY, top, bottom);
									for (; minPlane <= maxPlane; minPlane++) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
										for (int tileX = minX; tileX <= maxXRun; tileX++) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											scene.tileFlags[minPlane][tileX][y] &= ~mask2;
										}
									}
								}
							}
							// A floor run grows along y, then widens column by column while every
							// tile in the y run keeps the bit. It stays on one plane and needs an
							// area of at least 4. Its height is the height of the first corner
							// tile.
							if ((scene.tileFlags[plane][x][y] & mask4) != 0) {
								if (guard == 0) {
									throw new IllegalStateException();
								}
								int minY = y;
								for (; minY > 0; minY--) {
									if (guard == 0) {
										return;
									}
									if ((scene.tileFlags[plane][x][minY - 1] & mask4) == 0) {
										break;
									}
									if (guard == 0) {
										throw new IllegalStateException();
									}
								}
								int maxYRun = y;
								while (maxYRun < maxY) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									if ((scene.tileFlags[plane][x][maxYRun + 1] & mask4) == 0) {
										break;
									}
									maxYRun++;
								}
								int minXRun = x;
								lowerColumns:
								for (; minXRun > 0; minXRun--) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									for (int tileY = minY; tileY <= maxYRun; tileY++) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
										if ((scene.tileFlags[plane][minXRun - 1][tileY] & mask4) == 0) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											break lowerColumns;
										}
									}
								}
								int maxXRun = x;
								upperColumns:
								for (; maxXRun < maxX; maxXRun++) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									for (int tileY = minY; tileY <= maxYRun; tileY++) {
										if (guard == 0) {
											throw new IllegalStateException();
										}
										if ((scene.tileFlags[plane][maxXRun + 1][tileY] & mask4) == 0) {
											break upperColumns;
										}
									}
								}
								int area = ch.qos.logback.core.joran.action.RunLength.times(maxYRun, minY, 1, maxXRun - minXRun + 1);
								if (area >= 4) {
									if (guard == 0) {
										throw new IllegalStateException();
									}
									int height = tileHeights[plane][minXRun][minY];
									occluderRegion.addOccluder(level, 4, minXRun * 128, maxXRun * 128 + 128, minY * 128, maxYRun * 128 + 128, height, height);
									for (; minXRun <= maxXRun; minXRun++) {
										for (int tileY = minY; tileY <= maxYRun; tileY++) {
											if (guard == 0) {
												throw new IllegalStateException();
											}
											scene.tileFlags[plane][minXRun][tileY] &= ~mask4;
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			// Any runtime failure is rethrown wrapped with a fixed tag that identifies this
			// method.
			throw Errors.wrap(exception, "if.ar()");
		}
	}

	/**
	 * Empties the shared cache, so the next lookup of each id reads the archive again. clearCache
	 * does exactly the same.
	 */
	public static void flushCache() {
		cache.clear();
	}

	public static void clearCache() {
		cache.clear();
	}

	/**
	 * Matches lookupOverlay and differs only in the finishDecode argument, which is also below
	 * -2009734581, so the full conversion runs.
	 */
	public static Overlay fetchOverlay(int id) {
		Overlay overlay = (Overlay) LruCache.lookup(cache, id);
		if (overlay != null) {
			return overlay;
		}
		overlay = new Overlay();
		byte[] data = Archive.getFile(archive, 4, id, -138984167);
		if (data != null) {
			overlay.decodeAll(new ByteStream(data), id, -2131371087);
		}
		overlay.finishDecode(-2125495661);
		cache.put(overlay, id);
		return overlay;
	}

	/**
	 * Same cache-or-decode sequence. Its argument -2047931572 is also below the early-return bound
	 * of finishDecode.
	 */
	public static Overlay loadOverlay(int id) {
		Overlay overlay = (Overlay) LruCache.lookup(cache, id);
		if (overlay != null) {
			return overlay;
		}
		overlay = new Overlay();
		byte[] data = Archive.getFile(archive, 4, id, -138984167);
		if (data != null) {
			overlay.decodeAll(new ByteStream(data), id, -2131371087);
		}
		overlay.finishDecode(-2047931572);
		cache.put(overlay, id);
		return overlay;
	}

	/**
	 * The cache is not cleared, so overlays already cached stay until flushCache or clearCache
	 * runs.
	 */
	public static void setArchive(Archive newArchive) {
		archive = newArchive;
	}

	/**
	 * Same cache-or-decode sequence, and -2131255947 also passes the finishDecode check.
	 */
	public static Overlay findOverlay(int id) {
		Overlay overlay = (Overlay) LruCache.lookup(cache, id);
		if (overlay != null) {
			return overlay;
		}
		overlay = new Overlay();
		byte[] data = Archive.getFile(archive, 4, id, -138984167);
		if (data != null) {
			overlay.decodeAll(new ByteStream(data), id, -2131371087);
		}
		overlay.finishDecode(-2131255947);
		cache.put(overlay, id);
		return overlay;
	}

	public static float readFloat(ByteStream packet) {
		if (packet == null) {
			packet.readByteOffsetAlt2();
		}
		// Reads four bytes as an int and reinterprets those bits as an IEEE 754 float.
		return Float.intBitsToFloat(ByteStream.readInt(packet, 1687107415));
	}

	/**
	 * Runs the same RGB-to-HSL conversion as setRgb, but on the given overlay.
	 */
	public static void setHslFromRgb(Overlay overlay, int rgb) {
		if (overlay == null) {
			overlay.finishDecode(rgb);
			return;
		}
		// Each channel is divided by 256, so 255 becomes 0.996. Example: 0xFF0000 gives max 0.996
		// and min 0, lightness 0.498 (level 127), saturation 1.0 (level 256, clamped) and hue 0.
		double red = (rgb >> 16 & 0xFF) / 256.0D;
		double green = (rgb >> 8 & 0xFF) / 256.0D;
		double blue = (double)(rgb & 0xFF) / 256.0D;
		double min;
		if (green < red) {
			min = green;
		} else {
			min = red;
		}
		if (blue < min) {
			min = blue;
		}
		double max;
		if (green > red) {
			max = green;
		} else {
			max = red;
		}
		if (blue > max) {
			max = blue;
		}
		double lightnessValue = (min + max) / 2.0D;
		double hueValue = 0.0D;
		double saturationValue = 0.0D;
		if (max != min) {
			if (lightnessValue < 0.5D) {
				saturationValue = (max - min) / (min + max);
			}
			if (lightnessValue >= 0.5D) {
				saturationValue = (max - min) / (2.0D - max - min);
			}
			// With red as the maximum, the hue ratio can be negative (blue greater than green).
			// The int cast then yields a negative hue level, and this method does not wrap it.
			if (red == max) {
				hueValue = (green - blue) / (max - min);
			} else if (green == max) {
				hueValue = AnagramClueFactory.scaleAndOffset(max, min, blue - red, 2.0D);
			} else if (blue == max) {
				hueValue = AnagramClueFactory.scaleAndOffset(max, min, red - green, 4.0D);
			}
		}
		overlay.hue = (int) (256.0D * (hueValue / 6.0D)) * -1583236431;
		int saturationLevel = (int)(saturationValue * 256.0D);
		overlay.saturation = -1685349711 * saturationLevel;
		int lightnessLevel = (int)(lightnessValue * 256.0D);
		overlay.lightness = lightnessLevel * 1256112377;
		// Levels outside 0 to 255 are clamped: a level below 0 stores 0, and a level above 255
		// stores a fixed value.
		if (saturationLevel < 0) {
			overlay.saturation = 0;
		} else if (saturationLevel > 255) {
			overlay.saturation = -267446705;
		}
		if (lightnessLevel < 0) {
			overlay.lightness = 0;
		} else if (lightnessLevel > 255) {
			overlay.lightness = -1813891065;
		}
	}

	/**
	 * Converts rgb to HSL into this overlay's primary fields. guard 21 makes it throw or return
	 * partway through, and every call in this class passes another value.
	 */
	public void storeHsl(int rgb, byte guard) {
		try {
			double red = (rgb >> 16 & 0xFF) / 256.0D;
			double green = (rgb >> 8 & 0xFF) / 256.0D;
			double blue = (double)(rgb & 0xFF) / 256.0D;
			double min;
			if (green < red) {
				if (guard == 21) {
					throw new IllegalStateException();
				}
				min = green;
			} else {
				min = red;
			}
			if (blue < min) {
				min = blue;
			}
			double max;
			if (green > red) {
				if (guard == 21) {
					return;
				}
				max = green;
			} else {
				max = red;
			}
			if (blue > max) {
				max = blue;
			}
			double lightnessValue = (min + max) / 2.0D;
			double hueValue = 0.0D;
			double saturationValue = 0.0D;
			if (max != min) {
				if (guard == 21) {
					throw new IllegalStateException();
				}
				if (lightnessValue < 0.5D) {
					saturationValue = (max - min) / (min + max);
				}
				if (lightnessValue >= 0.5D) {
					saturationValue = (max - min) / (2.0D - max - min);
				}
				if (red == max) {
					if (guard == 21) {
						throw new IllegalStateException();
					}
					hueValue = (green - blue) / (max - min);
				} else if (green == max) {
					if (guard == 21) {
						throw new IllegalStateException();
					}
					hueValue = AnagramClueFactory.scaleAndOffset(max, min, blue - red, 2.0D);
				} else if (blue == max) {
					if (guard == 21) {
						throw new IllegalStateException();
					}
					hueValue = AnagramClueFactory.scaleAndOffset(max, min, red - green, 4.0D);
				}
			}
			// The hue is on a 256 scale: the sextant ratio divided by 6, times 256.
			hue = -1583236431 * (int)(256.0D * (hueValue / 6.0D));
			int saturationLevel = (int)(saturationValue * 256.0D);
			saturation = -1685349711 * saturationLevel;
			int lightnessLevel = (int)(lightnessValue * 256.0D);
			lightness = 1256112377 * lightnessLevel;
			if (saturationLevel < 0) {
				if (guard == 21) {
					return;
				}
				saturation = 0;
			} else if (saturationLevel > 255) {
				if (guard == 21) {
					throw new IllegalStateException();
				}
				saturation = -267446705;
			}
			if (lightnessLevel < 0) {
				if (guard == 21) {
					throw new IllegalStateException();
				}
				lightness = 0;
			} else if (lightnessLevel > 255) {
				if (guard == 21) {
					throw new IllegalStateException();
				}
				lightness = -1813891065;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "if.aa(" + ')');
		}
	}

	/**
	 * Opcode 1 reads a medium into textureId, 2 reads one byte into rgbColor, 5 clears occlude, 7
	 * reads a medium into rawColor, 8 carries nothing, and 9 reads and discards one byte. Any
	 * other opcode consumes no bytes.
	 */
	public void readValue(ByteStream packet, int opcode, int id) {
		if (opcode == 1) {
			textureId = 424259416 * packet.readMediumLEAlt((byte) 87);
		} else if (opcode == 2) {
			rgbColor = 492022181 * ByteStream.readUByte(packet, (byte) -15);
		} else if (5 == opcode) {
			occlude = false;
		} else if (7 == opcode) {
			rawColor = packet.readMediumLEAlt((byte) 34) * 486928765;
		} else if (8 == opcode) {
		} else if (opcode == 9) {
			ByteStream.readUByte(packet, (byte) -42);
		}
	}

	/**
	 * Decodes the same opcodes as readValue, with its own multipliers. A guard of 25401567 or less
	 * makes it return or throw, and every caller shown passes a larger value.
	 */
	public void readOpcode(ByteStream packet, int opcode, int id, int guard) {
		try {
			if (opcode == 1) {
				textureId = packet.readMediumLEAlt((byte) 57) * 916307443;
			} else if (opcode == 2) {
				if (guard <= 25401567) {
					return;
				}
				rgbColor = ByteStream.readUByte(packet, (byte) 32) * -1299705687;
			} else if (5 == opcode) {
				if (guard <= 25401567) {
					throw new IllegalStateException();
				}
				occlude = false;
			} else if (7 == opcode) {
				if (guard <= 25401567) {
					return;
				}
				rawColor = packet.readMediumLEAlt((byte) 81) * 486928765;
			} else if (8 == opcode) {
				if (guard <= 25401567) {
					throw new IllegalStateException();
				}
			} else if (opcode == 9) {
				if (guard <= 25401567) {
					throw new IllegalStateException();
				}
				ByteStream.readUByte(packet, (byte) 10);
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "if.ac(" + ')');
		}
	}

	/**
	 * The order matters because storeHsl overwrites hue, saturation and lightness. The secondary
	 * copies must be taken from the rawColor conversion before the textureId conversion replaces
	 * the primary fields.
	 */
	public void updateColors() {
		if (-1 != rawColor * 621989845) {
			storeHsl(621989845 * rawColor, (byte) 10);
			secondaryHue = -1185653805 * hue;
			secondarySaturation = -1692353197 * saturation;
			secondaryLightness = -307018009 * lightness;
		}
		storeHsl(textureId * -1763761349, (byte) 12);
	}

	/**
	 * A guard of -2009734581 or more skips the conversion of both colours when a secondary colour
	 * exists. Every caller shown passes a smaller value.
	 */
	public void finishDecode(int guard) {
		try {
			if (-1 != rawColor * 621989845) {
				if (guard >= -2009734581) {
					return;
				}
				storeHsl(rawColor * 621989845, (byte) 22);
				secondaryHue = hue * -1185653805;
				secondarySaturation = -1692353197 * saturation;
				secondaryLightness = -307018009 * lightness;
			}
			storeHsl(textureId * -1763761349, (byte) -3);
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "if.ai(" + ')');
		}
	}

	/**
	 * Runs the same two conversions in the same order as updateColors.
	 */
	public void computeColorsChecked() {
		if (-1 != 621989845 * rawColor) {
			storeHsl(621989845 * rawColor, (byte) 48);
			secondaryHue = -1185653805 * hue;
			secondarySaturation = saturation * -1692353197;
			secondaryLightness = lightness * -307018009;
		}
		storeHsl(textureId * -1763761349, (byte) -28);
	}

	/**
	 * Reads opcodes until a 0 terminator and hands each one to readOpcode. At the terminator,
	 * guard must be -2131371087 or the method throws.
	 */
	public void decodeAll(ByteStream packet, int id, int guard) {
		try {
			while (true) {
				int opcode = ByteStream.readUByte(packet, (byte) -27);
				if (opcode == 0) {
					if (guard != -2131371087) {
						throw new IllegalStateException();
					}
					return;
				}
				readOpcode(packet, opcode, id, 891623949);
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "if.al(" + ')');
		}
	}

	/**
	 * Same loop as decodeAll, without the terminator check.
	 */
	public void readOpcodes(ByteStream packet, int id) {
		while (true) {
			int opcode = ByteStream.readUByte(packet, (byte) -5);
			if (opcode == 0) {
				return;
			}

			readOpcode(packet, opcode, id, 732213710);
		}
	}

	/**
	 * Same opcode loop, passing a different guard value that also exceeds the readOpcode bound.
	 */
	public void readOpcodesFrom(ByteStream packet, int id) {
		while (true) {
			int opcode = ByteStream.readUByte(packet, (byte) 58);
			if (opcode == 0) {
				return;
			}
			readOpcode(packet, opcode, id, 897352350);
		}
	}

	/**
	 * Same two-step order as updateColors, with its own multipliers.
	 */
	public void computeColorsAlt() {
		if (-1 != 1321544720 * rawColor) {
			storeHsl(637310795 * rawColor, (byte) -85);
			secondaryHue = hue * 654446393;
			secondarySaturation = saturation * -1692353197;
			secondaryLightness = -307018009 * lightness;
		}
		storeHsl(textureId * -1763761349, (byte) -90);
	}

	/**
	 * Same opcode loop, passing a guard value that also exceeds the readOpcode bound.
	 */
	public void readOpcodesBuffered(ByteStream packet, int id) {
		while (true) {
			int opcode = ByteStream.readUByte(packet, (byte) 75);
			if (opcode == 0) {
				return;
			}
			readOpcode(packet, opcode, id, 59361780);
		}
	}

	/**
	 * Same two-step order as updateColors, with its own multipliers.
	 */
	public void computeColorsWide() {
		if (-1 != 621989845 * rawColor) {
			storeHsl(rawColor * -669265458, (byte) -65);
			secondaryHue = -1185653805 * hue;
			secondarySaturation = -1692353197 * saturation;
			secondaryLightness = 1585473019 * lightness;
		}
		storeHsl(textureId * 1618993016, (byte) -3);
	}

	/**
	 * Same opcode loop, passing a guard value that also exceeds the readOpcode bound.
	 */
	public void readOpcodesChecked(ByteStream packet, int id) {
		while (true) {
			int opcode = ByteStream.readUByte(packet, (byte) -70);
			if (opcode == 0) {
				return;
			}
			readOpcode(packet, opcode, id, 1995522668);
		}
	}

	/**
	 * Does the same conversion as storeHsl on this overlay, without a guard or exception wrapping.
	 */
	public void setRgb(int rgb) {
		double red = (rgb >> 16 & 0xFF) / 256.0D;
		double green = (rgb >> 8 & 0xFF) / 256.0D;
		double blue = (double)(rgb & 0xFF) / 256.0D;
		double min;
		if (green < red) {
			min = green;
		} else {
			min = red;
		}
		if (blue < min) {
			min = blue;
		}
		double max;
		if (green > red) {
			max = green;
		} else {
			max = red;
		}
		if (blue > max) {
			max = blue;
		}
		double lightnessValue = (min + max) / 2.0D;
		double hueValue = 0.0D;
		double saturationValue = 0.0D;
		if (max != min) {
			if (lightnessValue < 0.5D) {
				saturationValue = (max - min) / (min + max);
			}
			if (lightnessValue >= 0.5D) {
				saturationValue = (max - min) / (2.0D - max - min);
			}
			if (red == max) {
				hueValue = (green - blue) / (max - min);
			} else if (green == max) {
				hueValue = AnagramClueFactory.scaleAndOffset(max, min, blue - red, 2.0D);
			} else if (blue == max) {
				hueValue = AnagramClueFactory.scaleAndOffset(max, min, red - green, 4.0D);
			}
		}
		hue = -1583236431 * (int)(256.0D * (hueValue / 6.0D));
		int saturationLevel = (int)(saturationValue * 256.0D);
		saturation = -1685349711 * saturationLevel;
		int lightnessLevel = (int)(lightnessValue * 256.0D);
		lightness = 1256112377 * lightnessLevel;
		if (saturationLevel < 0) {
			saturation = 0;
		} else if (saturationLevel > 255) {
			saturation = -267446705;
		}
		if (lightnessLevel < 0) {
			lightness = 0;
		} else if (lightnessLevel > 255) {
			lightness = -1813891065;
		}
	}

	/**
	 * Same two-step order as updateColors, with its own multipliers.
	 */
	public void computeColorsFixed() {
		if (-1 != 621989845 * rawColor) {
			storeHsl(rawColor * -55895629, (byte) 15);
			secondaryHue = hue * -12361360;
			secondarySaturation = -1692353197 * saturation;
			secondaryLightness = lightness * -515317429;
		}
		storeHsl(textureId * -1763761349, (byte) 46);
	}

	/**
	 * Follows the same RGB-to-HSL steps as setRgb, storing and clamping through its own masks and
	 * multipliers.
	 */
	public void setRgbClamped(int rgb) {
		double red = (rgb >> 16 & 0xe2c46ec2) / 256.0D;
		double green = (rgb >> 8 & 0xFF) / 256.0D;
		double blue = (double)(rgb & 0xFF) / 256.0D;
		double min;
		if (green < red) {
			min = green;
		} else {
			min = red;
		}
		if (blue < min) {
			min = blue;
		}
		double max;
		if (green > red) {
			max = green;
		} else {
			max = red;
		}
		if (blue > max) {
			max = blue;
		}
		double lightnessValue = (min + max) / 2.0D;
		double hueValue = 0.0D;
		double saturationValue = 0.0D;
		if (max != min) {
			if (lightnessValue < 0.5D) {
				saturationValue = (max - min) / (min + max);
			}
			if (lightnessValue >= 0.5D) {
				saturationValue = (max - min) / (2.0D - max - min);
			}
			if (red == max) {
				hueValue = (green - blue) / (max - min);
			} else if (green == max) {
				hueValue = AnagramClueFactory.scaleAndOffset(max, min, blue - red, 2.0D);
			} else if (blue == max) {
				hueValue = AnagramClueFactory.scaleAndOffset(max, min, red - green, 4.0D);
			}
		}
		hue = -1583236431 * (int)(256.0D * (hueValue / 6.0D));
		int saturationLevel = (int)(saturationValue * 256.0D);
		saturation = saturationLevel * -749192841;
		int lightnessLevel = (int)(lightnessValue * 256.0D);
		lightness = -1739576571 * lightnessLevel;
		if (saturationLevel * -677424985 < 0) {
			saturation = 0;
		} else if (saturationLevel * -677424985 > -1258111574) {
			saturation = -267446705;
		}
		if (lightnessLevel * -751220371 < 0) {
			lightness = 0;
		} else if (lightnessLevel * -751220371 > -412024991) {
			lightness = 2030282339;
		}
	}

	/**
	 * Follows the same RGB-to-HSL steps as setRgb, with its own masks, multipliers and clamp
	 * bounds.
	 */
	public void setRgbNoClamp(int rgb) {
		double red = (rgb >> 16 & 0x6832d419) / 256.0D;
		double green = (rgb >> 8 & 0x2350c0e3) / 256.0D;
		double blue = (double)(rgb & 0xe81c55eb) / 256.0D;
		double min;
		if (green < red) {
			min = green;
		} else {
			min = red;
		}
		if (blue < min) {
			min = blue;
		}
		double max;
		if (green > red) {
			max = green;
		} else {
			max = red;
		}
		if (blue > max) {
			max = blue;
		}
		double lightnessValue = (min + max) / 2.0D;
		double hueValue = 0.0D;
		double saturationValue = 0.0D;
		if (max != min) {
			if (lightnessValue < 0.5D) {
				saturationValue = (max - min) / (min + max);
			}
			if (lightnessValue >= 0.5D) {
				saturationValue = (max - min) / (2.0D - max - min);
			}
			if (red == max) {
				hueValue = (green - blue) / (max - min);
			} else if (green == max) {
				hueValue = AnagramClueFactory.scaleAndOffset(max, min, blue - red, 2.0D);
			} else if (blue == max) {
				hueValue = AnagramClueFactory.scaleAndOffset(max, min, red - green, 4.0D);
			}
		}
		hue = 543205558 * (int)(256.0D * (hueValue / 6.0D));
		int saturationLevel = (int)(saturationValue * 256.0D);
		saturation = -1685349711 * saturationLevel;
		int lightnessLevel = (int)(lightnessValue * 256.0D);
		lightness = 1256112377 * lightnessLevel;
		if (saturationLevel < 0) {
			saturation = 0;
		} else if (saturationLevel * -790713859 > -1298042958) {
			saturation = -267446705;
		}
		if (lightnessLevel < 0) {
			lightness = 0;
		} else if (lightnessLevel > 686927033) {
			lightness = -391980694;
		}
	}

	/**
	 * Each getter returns its stored field times the paired multiplier, and renderTiles uses the
	 * same multipliers inline for these fields.
	 */
	public int getSecondarySaturation() {
		return secondarySaturation * -289321653;
	}

	public int getRgbColor() {
		return 1800770457 * rgbColor;
	}

	/**
	 * Decodes through decodeAll, passing the one guard value its terminator check accepts.
	 */
	@Override
	public void decode(ByteStream packet, int id) {
		this.decodeAll(packet, id, -2131371087);
	}

	public int getSaturation() {
		return saturation * 823946833;
	}

	public int getHue() {
		return -594391471 * hue;
	}

	public int getLightness() {
		return lightness * -1375076023;
	}

	@Override
	public void init() {
		// Its argument is below -2009734581, so the full conversion runs.
		this.finishDecode(-2121417974);
	}

	public int getRawColor() {
		return rawColor * 621989845;
	}

	public int getSecondaryHue() {
		return -1169962293 * secondaryHue;
	}

	public int getTextureId() {
		return textureId * -1763761349;
	}

	public int getSecondaryLightness() {
		return -800333745 * secondaryLightness;
	}
}
