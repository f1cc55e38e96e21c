/*
 * Applies a set of breakpoints to a float sample buffer: keys hold x positions and values hold
 * per-point inputs. Each render pass first resolves every value from index 2 on against the level
 * SampleTable.interpolate predicts from the neighbours that lowerNeighbor and upperNeighbor pick,
 * flagging the points that matter. It then sorts all points by key, passes each span between
 * flagged points to SampleTable.drawLine, and multiplies the samples after the last point by an
 * amplitudeTable entry. The passes rewrite keys, values and flags in place, so a second call
 * starts from the rewritten arrays. Two separate static helpers forward a message and parse a
 * map-region packet.
 */
package unnamed;

public class SampleRenderer {
	/**
	 * Calls ItemActionHandler.updateCounter with 7, then passes the three strings to
	 * LoginResponseText.setMessage; guard is not read.
	 */
	public static void fetchFile(String url, String cacheKey, String altUrl, byte guard) {
		try {
			ItemActionHandler.updateCounter(7, (byte) 11);
			LoginResponseText.setMessage(url, cacheKey, altUrl, -1730330844);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ew.ar(" + ')');
		}
	}

	// Reads which chunk each plane/tile refers to, then resolves the file ids of every distinct region.
	public static void loadMapData(Node3 node, IsaacBitBuffer buffer, int guard) {
		// beginMapLoad is paired with endMapLoad, which each early return below also calls before
		// leaving.
		client.beginMapLoad(node, buffer);

		try {
			Node3 activeScene = OverlayDefinition.colorTable;
			activeScene.baseX = buffer.readShort(-1440808169) * -847462361;
			activeScene.baseY = buffer.readShort(722639422) * -1025281175;
			// Chunk counts are the scaled scene sizes divided by 8; a size of 104 gives 13 columns
			// or rows.
			int chunksWide = activeScene.sizeX * 1099364355 / 8;
			int chunksHigh = activeScene.sizeY * 583189071 / 8;
			int regionCount = buffer.readShort(-1323063020);
			buffer.syncBitPos(-1056638749);
			for (int plane = 0; plane < 4; ++plane) {
				if (guard == 132017851) {
					client.endMapLoad(node, buffer);
					return;
				}

				for (int chunkX = 0; chunkX < chunksWide; ++chunkX) {
					if (guard == 132017851) {
						client.endMapLoad(node, buffer);
						return;
					}

					for (int chunkY = 0; chunkY < chunksHigh; ++chunkY) {
						// There is one presence bit per chunk, read in plane, x, y order. A set
						// bit is followed by a 26-bit chunk value, and a clear bit stores -1.
						int present = buffer.readBits(1, -497808084);
						if (present == 1) {
							if (guard == 132017851) {
								throw new IllegalStateException();
							}

							client.chunkData[plane][chunkX][chunkY] = buffer.readBits(26, -428140130);
						} else {
							client.chunkData[plane][chunkX][chunkY] = -1;
						}
					}
				}
			}

			// Returns to whole bytes for four ints per region, stored row by row in
			// AsyncLoader.pixels.
			IsaacBitBuffer.seekByte(buffer, -1906504182);
			AsyncLoader.pixels = new int[regionCount][4];
			for (int region = 0; region < regionCount; ++region) {
				for (int word = 0; word < 4; ++word) {
					if (guard == 132017851) {
						client.endMapLoad(node, buffer);
						return;
					}

					AsyncLoader.pixels[region][word] = ByteStream.readInt(buffer, 1687107415);
				}
			}

			// Five parallel arrays are sized to regionCount; duplicates are skipped below, so only
			// the first found entries get filled.
			RestQuery.regionIds = new int[regionCount];
			SocialManager.scratchArray = new int[regionCount];
			SpriteData.layerIds = new int[regionCount];
			ModelLoader.sharedBuffers = new byte[regionCount][];
			SettingsL.extraBuffers = new byte[regionCount][];
			int found = 0;
			for (int plane = 0; plane < 4; ++plane) {
				if (guard == 132017851) {
					throw new IllegalStateException();
				}

				for (int chunkX = 0; chunkX < chunksWide; ++chunkX) {
					if (guard == 132017851) {
						throw new IllegalStateException();
					}

					for (int chunkY = 0; chunkY < chunksHigh; ++chunkY) {
						if (guard == 132017851) {
							client.endMapLoad(node, buffer);
							return;
						}

						int chunk = client.chunkData[plane][chunkX][chunkY];
						if (chunk != -1) {
							if (guard == 132017851) {
								client.endMapLoad(node, buffer);
								return;
							}

							int bits = Region.extractBits(chunk, -2105783114);
							int tileX = MapRegion.extractTileX(chunk, (short) 30586);
							// The region id keeps bits/8 in the upper byte and tileX/8 in the
							// lower byte. tileX 800 and bits 1600 give 100 + (200 << 8) = 51300,
							// which splits back into regionX 200 and regionY 100.
							int regionId = tileX / 8 + (bits / 8 << 8);
							// A linear scan of the ids found so far; a match sets regionId to -1,
							// so the repeat is dropped and found does not advance.
							for (int existing = 0; existing < found; ++existing) {
								if (guard == 132017851) {
									throw new IllegalStateException();
								}

								if (RestQuery.regionIds[existing] != regionId) {
									continue;
								}

								if (guard == 132017851) {
									client.endMapLoad(node, buffer);
									return;
								}

								regionId = -1;
								break;
							}

							if (regionId != -1) {
								if (guard == 132017851) {
									throw new IllegalStateException();
								}

								RestQuery.regionIds[found] = regionId;
								int regionX = regionId >> 8 & 255;
								int regionY = regionId & 255;
								// Group ids are looked up by name, "m" or "l" plus
								// regionX_regionY, so the example id gives m200_100 and l200_100.
								SocialManager.scratchArray[found] = LayerType.cache.getGroupId("m" + regionX + "_" + regionY, (byte) -37);
								SpriteData.layerIds[found] = LayerType.cache.getGroupId("l" + regionX + "_" + regionY, (byte) -111);
								++found;
							}
						}
					}
				}
			}

			// Client mode 25, mapReady and the current scene are set only once every region id has
			// been resolved.
			ClientMode.set(25, (byte) 103);
			client.mapReady = true;
			InputState.currentScene = activeScene;
			ServerSettings.startLoadingScreen(activeScene, 1498549810);
			client.endMapLoad(node, buffer);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ew.la(" + ')');
		}
	}

	/**
	 * Provides the point count, multiplier, neighbour search, interpolation and line drawing for
	 * the passes.
	 */
	SampleTable table;
	boolean enabled;
	int[] keys;
	int[] values;
	boolean[] flags;
	static final int sizeBits = 29;

	/**
	 * The arrays are stored as given, so sorting and resolving change the caller's arrays. Each
	 * needs at least table.points.length entries, and at least two points are needed because
	 * flags[1] is written.
	 */
	public SampleRenderer(SampleTable table, boolean enabled, int[] keys, int[] values, boolean[] flags) {
		this.table = table;
		this.enabled = enabled;
		this.keys = keys;
		this.values = values;
		this.flags = flags;
	}

	/**
	 * range comes from rangeTable[multiplier - 1], so multiplier must be at least 1.
	 */
	public void renderSamples(float[] samples, int count) {
		int pointCount = this.table.points.length;
		int range = SampleTable.rangeTable[this.table.multiplier - 1];
		this.flags[1] = true;
		this.flags[0] = true;
		// Points 0 and 1 are always drawn with their values as given; each later point is resolved
		// in index order.
		for (int index = 2; index < pointCount; ++index) {
			int low = this.table.lowerNeighbor(this.keys, index);
			int high = this.table.upperNeighbor(this.keys, index);
			int predicted = this.table.interpolate(this.keys[low], this.values[low], this.keys[high], this.values[high], this.keys[index]);
			int value = this.values[index];
			// room is the smaller distance from predicted to 0 or to range. With range 256 and
			// predicted 100, room is 100 and doubledRoom 200: value 4 gives 102, odd 5 becomes 6
			// and gives 97, and value 250 is at least 200, so the upper branch gives 250. With
			// predicted 200, highRoom is 56, so value 120 gives 200 - 120 + 56 - 1 = 135.
			int highRoom = range - predicted;
			int room = highRoom < predicted ? highRoom : predicted;
			int doubledRoom = room << 1;
			// A zero value leaves the point unflagged at the predicted level. A nonzero one flags
			// it and both neighbours, so its span gets drawn.
			if (value != 0) {
				this.flags[high] = true;
				this.flags[low] = true;
				this.flags[index] = true;
				if (value >= doubledRoom) {
					int result;
					if (highRoom > predicted) {
						result = value - predicted + predicted;
					} else {
						result = predicted - value + highRoom - 1;
					}
					this.values[index] = result;
				} else {
					int result;
					if ((value & 1) != 0) {
						value += 1;
						result = predicted - value / 2;
					} else {
						result = value / 2 + predicted;
					}
					this.values[index] = result;
				}
			} else {
				this.flags[index] = false;
				this.values[index] = predicted;
			}
		}

		// Keys are sorted together with their values and flags, so drawing proceeds in x order.
		this.sortByKey(0, pointCount - 1, -439727563);
		int previousY = this.values[0] * this.table.multiplier;
		int previousX = 0;
		// The first segment starts at x 0 with point 0's level times multiplier. Unflagged points
		// are skipped, and reaching count stops the pass before the tail scaling.
		for (int index = 1; index < pointCount; ++index) {
			if (this.flags[index]) {
				int x = this.keys[index];
				int value = this.values[index];
				int y = value * this.table.multiplier;
				this.table.drawLine(previousX, previousY, x, y, samples, count);
				previousX = x;
				previousY = y;
				if (x >= count) {
					return;
				}
			}
		}

		// previousY indexes amplitudeTable directly, so it must lie within that table; every
		// sample from the last drawn x up to count is multiplied by that entry.
		float scale = SampleTable.amplitudeTable[previousY];
		for (int i = previousX; i < count; ++i) {
			samples[i] *= scale;
		}
	}

	public boolean isActive() {
		return this.enabled;
	}

	/**
	 * Performs exactly the steps of renderSamples; only the guard passed to sortByKey differs, and
	 * sortByKey reacts only to -1086302306.
	 */
	public void mixSamples(float[] samples, int count) {
		int pointCount = this.table.points.length;
		int range = SampleTable.rangeTable[this.table.multiplier - 1];
		this.flags[1] = true;
		this.flags[0] = true;
		for (int index = 2; index < pointCount; ++index) {
			int low = this.table.lowerNeighbor(this.keys, index);
			int high = this.table.upperNeighbor(this.keys, index);
			int predicted = this.table.interpolate(this.keys[low], this.values[low], this.keys[high], this.values[high], this.keys[index]);
			int value = this.values[index];
			int highRoom = range - predicted;
			int room = highRoom < predicted ? highRoom : predicted;
			int doubledRoom = room << 1;
			if (value != 0) {
				this.flags[high] = true;
				this.flags[low] = true;
				this.flags[index] = true;
				if (value >= doubledRoom) {
					int result;
					if (highRoom > predicted) {
						result = value - predicted + predicted;
					} else {
						result = predicted - value + highRoom - 1;
					}
					this.values[index] = result;
				} else {
					int result;
					if ((value & 1) != 0) {
						value += 1;
						result = predicted - value / 2;
					} else {
						result = value / 2 + predicted;
					}
					this.values[index] = result;
				}
			} else {
				this.flags[index] = false;
				this.values[index] = predicted;
			}
		}

		this.sortByKey(0, pointCount - 1, 1038540192);
		int previousY = this.values[0] * this.table.multiplier;
		int previousX = 0;
		for (int index = 1; index < pointCount; ++index) {
			if (this.flags[index]) {
				int x = this.keys[index];
				int value = this.values[index];
				int y = value * this.table.multiplier;
				this.table.drawLine(previousX, previousY, x, y, samples, count);
				previousX = x;
				previousY = y;
				if (x >= count) {
					return;
				}
			}
		}

		float scale = SampleTable.amplitudeTable[previousY];
		for (int i = previousX; i < count; ++i) {
			samples[i] *= scale;
		}
	}

	/**
	 * Returns the same field as isActive and isEnabled, adding only the error tag.
	 */
	public boolean getEnabled(byte guard) {
		try {
			return this.enabled;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ew.aj(" + ')');
		}
	}

	// Quicksort of the keys in [from, to], moving the matching values and flags along.
	public void sortByKey(int from, int to, int guard) {
		if (from < to) {
			try {
				// Slot split acts as a hole: a smaller key fills it, the hole advances one, and
				// the entry it lands on moves to i. For keys 5,3,8,1 the pivot is 5 and the pass
				// yields 3,1,hole,8, after which the pivot fills the hole. Equal keys stay to the
				// pivot's right.
				int pivotKey = this.keys[from];
				int pivotValue = this.values[from];
				boolean pivotFlag = this.flags[from];
				int split = from;
				for (int i = from + 1; i <= to; ++i) {
					if (guard == -1086302306) {
						throw new IllegalStateException();
					}

					if (this.keys[i] < pivotKey) {
						if (guard == -1086302306) {
							throw new IllegalStateException();
						}

						this.keys[split] = this.keys[i];
						this.values[split] = this.values[i];
						this.flags[split] = this.flags[i];
						++split;
						this.keys[i] = this.keys[split];
						this.values[i] = this.values[split];
						this.flags[i] = this.flags[split];
					}
				}

				this.keys[split] = pivotKey;
				this.values[split] = pivotValue;
				this.flags[split] = pivotFlag;
				// The pivot is now in its final place, so each side is sorted on its own; the
				// recursive calls pass guards that never trigger the check.
				this.sortByKey(from, split - 1, -703434367);
				this.sortByKey(split + 1, to, 1077279239);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ew.an(" + ')');
			}
		}
	}

	/**
	 * Runs the same pass as renderSamples, but a guard at or below -1865588633 stops it at the
	 * first check reached, by return or by exception, after flags[0] and flags[1] are already set.
	 * Exceptions here are rethrown with a tag.
	 */
	public void renderSamplesTimed(float[] samples, int count, int guard) {
		try {
			int pointCount = this.table.points.length;
			int range = SampleTable.rangeTable[this.table.multiplier - 1];
			this.flags[1] = true;
			this.flags[0] = true;
			for (int index = 2; index < pointCount; ++index) {
				if (guard <= -1865588633) {
					return;
				}

				int low = this.table.lowerNeighbor(this.keys, index);
				int high = this.table.upperNeighbor(this.keys, index);
				int predicted = this.table.interpolate(this.keys[low], this.values[low], this.keys[high], this.values[high], this.keys[index]);
				int value = this.values[index];
				int highRoom = range - predicted;
				int room;
				if (highRoom < predicted) {
					if (guard <= -1865588633) {
						return;
					}

					room = highRoom;
				} else {
					room = predicted;
				}
				int doubledRoom = room << 1;
				if (value != 0) {
					if (guard <= -1865588633) {
						throw new IllegalStateException();
					}

					this.flags[high] = true;
					this.flags[low] = true;
					this.flags[index] = true;
					if (value >= doubledRoom) {
						int result;
						if (guard <= -1865588633) {
							throw new IllegalStateException();
						}

						if (highRoom > predicted) {
							if (guard <= -1865588633) {
								throw new IllegalStateException();
							}

							result = value - predicted + predicted;
						} else {
							result = predicted - value + highRoom - 1;
						}

						this.values[index] = result;
					} else {
						int result;
						if ((value & 1) != 0) {
							if (guard <= -1865588633) {
								return;
							}

							value += 1;
							result = predicted - value / 2;
						} else {
							result = predicted + value / 2;
						}

						this.values[index] = result;
					}
				} else {
					this.flags[index] = false;
					this.values[index] = predicted;
				}
			}

			this.sortByKey(0, pointCount - 1, 734391722);
			int previousY = this.values[0] * this.table.multiplier;
			int previousX = 0;
			for (int index = 1; index < pointCount; ++index) {
				if (guard <= -1865588633) {
					throw new IllegalStateException();
				}

				if (this.flags[index]) {
					if (guard <= -1865588633) {
						throw new IllegalStateException();
					}

					int x = this.keys[index];
					int value = this.values[index];
					int y = value * this.table.multiplier;
					this.table.drawLine(previousX, previousY, x, y, samples, count);
					previousX = x;
					previousY = y;
					if (x >= count) {
						return;
					}
				}
			}

			float scale = SampleTable.amplitudeTable[previousY];
			for (int i = previousX; i < count; ++i) {
				samples[i] *= scale;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ew.ap(" + ')');
		}
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
