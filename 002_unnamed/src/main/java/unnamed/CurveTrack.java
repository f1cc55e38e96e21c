/*
 * Decodes a list of keyed entries from a buffer, finds which entry covers a key, and turns the
 * curve into a lookup table. decode fills entries in key order and links each entry to the next
 * through parent. The search methods check a cached cursor first and fall back to a binary search,
 * marking changed when the cursor moves. The table builders sample SplineMath.evaluateCurve at
 * every integer key between the first and last entry, then drop entries, so lookups afterwards
 * rely only on table, lowValue and highValue. loadFrames is a separate static helper that builds
 * sprite frames from SpriteLoader's shared buffers.
 */
package unnamed;

public class CurveTrack {
	static final byte TERMINATOR = 126;
	static final int MAGIC = 24624;
	public static final int VERSION = 49;

	int maxKey;
	/**
	 * Held in decoded order, with parent pointing to the following entry and null on the last one.
	 * The searches treat entry i as covering keys from its own sequence up to, but not including,
	 * its parent's sequence.
	 */
	SpriteBounds[] entries;
	int minKey;
	float endValue;
	float scale;
	PriorityLevel kind;
	float lowValue;
	PriorityLevel mode;
	float highValue;
	/**
	 * One sample for each integer key from the min key to the max key inclusive, so its index is
	 * key minus min key.
	 */
	float[] table;
	float startValue;
	float ratio;
	float step;
	/**
	 * Set to true whenever a search moves the cursor to a different entry; nothing in this class
	 * clears it.
	 */
	boolean changed = true;
	boolean visible;
	boolean looping;
	boolean loop;
	float threshold;
	float weight;
	float bias;
	/**
	 * Index of the entry matched by the last search, stored encoded: reads multiply by 1887825127
	 * and writes by 227436247. A negative read value skips the cached fast path.
	 */
	int cursor = 0;
	float tolerance;
	float offset;

	CurveTrack() {
	}

