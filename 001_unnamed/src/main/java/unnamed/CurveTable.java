/*
 * A keyed curve that is first decoded from a ByteStream as an array of CurveKey points, each
 * linked to the next through next. While the points are held, findIndex and updateCursor
 * binary-search them for the key whose tick range holds a position. They cache that key's index in
 * cursor and set changed when it moves. The sampling methods then fill a dense float table with
 * Interpolator values from the first key's tick to the last, store the values just outside that
 * range in headValue and tailValue, and set points to null. So key lookups must run before
 * sampling, and valueAt or lookupValue only after it.
 */
package unnamed;

import javax.net.ssl.SSLPeerUnverifiedException;

public class CurveTable {

	static final int SEED = 37;
	CurveKey[] points;
	int firstIndex;
	int lastIndex;
	float[] samples;
	/**
	 * Index of the key most recently found, held scaled: it is read as cursor * 607543817 and
	 * written as index * 954059833.
	 */
	int cursor;
	/**
	 * Set by the constructor and again whenever findIndex or updateCursor moves the cached index.
	 */
	boolean changed;
	boolean hasModes;
	float baseValue;
	float scaleFactor;
	float trim;
	float offset;
	float step;
	float rate;
	float spread;
	boolean dirty;
	SceneLevel outMode;
	SceneLevel interpMode;
	float peak;
	float yCubic;
	float yQuadratic;
	float yLinear;
	float yConstant;
	/**
	 * Value returned for positions below the table, taken from Interpolator one step before the
	 * first index.
	 */
	float headValue;
	float tailValue;
	float belowValue;
	float aboveValue;
	boolean looping;

	public CurveTable() {
		this.changed = true;
		this.cursor = 0;
	}

	public static int resolveTicker(Ticker ticker) throws SSLPeerUnverifiedException {
		if (ticker == null) {
			ticker.advance();
		}
		return 0;
	}

	/**
	 * Assigns the shared static ObjectDefinition.archive, so every later read of that field sees
	 * this archive.
	 */
	public static void storePackStore(Archive archive, int i) {
		try {
			ObjectDefinition.archive = archive;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.ap()");
		}
	}

	public void reloadSamples() {
		// The first and last keys' ticks bound the table, so points must hold at least one key or
		// this indexing throws.
		firstIndex = points[0].ticks * -1553858093;
		lastIndex = points[this.pointCount(1350602946) - 1].ticks * 779319815;
		// One slot per integer position, ends included: if getFirstIndex gives 10 and getLastIndex
		// gives 14, sampleCount is 4 and the array holds 5 samples.
		samples = new float[sampleCount(this, (byte) 7) + 1];
		for (int i = this.getFirstIndex(1144416604); i <= this.getLastIndex(1917918946); ++i) {
			samples[i - this.getFirstIndex(259916934)] = Interpolator.interpolate(this, i, (byte) -20);
		}
		// Once points is null, pointCount reports 0 and the key lookups have no array to search,
		// so they must be used before this method.
		points = null;
		headValue = Interpolator.interpolate(this, this.getFirstIndex(-2121529005) - 1, (byte) -44);
		tailValue = Interpolator.interpolate(this, this.getLastIndex(1945433619) + 1, (byte) -88);
	}

	public int getFirstIndex(int i) {
		try {
			return firstIndex * 574502321;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.ai()");
		}
	}