	/**
	 * Returns null when SpriteLoader.prepareFileByIds fails for the group and file. Otherwise it
	 * builds one SpriteImage per loaded sprite from SpriteLoader's static arrays, then clears that
	 * shared data. Any RuntimeException is rethrown through Errors.wrap with a short tag.
	 */
	public static SpriteImage[] loadFrames(Archive archive, String name, String group, int guard) {
		try {
			int index = archive.getGroupId(name, (byte) 1);
			SpriteImage[] frames;
			if (!SpriteLoader.prepareFileByIds(archive, index, archive.getFileId(index, group, 1595543977))) {
				if (guard == -1213641230) {
					throw new IllegalStateException();
				}

				frames = null;
			} else {
				// The sprite count comes from SpriteLoader's static state, which the successful
				// prepareFileByIds call above has just filled.
				frames = new SpriteImage[SpriteLoader.spriteCount * 40815511];

				for (int i = 0; i < SpriteLoader.spriteCount * 40815511; ++i) {
					if (guard == -1213641230) {
						throw new IllegalStateException();
					}

					SpriteImage image = new SpriteImage();
					frames[i] = image;
					image.originalWidth = SpriteLoader.offsetX * -274714745;
					image.originalHeight = SpriteLoader.offsetY * -1370648099;
					image.offsetX = SpriteLoader.spriteIds[i];
					image.offsetY = SpriteOffsets.yOffsets[i];
					image.width2 = FriendsList.indexes[i];
					image.height2 = SpriteSizes.heights[i];
					// Every frame gets the same palette reference; only the per-index arrays
					// differ between frames.
					image.palette = SpriteLoader.spritePalette;
					image.pixels2 = SpriteLoader.spritePixels[i];
				}

				// This runs only after every frame has copied its values, because the arrays read
				// above belong to SpriteLoader's shared state.
				SpriteLoader.clearSpriteData();
			}

			return frames;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.s(" + ')');
		}
	}

	/**
	 * Returns the index of the entry whose span holds value, or -1 when value lies below the min
	 * key or above the max key. If the cached entry already covers value, no search is run.
	 */
	int findIndex(float value) {
		if (this.cursor * 1887825127 >= 0 && this.entries[this.cursor * 1887825127].sequence * 1970822725 <= value
				&& (this.entries[this.cursor * 1887825127].parent == null
						|| this.entries[this.cursor * 1887825127].parent.sequence * 1970822725 > value)) {
			return this.cursor * 1887825127;
		} else if (!(value < this.getMinKey(-266043413))
				&& !(value > this.getMaxKey(-1376558426))) {
			// Binary search over entry keys. Example with keys 0, 10 and 20 and value 15: low 0,
			// high 2, i is 1; 15 is not below 10 and is above it, and 15 is below 20, so index
			// becomes 1. A value equal to a key stops at that key's index.
			int runLength = this.countEntries(703494425);
			int index = this.cursor * 1887825127;
			if (runLength > 0) {
				int low = 0;

				int high = runLength - 1;
				while (true) {
					int i = high + low >> 1;
					if (value < this.entries[i].sequence * 1970822725) {
						if (value > this.entries[i - 1].sequence * 1970822725) {
							index = i - 1;
							break;
						}

						high = i - 1;
					} else {
						if (!(value > this.entries[i].sequence * 1970822725)) {
							index = i;
							break;
						}

						if (value < this.entries[i + 1].sequence * 1970822725) {
							index = i;
							break;
						}

						low = i + 1;
					}

					// The range has closed without a match, so index keeps the old cursor value.
					if (low > high) {
						break;
					}
				}
			}

			// The cursor is written back and changed is set only when the index really differs.
			if (this.cursor * 1887825127 != index) {
				this.cursor = index * 227436247;
				this.changed = true;
			}

			return this.cursor * 1887825127;
		} else {
			return -1;
		}
	}

	/**
	 * Example with min key 5 and max key 8: key 7 reads table[2], key 3 returns lowValue and key 9
	 * returns highValue.
	 */
	public float valueAt(int value) {
		if (value < this.getMinKey(540132601)) {
			return this.lowValue;
		} else if (value > this.getMaxKey(-1680121040)) {
			return this.highValue;
		} else {
			return this.table[value - this.getMinKey(-1502319058)];
		}
	}

	/**
	 * Reads entries[0] and the last entry, so it needs at least one decoded entry. Keys 5 and 8
	 * give a span of 3 and a table of 4 floats. Because it ends with entries set to null, it can't
	 * run a second time on the same track.
	 */
	void buildTable() {
		this.minKey = this.entries[0].sequence * -1745200235;
		this.maxKey = this.entries[this.countEntries(-1891346386) - 1].sequence * 1226932533;
		this.table = new float[this.rangeSpan((byte) 11) + 1];

		for (int value = this.getMinKey(1106780354); value <= this.getMaxKey(-1954748968); ++value) {
			this.table[value - this.getMinKey(-951929843)] = SplineMath.evaluateCurve(this, value);
		}

		// From here on, lookups answer from table, lowValue and highValue, and the count methods
		// return 0.
		this.entries = null;
		// These are the curve samples one key beyond each end, which valueAt returns for every key
		// outside the range.
		this.lowValue = SplineMath.evaluateCurve(this, this.getMinKey(5122806) - 1);
		this.highValue = SplineMath.evaluateCurve(this, this.getMaxKey(-1171751120) + 1);
	}

	/**
	 * This returns the same value as getSize, size and countEntries: 0 until decode has run or
	 * after a table build.
	 */
	int getCount() {
		if (this.entries == null) {
			return 0;
		} else {
			return this.entries.length;
		}
	}

	int getSize() {
		if (this.entries == null) {
			return 0;
		} else {
			return this.entries.length;
		}
	}

	/**
	 * Reads, in order, an unsigned short entry count, a byte passed to LookupBatch.validate, a
	 * priority id byte, a kind byte and a loop flag byte. It then reads that many entries with
	 * readBounds using limit and returns the count. A count of 0 leaves an empty array.
	 */
	int decode(Buffer2 buf, int limit, int index) {
		try {
			int entryCount = buf.readUnsignedShort(1118500910);
			LookupBatch.validate(buf.readUnsignedByte(953878016), (byte) -10);
			int priorityId = buf.readUnsignedByte(953878016);
			// An id that matches no PriorityLevel falls back to PriorityLevel.NONE.
			PriorityLevel priority = (PriorityLevel) MathUtil2.findById(PriorityLevel.values(), priorityId, 1511128917);
			if (priority == null) {
				if (index >= 542553923) {
					throw new IllegalStateException();
				}

				priority = PriorityLevel.NONE;
			}

			this.mode = priority;
			this.kind = PriorityLevel.lookup(buf.readUnsignedByte(953878016));
			int loopFlag = buf.readUnsignedByte(953878016);
			boolean loopEnabled;
			// Any non-zero flag byte enables looping.
			if (loopFlag != 0) {
				if (index >= 542553923) {
					throw new IllegalStateException();
				}

				loopEnabled = true;
			} else {
				loopEnabled = false;
			}

			this.looping = loopEnabled;
			this.entries = new SpriteBounds[entryCount];
			SpriteBounds previous = null;

			for (int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
				if (index >= 542553923) {
					throw new IllegalStateException();
				}

				SpriteBounds entry = new SpriteBounds();
				entry.readBounds(buf, limit, (byte) 119);
				this.entries[entryIndex] = entry;
				// Linking each entry to the one after it is what lets the searches test the upper
				// bound of a span.
				if (previous != null) {
					if (index >= 542553923) {
						throw new IllegalStateException();
					}

					previous.parent = entry;
				}

				previous = entry;
			}

			return entryCount;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.f(" + ')');
		}
	}

	int size() {
		if (this.entries == null) {
			return 0;
		} else {
			return this.entries.length;
		}
	}

	int getMaxKeyValue() {
		return this.maxKey * -464217391;
	}

	/**
	 * Uses the same cursor check and binary search as findIndex. Whenever control reaches a check
	 * on extra, it throws IllegalStateException if extra is at least -2132084630; getEntry passes
	 * -2139366977, which stays below that threshold.
	 */
	int searchIndex(float value, int extra) {
		try {
			if (this.cursor * 1887825127 >= 0) {
				if (extra >= -2132084630) {
					throw new IllegalStateException();
				}

				if (this.entries[this.cursor * 1887825127].sequence * 1970822725 <= value) {
					if (extra >= -2132084630) {
						throw new IllegalStateException();
					}

					if (this.entries[this.cursor * 1887825127].parent == null) {
						return this.cursor * 1887825127;
					}

					if (extra >= -2132084630) {
						throw new IllegalStateException();
					}

					if (this.entries[this.cursor * 1887825127].parent.sequence * 1970822725 > value) {
						return this.cursor * 1887825127;
					}
				}
			}

			if (!(value < this.getMinKey(-918083007))) {
				if (extra >= -2132084630) {
					throw new IllegalStateException();
				}

				if (!(value > this.getMaxKey(-1437266617))) {
					int entryCount = this.countEntries(1847828971);
					int index = this.cursor * 1887825127;
					search: {
						if (entryCount > 0) {
							if (extra >= -2132084630) {
								throw new IllegalStateException();
							}

							int low = 0;

							int high = entryCount - 1;
							while (true) {
								int i = high + low >> 1;
								if (value < this.entries[i].sequence * 1970822725) {
									if (value > this.entries[i - 1].sequence * 1970822725) {
										if (extra >= -2132084630) {
											throw new IllegalStateException();
										}

										index = i - 1;
										break search;
									}

									high = i - 1;
								} else {
									if (!(value > this.entries[i].sequence * 1970822725)) {
										index = i;
										break search;
									}

									if (value < this.entries[i + 1].sequence * 1970822725) {
										if (extra >= -2132084630) {
											throw new IllegalStateException();
										}

										index = i;
										break search;
									}

									low = i + 1;
								}

								// not found: the cursor stays where it was
								if (low > high) {
									if (extra >= -2132084630) {
										throw new IllegalStateException();
									}

									break search;
								}
							}
						}
					}

					if (this.cursor * 1887825127 != index) {
						this.cursor = index * 227436247;
						this.changed = true;
					}

					return this.cursor * 1887825127;
				}

				if (extra >= -2132084630) {
					throw new IllegalStateException();
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.i(" + ')');
		}
	}

	/**
	 * flag is ignored; the result is max key minus min key.
	 */
	int rangeSpan(byte flag) {
		try {
			return this.getMaxKey(-1190447576) - this.getMinKey(-1637696465);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.j(" + ')');
		}
	}

	/**
	 * Performs the same steps as buildTable, with the same precondition of decoded, non-empty
	 * entries.
	 */
	void rebuildTable() {
		this.minKey = this.entries[0].sequence * -1745200235;
		this.maxKey = this.entries[this.countEntries(1268912791) - 1].sequence * 1226932533;
		this.table = new float[this.rangeSpan((byte) 11) + 1];

		for (int value = this.getMinKey(314102475); value <= this.getMaxKey(-1991864364); ++value) {
			this.table[value - this.getMinKey(-1711487528)] = SplineMath.evaluateCurve(this, value);
		}

		this.entries = null;
		this.lowValue = SplineMath.evaluateCurve(this, this.getMinKey(-680033324) - 1);
		this.highValue = SplineMath.evaluateCurve(this, this.getMaxKey(-2049428511) + 1);
	}

	/**
	 * Returns 0 for a null entries array, except that it throws when extra is -290987182.
	 */
	int countEntries(int extra) {
		try {
			if (this.entries == null) {
				if (extra == -290987182) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return this.entries.length;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.l(" + ')');
		}
	}

	public float lookupValue(int value) {
		if (value < this.getMinKey(859226441)) {
			return this.lowValue;
		} else if (value > this.getMaxKey(-1735035357)) {
			return this.highValue;
		} else {
			return this.table[value - this.getMinKey(-1680386982)];
		}
	}

	/**
	 * Returns the entry covering x, or null when x lies outside the key range. A flag of 1 or more
	 * throws once a valid index has been found.
	 */
	SpriteBounds getEntry(float x, byte flag) {
		try {
			int index = this.searchIndex(x, -2139366977);
			if (index >= 0) {
				if (flag >= 1) {
					throw new IllegalStateException();
				}

				if (index < this.entries.length) {
					if (flag >= 1) {
						throw new IllegalStateException();
					}

					return this.entries[index];
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.n(" + ')');
		}
	}

	int span() {
		return this.getMaxKey(-1607949949) - this.getMinKey(-225967296);
	}

	int getLastKey() {
		return this.maxKey * -464217391;
	}

	/**
	 * Same as findIndex, with the fast-path test inverted: the search runs only when the cached
	 * entry does not cover value.
	 */
	int query(float value) {
		if (this.cursor * 1887825127 < 0 || !(this.entries[this.cursor * 1887825127].sequence * 1970822725 <= value)
				|| this.entries[this.cursor * 1887825127].parent != null
						&& !(this.entries[this.cursor * 1887825127].parent.sequence * 1970822725 > value)) {
			if (value < this.getMinKey(-166027887) || value > this.getMaxKey(-1358184886)) {
				return -1;
			}

			int entryCount = this.countEntries(483443617);
			int index = this.cursor * 1887825127;
			if (entryCount > 0) {
				int low = 0;

				int high = entryCount - 1;
				while (true) {
					int i = high + low >> 1;
					if (value < this.entries[i].sequence * 1970822725) {
						if (value > this.entries[i - 1].sequence * 1970822725) {
							index = i - 1;
							break;
						}

						high = i - 1;
					} else {
						if (!(value > this.entries[i].sequence * 1970822725)) {
							index = i;
							break;
						}

						if (value < this.entries[i + 1].sequence * 1970822725) {
							index = i;
							break;
						}

						low = i + 1;
					}

					if (low > high) {
						break;
					}
				}
			}

			if (this.cursor * 1887825127 != index) {
				this.cursor = index * 227436247;
				this.changed = true;
			}
		}

		return this.cursor * 1887825127;
	}

	/**
	 * Performs the same steps as buildTable.
	 */
	void refreshTable() {
		this.minKey = this.entries[0].sequence * -1745200235;
		this.maxKey = this.entries[this.countEntries(-1366791217) - 1].sequence * 1226932533;
		this.table = new float[this.rangeSpan((byte) 11) + 1];

		for (int value = this.getMinKey(-909378766); value <= this.getMaxKey(-2048565649); ++value) {
			this.table[value - this.getMinKey(617638326)] = SplineMath.evaluateCurve(this, value);
		}

		this.entries = null;
		this.lowValue = SplineMath.evaluateCurve(this, this.getMinKey(101553870) - 1);
		this.highValue = SplineMath.evaluateCurve(this, this.getMaxKey(-1537859512) + 1);
	}

	/**
	 * extra is ignored; the stored min key is read back by multiplying by 960875505.
	 */
	int getMinKey(int extra) {
		try {
			return this.minKey * 960875505;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.s(" + ')');
		}
	}

	int getMinKeyRaw() {
		return this.minKey * 960875505;
	}

	int getRange() {
		return this.getMaxKey(-1356818942) - this.getMinKey(23097082);
	}

	/**
	 * Gives the same clamped table lookup as valueAt, except that keys out of range throw when
	 * marker is 1640581543 or less.
	 */
	public float sample(int index, int marker) {
		try {
			if (index < this.getMinKey(-1991026674)) {
				if (marker <= 1640581543) {
					throw new IllegalStateException();
				} else {
					return this.lowValue;
				}
			} else if (index > this.getMaxKey(-1788304231)) {
				if (marker <= 1640581543) {
					throw new IllegalStateException();
				} else {
					return this.highValue;
				}
			} else {
				return this.table[index - this.getMinKey(-790297515)];
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.v(" + ')');
		}
	}

	/**
	 * Performs the same steps as buildTable, except that the loop throws on its first pass when
	 * seed is -2064293296.
	 */
	void resetTable(int seed) {
		try {
			this.minKey = this.entries[0].sequence * -1745200235;
			this.maxKey = this.entries[this.countEntries(1012762214) - 1].sequence * 1226932533;
			this.table = new float[this.rangeSpan((byte) 11) + 1];

			for (int value = this.getMinKey(-178881798); value <= this.getMaxKey(-1489350859); ++value) {
				if (seed == -2064293296) {
					throw new IllegalStateException();
				}

				this.table[value - this.getMinKey(-800623202)] = SplineMath.evaluateCurve(this, value);
			}

			this.entries = null;
			this.lowValue = SplineMath.evaluateCurve(this, this.getMinKey(520646113) - 1);
			this.highValue = SplineMath.evaluateCurve(this, this.getMaxKey(-1261364475) + 1);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.w(" + ')');
		}
	}

	/**
	 * Same search as query, returning -1 for values outside the min and max keys.
	 */
	int locateIndex(float value) {
		if (this.cursor * 1887825127 < 0 || !(this.entries[this.cursor * 1887825127].sequence * 1970822725 <= value)
				|| this.entries[this.cursor * 1887825127].parent != null
						&& !(this.entries[this.cursor * 1887825127].parent.sequence * 1970822725 > value)) {
			if (value < this.getMinKey(117140303) || value > this.getMaxKey(-1529025067)) {
				return -1;
			}

			int runLength = this.countEntries(-1270130047);
			int index = this.cursor * 1887825127;
			if (runLength > 0) {
				int low = 0;

				int high = runLength - 1;
				while (true) {
					int i = high + low >> 1;
					if (value < this.entries[i].sequence * 1970822725) {
						if (value > this.entries[i - 1].sequence * 1970822725) {
							index = i - 1;
							break;
						}

						high = i - 1;
					} else {
						if (!(value > this.entries[i].sequence * 1970822725)) {
							index = i;
							break;
						}

						if (value < this.entries[i + 1].sequence * 1970822725) {
							index = i;
							break;
						}

						low = i + 1;
					}

					if (low > high) {
						break;
					}
				}
			}

			if (this.cursor * 1887825127 != index) {
				this.cursor = index * 227436247;
				this.changed = true;
			}
		}

		return this.cursor * 1887825127;
	}

	/**
	 * extra is ignored; the stored max key is read back by multiplying by -464217391.
	 */
	int getMaxKey(int extra) {
		try {
			return this.maxKey * -464217391;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "da.z(" + ')');
		}
	}
}