	// Finds the key whose tick range contains f, reusing the cached cursor when it still matches.
	public int findIndex(float f, byte b) {
		try {
			// The fast path reuses the cached key when f lies at or after its ticks and before the
			// next key's ticks; a key with no next key covers everything after it.
			if (cursor * 607543817 >= 0) {
				// Each b check throws when b is zero or positive, so every caller passes a
				// negative byte.
				if (b >= 0)
					throw new IllegalStateException();
				if (points[cursor * 607543817].ticks * -1203899933 <= f) {
					if (b >= 0)
						throw new IllegalStateException();
					if (points[cursor * 607543817].next == null)
						return cursor * 607543817;
					if (points[cursor * 607543817].next.ticks * -1203899933 > f) {
						if (b >= 0)
							throw new IllegalStateException();
						return cursor * 607543817;
					}
				}
			}
			// A position outside the first-to-last range returns -1 and leaves cursor and changed
			// untouched.
			if (f < this.getFirstIndex(527513971))
				return -1;
			if (b >= 0)
				throw new IllegalStateException();
			if (f > this.getLastIndex(1956469748))
				return -1;
			int count = this.pointCount(1350602946);
			int index = cursor * 607543817;
			// With no keys the search is skipped, and index keeps the cached value.
			if (count > 0) {
				int low = 0;
				int high = count - 1;
				for (;;) {
					int mid = low + high >> 1;
					if (f < points[mid].ticks * -1203899933) {
						if (b >= 0)
							throw new IllegalStateException();
						// When f lies below mid's key, the search steps to the key before it; if f
						// is above that key, the bracket is found. Example with ticks 0, 10, 20,
						// 30 and f = 25: mid is 1, f > 10, low becomes 2 and points[2] is 20, so
						// the search continues. Next mid is 2, f > 20, low becomes 3 and 30 > 25,
						// so index is 2.
						mid--;
						if (f > points[mid].ticks * -1203899933) {
							if (b >= 0)
								throw new IllegalStateException();
							index = mid;
							break;
						}
						high = mid;
					} else if (f > points[mid].ticks * -1203899933) {
						if (b >= 0)
							throw new IllegalStateException();
						low = mid + 1;
						if (f < points[low].ticks * -1203899933) {
							if (b >= 0)
								throw new IllegalStateException();
							index = mid;
							break;
						}
					} else {
						// An exact tick match selects that key directly.
						index = mid;
						break;
					}
					if (low > high) {
						if (b >= 0)
							throw new IllegalStateException();
						break;
					}
				}
			}
			// The cache and the changed flag are only touched when the index really moves.
			if (cursor * 607543817 != index) {
				if (b >= 0)
					throw new IllegalStateException();
				cursor = index * 954059833;
				changed = true;
			}
			return cursor * 607543817;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.aa()");
		}
	}

	public static void computeSamples(CurveTable curveTable) {
		curveTable.firstIndex = curveTable.points[0].ticks * -1553858093;
		curveTable.lastIndex = curveTable.points[curveTable.pointCount(1350602946) - 1].ticks * 779319815;
		curveTable.samples = new float[sampleCount(curveTable, (byte) -99) + 1];
		for (int i = curveTable.getFirstIndex(965711164); i <= curveTable.getLastIndex(2102157412); ++i) {
			curveTable.samples[i - curveTable.getFirstIndex(-2094545427)] = Interpolator.interpolate(curveTable, i, (byte) -95);
		}
		curveTable.points = null;
		curveTable.headValue = Interpolator.interpolate(curveTable, curveTable.getFirstIndex(-63053664) - 1, (byte) -19);
		curveTable.tailValue = Interpolator.interpolate(curveTable, curveTable.getLastIndex(1750734754) + 1, (byte) -48);
	}

	public static CurveKey pointAt(CurveTable curveTable, float f) {
		if (curveTable == null)
			curveTable.length();
		int i = curveTable.findIndex(f, (byte) -95);
		// A result of -1 means f is outside the key range, and this yields null.
		if (i >= 0 && i < curveTable.points.length)
			return curveTable.points[i];
		return null;
	}

	public int pointCount(int i) {
		try {
			// After sampling this returns 0, but only when i equals 1350602946; any other value
			// throws on that path.
			if (points == null) {
				if (i != 1350602946)
					throw new IllegalStateException();
				return 0;
			}
			return points.length;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.ah()");
		}
	}

	/**
	 * Derives a clamped band value from a packed id. If i is -2, it returns 12345678. If i is -1,
	 * value is clamped to 0..127 and inverted, so 200 gives 0. Otherwise the low 7 bits of i scale
	 * value over 128, the result is clamped to 2..126, and bits 7..15 of i are added back.
	 * Example: for i = 0x140 and value = 100, 100 * 64 / 128 = 50, and adding 0x100 gives 306.
	 */
	public static int computeBand(int i, int value, int check) {
		try {
			if (i == -2) {
				// The check argument must be 208393953 whenever a branch is taken, or this throws.
				if (check != 208393953)
					throw new IllegalStateException();
				return 12345678;
			}
			if (i == -1) {
				if (value < 0) {
					if (check != 208393953)
						throw new IllegalStateException();
					value = 0;
				} else if (value > 127) {
					if (check != 208393953)
						throw new IllegalStateException();
					value = 127;
				}
				return 127 - value;
			}
			int band = value * (i & 0x7f) / 128;
			if (band < 2) {
				if (check != 208393953)
					throw new IllegalStateException();
				band = 2;
			} else if (band > 126) {
				if (check != 208393953)
					throw new IllegalStateException();
				band = 126;
			}
			return band + (i & 0xff80);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.aj()");
		}
	}

	public void refreshSamples() {
		firstIndex = points[0].ticks * -1553858093;
		lastIndex = points[this.pointCount(1350602946) - 1].ticks * 779319815;
		samples = new float[sampleCount(this, (byte) 30) + 1];
		for (int i = this.getFirstIndex(-345065065); i <= this.getLastIndex(2111737448); ++i) {
			samples[i - this.getFirstIndex(382377652)] = Interpolator.interpolate(this, i, (byte) -12);
		}
		points = null;
		headValue = Interpolator.interpolate(this, this.getFirstIndex(-883315354) - 1, (byte) -4);
		tailValue = Interpolator.interpolate(this, this.getLastIndex(1972513543) + 1, (byte) -33);
	}

	public int sampleCountInstance(byte b) {
		int last;
		int count;
		try {
			last = this.getLastIndex(1855566337);
			count = this.pointCount(-1790943554);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.ac()");
		}
		return last - count;
	}

	public static int sampleCount(CurveTable curveTable, byte b) {
		if (curveTable == null)
			curveTable.sampleCountInstance(b);
		int last;
		int first;
		try {
			last = curveTable.getLastIndex(1855566337);
			first = curveTable.getFirstIndex(-1790943554);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.ac()");
		}
		// The span is last minus first, one less than the number of samples the sampling methods
		// allocate.
		return last - first;
	}

	public int getLastIndex(int i) {
		try {
			return lastIndex * 268829253;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.al()");
		}
	}

	public int lastIndexRaw() {
		return lastIndex * 510119228;
	}

	public float valueAtIndex(int i, byte b) {
		try {
			if (i < this.getLastIndex(-1215214583)) {
				if (b == 14)
					throw new IllegalStateException();
				return belowValue;
			}
			if (i > this.pointCount(1832132356)) {
				if (b == 14)
					throw new IllegalStateException();
				return aboveValue;
			}
			return samples[i - this.getLastIndex(-22956421)];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.an()");
		}
	}

	public static float lookupValue(CurveTable curveTable, int i, byte b) {
		if (curveTable == null)
			return curveTable.valueAtIndex(i, b);
		try {
			// Positions before the table give headValue and positions after it give tailValue;
			// inside, the offset from the first index picks the sample, so first 10 and i = 12
			// read samples[2].
			if (i < curveTable.getFirstIndex(-1215214583)) {
				// b equal to 14 throws on either out-of-range branch.
				if (b == 14)
					throw new IllegalStateException();
				return curveTable.headValue;
			}
			if (i > curveTable.getLastIndex(1832132356)) {
				if (b == 14)
					throw new IllegalStateException();
				return curveTable.tailValue;
			}
			return curveTable.samples[i - curveTable.getFirstIndex(-22956421)];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.an()");
		}
	}

	public float valueAt(int i) {
		if (i < this.getFirstIndex(324368884))
			return headValue;
		if (i > this.getLastIndex(1793936970))
			return tailValue;
		return samples[i - this.getFirstIndex(-2083754099)];
	}

	/**
	 * The same search as findIndex without the b guards. It returns the cached or newly found key
	 * index, or -1 outside the range, and updates cursor and changed the same way.
	 */
	public int updateCursor(float f) {
		if (cursor * 607543817 >= 0 && points[cursor * 607543817].ticks * -1203899933 <= f && (points[cursor * 607543817].next == null || points[cursor * 607543817].next.ticks * -1203899933 > f))
			return cursor * 607543817;
		if (f < this.getFirstIndex(1603208339) || f > this.getLastIndex(1973829860))
			return -1;
		int count = this.pointCount(1350602946);
		int index = cursor * 607543817;
		if (count > 0) {
			int low = 0;
			int high = count - 1;
			for (;;) {
				int mid = low + high >> 1;
				if (f < points[mid].ticks * -1203899933) {
					mid--;
					if (f > points[mid].ticks * -1203899933) {
						index = mid;
						break;
					}
					high = mid;
				} else if (f > points[mid].ticks * -1203899933) {
					low = mid + 1;
					if (f < points[low].ticks * -1203899933) {
						index = mid;
						break;
					}
				} else {
					index = mid;
					break;
				}
				if (low > high)
					break;
			}
		}
		if (cursor * 607543817 != index) {
			cursor = index * 954059833;
			changed = true;
		}
		return cursor * 607543817;
	}

	public void resetSamples() {
		firstIndex = points[0].ticks * -1553858093;
		lastIndex = points[this.pointCount(1350602946) - 1].ticks * 779319815;
		samples = new float[sampleCount(this, (byte) -3) + 1];
		for (int i = this.getFirstIndex(-1840513946); i <= this.getLastIndex(2022068429); ++i) {
			samples[i - this.getFirstIndex(1248810602)] = Interpolator.interpolate(this, i, (byte) -89);
		}
		points = null;
		headValue = Interpolator.interpolate(this, this.getFirstIndex(-1600232823) - 1, (byte) -111);
		tailValue = Interpolator.interpolate(this, this.getLastIndex(1889268980) + 1, (byte) -103);
	}

	/**
	 * Reports the key count like pointCount but with no guard argument, returning 0 once sampling
	 * has cleared points.
	 */
	public int size() {
		if (points == null)
			return 0;
		return points.length;
	}

	/**
	 * Returns the key covering f, or null when f is outside the range or the index passes the
	 * array end.
	 */
	public CurveKey pointAtValue(float f, byte b) {
		try {
			int i = this.findIndex(f, (byte) -40);
			if (i >= 0) {
				// When a key is found, b must be greater than 8 or this throws.
				if (b <= 8)
					throw new IllegalStateException();
				if (i < points.length) {
					if (b <= 8)
						throw new IllegalStateException();
					return points[i];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.am()");
		}
	}

	public CurveKey getPointFor(float f) {
		int i = this.findIndex(f, (byte) -32);
		if (i >= 0 && i < points.length)
			return points[i];
		return null;
	}

	public int lastIndexScaled() {
		return lastIndex * -957108087;
	}

	public CurveKey getPointAt(float f) {
		int i = this.findIndex(f, (byte) -60);
		if (i >= 0 && i < points.length)
			return points[i];
		return null;
	}

	public CurveKey findPoint(float f) {
		int i = this.findIndex(f, (byte) -100);
		if (i >= 0 && i < points.length)
			return points[i];
		return null;
	}

	public int firstIndexValue() {
		return firstIndex * 574502321;
	}

	/**
	 * The tick span from the first to the last index, one less than the sample count.
	 */
	public int length() {
		return this.getLastIndex(1919242411) - this.getFirstIndex(-91963979);
	}

	/**
	 * The same sampling sequence as reloadSamples, except that any runtime failure is rethrown
	 * through Errors.wrap.
	 */
	public void flushBuffers(int i) {
		try {
			firstIndex = points[0].ticks * -1553858093;
			lastIndex = points[this.pointCount(1350602946) - 1].ticks * 779319815;
			samples = new float[sampleCount(this, (byte) 4) + 1];
			for (int index = this.getFirstIndex(549216447); index <= this.getLastIndex(2039043206); ++index) {
				samples[index - this.getFirstIndex(-1023110027)] = Interpolator.interpolate(this, index, (byte) -118);
			}
			points = null;
			headValue = Interpolator.interpolate(this, this.getFirstIndex(357846888) - 1, (byte) -4);
			tailValue = Interpolator.interpolate(this, this.getLastIndex(2010073835) + 1, (byte) -62);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.aj()");
		}
	}

	public int readFrom(ByteStream packet, int i, byte b) {
		try {
			// Here the key count comes from readSmartOrNeg, while readInto and readPoints read an
			// unsigned short.
			int count = packet.readSmartOrNeg(-1872360278);
			int tierId = ByteStream.readUByte(packet, (byte) -24);
			Tier tier = (Tier) ThreadFactoryImpl.findById(EnumHolder.getValues(-791407420), tierId, (byte) 1);
			tier = tier != null ? tier : Tier.FIVE;
			int outModeId = ByteStream.readUByte(packet, (byte) 49);
			// The output mode byte is mapped through PlayerYComparator.lookupOrDefault.
			outMode = PlayerYComparator.lookupOrDefault(outModeId, 1819732120);
			int sceneLevelId = ByteStream.readUByte(packet, (byte) 52);
			// An unknown interpolation id falls back to SceneLevel.MAX; that fallback, a nonzero
			// loop flag and every key after the first each require b to be 14, or they throw.
			SceneLevel sceneLevel = (SceneLevel) ThreadFactoryImpl.findById(PoolRegistry.getTypeValues((byte) 1), sceneLevelId, (byte) 1);
			if (sceneLevel == null) {
				if (b != 14)
					throw new IllegalStateException();
				sceneLevel = SceneLevel.MAX;
			}
			interpMode = sceneLevel;
			int loopFlag = ByteStream.readUByte(packet, (byte) -23);
			boolean bool = false;
			if (loopFlag != 0) {
				if (b != 14)
					throw new IllegalStateException();
				bool = true;
			}
			looping = bool;
			// The points array is replaced, not appended to, and its length is the decoded count.
			points = new CurveKey[count];
			CurveKey previous = null;
			for (int index = 0; index < count; index++) {
				CurveKey curveKey = new CurveKey();
				CurveKey.decodeInto(curveKey, packet, i, -944452921);
				points[index] = curveKey;
				if (previous != null) {
					if (b != 14)
						throw new IllegalStateException();
					// Each key links to the one after it. The last key's next stays null, and the
					// cursor fast path treats that as open-ended.
					previous.next = curveKey;
				}
				previous = curveKey;
			}
			return count;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.ap()");
		}
	}

	public static int readInto(CurveTable curveTable, ByteStream packet, int i, byte b) {
		if (curveTable == null)
			curveTable.readFrom(packet, i, b);
		try {
			int count = packet.readUShort(-1872360278);
			int tierId = ByteStream.readUByte(packet, (byte) -24);
			Tier tier = (Tier) ThreadFactoryImpl.findById(EnumHolder.getValues(-791407420), tierId, (byte) 1);
			tier = tier != null ? tier : Tier.FIVE;
			int outModeId = ByteStream.readUByte(packet, (byte) 49);
			curveTable.outMode = PlayerYComparator.lookupOrDefault(outModeId, 1819732120);
			int sceneLevelId = ByteStream.readUByte(packet, (byte) 52);
			SceneLevel sceneLevel = (SceneLevel) ThreadFactoryImpl.findById(PoolRegistry.getTypeValues((byte) 1), sceneLevelId, (byte) 1);
			if (sceneLevel == null) {
				if (b != 14)
					throw new IllegalStateException();
				// Unlike readFrom, an unknown interpolation id defaults to SceneLevel.NONE, and
				// the flag byte sets hasModes instead of looping.
				sceneLevel = SceneLevel.NONE;
			}
			curveTable.interpMode = sceneLevel;
			int modeFlag = ByteStream.readUByte(packet, (byte) -23);
			boolean bool = false;
			if (modeFlag != 0) {
				if (b != 14)
					throw new IllegalStateException();
				bool = true;
			}
			curveTable.hasModes = bool;
			curveTable.points = new CurveKey[count];
			CurveKey previous = null;
			for (int index = 0; index < count; index++) {
				CurveKey curveKey = new CurveKey();
				CurveKey.decodeInto(curveKey, packet, i, -944452921);
				curveTable.points[index] = curveKey;
				if (previous != null) {
					if (b != 14)
						throw new IllegalStateException();
					previous.next = curveKey;
				}
				previous = curveKey;
			}
			return count;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fg.ap()");
		}
	}

	/**
	 * Decodes the same layout as readInto with no b guards: a count, three mode bytes, then count
	 * keys chained in order. It returns the key count.
	 */
	public int readPoints(ByteStream packet, int i) {
		int count = packet.readUShort(1448569573);
		int tierId = ByteStream.readUByte(packet, (byte) -22);
		Tier tier = (Tier) ThreadFactoryImpl.findById(EnumHolder.getValues(-791407420), tierId, (byte) 1);
		tier = tier != null ? tier : Tier.FIVE;
		int outModeId = ByteStream.readUByte(packet, (byte) -91);
		outMode = PlayerYComparator.lookupOrDefault(outModeId, 399906053);
		int sceneLevelId = ByteStream.readUByte(packet, (byte) 30);
		SceneLevel sceneLevel = (SceneLevel) ThreadFactoryImpl.findById(PoolRegistry.getTypeValues((byte) 1), sceneLevelId, (byte) 1);
		sceneLevel = sceneLevel != null ? sceneLevel : SceneLevel.NONE;
		interpMode = sceneLevel;
		int modeFlag = ByteStream.readUByte(packet, (byte) 2);
		boolean bool = modeFlag != 0;
		hasModes = bool;
		points = new CurveKey[count];
		CurveKey previous = null;
		for (int index = 0; index < count; index++) {
			CurveKey curveKey = new CurveKey();
			CurveKey.decodeInto(curveKey, packet, i, 844918);
			points[index] = curveKey;
			if (previous != null)
				previous.next = curveKey;
			previous = curveKey;
		}
		return count;
	}
}
