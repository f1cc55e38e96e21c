/*
 * Keeps a hierarchy of frame matrices read from a ByteStream: a count, then one Matrix4 per frame,
 * each followed by three offset floats. The constructor then fills three per-frame tables:
 * positions hold the Euler angles of the inverted frame, normals hold elements 12 to 14 of the
 * frame, and tangents hold its axes. On demand it builds lazy caches. cachedFrames[i] is the frame
 * multiplied by the parent's entry for i, or by the identity. cachedChildren[i] is that entry
 * inverted. parentCache is baseCache multiplied by the parent's parentCache, and combined is a
 * cachedChildren entry multiplied by parentCache. setBase marks the last two for rebuild.
 */
package unnamed;

public class ModelBuffer {
	float[][] normals;
	float[][] tangents;
	/**
	 * When parent is null, the chains stop here and the identity is used in its place.
	 */
	public ModelBuffer parent;
	float[][] positions;
	/**
	 * dirtyA guards parentCache and dirtyB guards combined. Both start true, are set only by
	 * setBase, and are cleared once the matrix is rebuilt.
	 */
	boolean dirtyA = true;
	boolean dirtyB = true;
	Matrix4 baseCache = new Matrix4();
	Matrix4 parentCache = new Matrix4();
	Matrix4 combined = new Matrix4();
	public final int count;
	final Matrix4[] frames;
	/**
	 * Both arrays are sized like frames and filled lazily. A null entry means that index has not
	 * been computed yet.
	 */
	Matrix4[] cachedFrames;
	Matrix4[] cachedChildren;
	float[][] offsets;

	public ModelBuffer(int frameCount, ByteStream stream, boolean flag) {
		// Only count is read before the frames. The number of frames comes from frameCount, not
		// from the stream.
		this.count = stream.readShortChecked(-388733236) * -1193678289;
		this.frames = new Matrix4[frameCount];
		this.cachedFrames = new Matrix4[this.frames.length];
		this.cachedChildren = new Matrix4[this.frames.length];
		this.offsets = new float[this.frames.length][3];

		for (int i = 0; i < this.frames.length; ++i) {
			// The stream has to be read in this order, one matrix and then three floats per frame,
			// or every later read will be misaligned.
			this.frames[i] = new Matrix4(stream, flag);
			this.offsets[i][0] = stream.readFloatAlt((byte)-105);
			this.offsets[i][1] = stream.readFloatAlt((byte)-71);
			this.offsets[i][2] = stream.readFloatAlt((byte)16);
		}

		// 18351 is above the 1800 cutoff in initTables, so every frame gets its table entries.
		initTables((short)18351);
	}

	public static float[] tangentsOf(ModelBuffer arg, int index, byte guard) {
		if (arg == null) {
			return arg.getPositions(index, guard);
		} else {
			try {
				return arg.tangents[index];
			}
			catch (RuntimeException ex) {
				throw Errors.wrap(ex, "fk.au()");
			}
		}
	}

	public static Matrix4 frameOf(ModelBuffer arg, int index) {
		return arg.frames[index];
	}

	/**
	 * Does the same work as rebuildTablesOf, rebuildTables, rebuildAllTables and initTables. The
	 * tables are replaced with new arrays, so arrays a caller got earlier keep their old values.
	 */
	public static void rebuildTablesFor(ModelBuffer arg) {
		if (arg == null) {
			arg.rebuildAllTables();
			return;
		}

		arg.positions = new float[arg.frames.length][3];
		arg.normals = new float[arg.frames.length][3];
		arg.tangents = new float[arg.frames.length][3];
		// The scratch matrix comes from BaseToken.acquire and goes back through recycle after the
		// loop, so it must not be kept past that point.
		Matrix4 scratch = BaseToken.acquire(1893403840);

		for (int i = 0; i < arg.frames.length; ++i) {
			Matrix4 frame = arg.getFrame(i, 933329308);
			// The frame is copied before inverting so that the stored frame stays unchanged. The
			// normals and tangents below are read from that unchanged frame.
			Matrix4.copyInto(scratch, frame, -1662681798);
			scratch.invertChecked(728715494);
			arg.positions[i] = scratch.getEulerAnglesChecked(1333592355);
			// The normal is taken from elements 12 to 14 of the frame as stored, not inverted.
			arg.normals[i][0] = frame.values[12];
			arg.normals[i][1] = frame.values[13];
			arg.normals[i][2] = frame.values[14];
			arg.tangents[i] = frame.getAxesChecked((byte) 57);
		}

		scratch.recycle(-1302518803);
	}

	public static Matrix4 baseCacheOf(ModelBuffer arg, int dummy) {
		if (arg == null) {
			return arg.getCombinedAt(dummy);
		} else {
			try {
				return arg.baseCache;
			}
			catch (RuntimeException ex) {
				throw Errors.wrap(ex, "fk.al()");
			}
		}
	}

	public static float[] positionsOf(ModelBuffer arg, int index, int guard) {
		if (arg == null) {
			arg.getOffsets(index, index);
		}

		try {
			return arg.positions[index];
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.ah()");
		}
	}

	public static Matrix4 frameAt(ModelBuffer arg, int index) {
		return arg.frames[index];
	}

	public static void rebuildTablesOf(ModelBuffer arg) {
		arg.positions = new float[arg.frames.length][3];
		arg.normals = new float[arg.frames.length][3];
		arg.tangents = new float[arg.frames.length][3];
		Matrix4 scratch = BaseToken.acquire(1301106605);

		for (int i = 0; i < arg.frames.length; ++i) {
			Matrix4 frame = arg.getFrame(i, 1573082818);
			Matrix4.copyInto(scratch, frame, -1662681798);
			scratch.invertChecked(981780800);
			arg.positions[i] = scratch.getEulerAnglesChecked(1277651385);
			arg.normals[i][0] = frame.values[12];
			arg.normals[i][1] = frame.values[13];
			arg.normals[i][2] = frame.values[14];
			arg.tangents[i] = frame.getAxesChecked((byte) -73);
		}

		scratch.recycle(1898896541);
	}

	public static Matrix4 cachedChildOf(ModelBuffer arg, int index) {
		if (arg == null) {
			arg.getPositionsC(index);
		}

		// The inverse is computed once per index and kept. A later change to the frames or the
		// parent does not refresh it.
		if (arg.cachedChildren[index] == null) {
			arg.cachedChildren[index] = new Matrix4(arg.getCachedChild(index, 1984380008));
			arg.cachedChildren[index].invertChecked(-347481032);
		}

		return arg.cachedChildren[index];
	}

	public static Matrix4 childCacheOf(ModelBuffer arg, int index, int guard) {
		if (arg == null) {
			return arg.getChildFrame(index, index);
		} else {
			try {
				if (arg.cachedChildren[index] == null) {
					if (guard == -1680833792) {
						throw new IllegalStateException();
					}

					arg.cachedChildren[index] = new Matrix4(arg.getCachedChild(index, 2140685082));
					arg.cachedChildren[index].invertChecked(1656862035);
				}

				return arg.cachedChildren[index];
			}
			catch (RuntimeException ex) {
				throw Errors.wrap(ex, "fk.ai()");
			}
		}
	}

	public static Matrix4 cachedChildFor(ModelBuffer arg, int index) {
		if (arg.cachedChildren[index] == null) {
			arg.cachedChildren[index] = new Matrix4(arg.getCachedChild(index, 2038759700));
			arg.cachedChildren[index].invertChecked(1866256788);
		}

		return arg.cachedChildren[index];
	}

	public static Matrix4 combinedOf(ModelBuffer arg, int index, int guard) {
		if (arg == null) {
			return arg.getCombined(index, index);
		} else {
			try {
				// combined is rebuilt for whatever index is passed while dirtyB is set, and it
				// then stays as it is. Calls with a different index return the same matrix until
				// setBase runs again.
				if (arg.dirtyB) {
					if (guard == 1832880415) {
						throw new IllegalStateException();
					}

					// The inverse cached child is copied into combined first, then multiplied by
					// parentCache, which this call refreshes if dirtyA is set.
					Matrix4.copyInto(arg.combined, childCacheOf(arg, index, -1594099185), -1662681798);
					arg.combined.multiplyChecked(arg.getParentCache(1615407459), -303329759);
					arg.dirtyB = false;
				}

				return arg.combined;
			}
			catch (RuntimeException ex) {
				throw Errors.wrap(ex, "fk.am()");
			}
		}
	}

	public static Matrix4 parentFrameFor(ModelBuffer arg) {
		// Rebuilding walks up the parent chain through getParentCache. Each parent keeps its own
		// cache and dirty flag, and setBase on a parent does not set the flags here.
		if (arg.dirtyA) {
			Matrix4.copyInto(arg.parentCache, baseCacheOf(arg, 1870274029), -1662681798);
			if (arg.parent != null) {
				arg.parentCache.multiplyChecked(arg.parent.getParentCache(1615407459), -303329759);
			}

			arg.dirtyA = false;
		}

		return arg.parentCache;
	}

	/**
	 * The cached frame for an index is this frame multiplied by the parent's cached frame for the
	 * same index. The parent must therefore have at least as many frames as this buffer.
	 */
	public Matrix4 getCachedFrame(int index) {
		if (this.cachedFrames[index] == null) {
			this.cachedFrames[index] = new Matrix4(this.getFrame(index, 1649125789));
			if (this.parent != null) {
				this.cachedFrames[index].multiplyChecked(this.parent.getCachedChild(index, 1952648545), -303329759);
			} else {
				this.cachedFrames[index].multiplyChecked(Matrix4.IDENTITY, -303329759);
			}
		}

		return this.cachedFrames[index];
	}

	public Matrix4 getBaseCache() {
		return this.baseCache;
	}

	/**
	 * The base is copied into baseCache, not kept by reference, and both caches are marked for
	 * rebuild.
	 */
	public void setBase(Matrix4 base, byte dummy) {
		try {
			Matrix4.copyInto(this.baseCache, base, -1662681798);
			this.dirtyA = true;
			this.dirtyB = true;
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.ac()");
		}
	}

	public Matrix4 getCombinedAt(int index) {
		try {
			return this.combined;
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.al()");
		}
	}

	public float[] getNormals(int index, int dummy) {
		try {
			return this.normals[index];
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.ag()");
		}
	}

	public float[] getOffsets(int index, int dummy) {
		try {
			return this.offsets[index];
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.ah()");
		}
	}

	public Matrix4 getChildFrame(int index, int guard) {
		try {
			if (this.cachedFrames[index] == null) {
				if (guard <= 1796088928) {
					throw new IllegalStateException();
				}

				this.cachedFrames[index] = new Matrix4(this.getFrame(index, 1429308984));
				if (this.parent != null) {
					if (guard <= 1796088928) {
						throw new IllegalStateException();
					}

					this.cachedFrames[index].multiplyChecked(this.parent.getCachedChild(index, 1820512744), -303329759);
				} else {
					this.cachedFrames[index].multiplyChecked(Matrix4.IDENTITY, -303329759);
				}
			}

			return this.cachedFrames[index];
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.an()");
		}
	}

	public Matrix4 getFrame(int index, int dummy) {
		try {
			return this.frames[index];
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.aj()");
		}
	}

	public void rebuildTables() {
		this.positions = new float[this.frames.length][3];
		this.normals = new float[this.frames.length][3];
		this.tangents = new float[this.frames.length][3];
		Matrix4 scratch = BaseToken.acquire(279709827);

		for (int i = 0; i < this.frames.length; ++i) {
			Matrix4 frame = this.getFrame(i, 1535836109);
			Matrix4.copyInto(scratch, frame, -1662681798);
			scratch.invertChecked(444497085);
			this.positions[i] = scratch.getEulerAnglesChecked(1677895986);
			this.normals[i][0] = frame.values[12];
			this.normals[i][1] = frame.values[13];
			this.normals[i][2] = frame.values[14];
			this.tangents[i] = frame.getAxesChecked((byte) 101);
		}

		scratch.recycle(-257622982);
	}

	public Matrix4 getParentCache(int guard) {
		try {
			if (this.dirtyA) {
				// Any guard other than 1615407459 ends in an exception while dirtyA is set. Every
				// call shown here passes that value.
				if (guard != 1615407459) {
					throw new IllegalStateException();
				}

				Matrix4.copyInto(this.parentCache, baseCacheOf(this, -1001283176), -1662681798);
				if (this.parent != null) {
					this.parentCache.multiplyChecked(this.parent.getParentCache(1615407459), -303329759);
				}

				this.dirtyA = false;
			}

			return this.parentCache;
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.aa()");
		}
	}

	public Matrix4 getCombined(int index, int guard) {
		try {
			if (this.dirtyB) {
				if (guard == 1832880415) {
					throw new IllegalStateException();
				}

				Matrix4.copyInto(this.combined, childCacheOf(this, index, -1594099185), -1662681798);
				this.combined.multiplyChecked(this.getParentCache(1615407459), -303329759);
				this.dirtyB = false;
			}

			return this.combined;
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.am()");
		}
	}

	public Matrix4 getCachedChild(int index, int guard) {
		try {
			if (this.cachedFrames[index] == null) {
				if (guard <= 1796088928) {
					throw new IllegalStateException();
				}

				this.cachedFrames[index] = new Matrix4(this.getFrame(index, 1429308984));
				if (this.parent != null) {
					if (guard <= 1796088928) {
						throw new IllegalStateException();
					}

					this.cachedFrames[index].multiplyChecked(this.parent.getCachedChild(index, 1820512744), -303329759);
				} else {
					this.cachedFrames[index].multiplyChecked(Matrix4.IDENTITY, -303329759);
				}
			}

			return this.cachedFrames[index];
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.an()");
		}
	}

	public void initTables(short code) {
		try {
			this.positions = new float[this.frames.length][3];
			this.normals = new float[this.frames.length][3];
			this.tangents = new float[this.frames.length][3];
			Matrix4 scratch = BaseToken.acquire(-969823786);

			for (int i = 0; i < this.frames.length; ++i) {
				// A code of 1800 or less returns during the first pass, leaving the tables
				// zero-filled and the scratch matrix not recycled.
				if (code <= 1800) {
					return;
				}

				Matrix4 frame = this.getFrame(i, 714338775);
				Matrix4.copyInto(scratch, frame, -1662681798);
				scratch.invertChecked(1380460661);
				this.positions[i] = scratch.getEulerAnglesChecked(1947737616);
				this.normals[i][0] = frame.values[12];
				this.normals[i][1] = frame.values[13];
				this.normals[i][2] = frame.values[14];
				this.tangents[i] = frame.getAxesChecked((byte) -26);
			}

			scratch.recycle(-1648093114);
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.ap()");
		}
	}

	public void rebuildAllTables() {
		this.positions = new float[this.frames.length][3];
		this.normals = new float[this.frames.length][3];
		this.tangents = new float[this.frames.length][3];
		Matrix4 scratch = BaseToken.acquire(-1414021074);

		for (int i = 0; i < this.frames.length; ++i) {
			Matrix4 frame = this.getFrame(i, 276556096);
			Matrix4.copyInto(scratch, frame, -1662681798);
			scratch.invertChecked(954436051);
			this.positions[i] = scratch.getEulerAnglesChecked(1996284106);
			this.normals[i][0] = frame.values[12];
			this.normals[i][1] = frame.values[13];
			this.normals[i][2] = frame.values[14];
			this.tangents[i] = frame.getAxesChecked((byte) 56);
		}

		scratch.recycle(-291823555);
	}

	public float[] getPositions(int index, byte dummy) {
		try {
			return this.positions[index];
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fk.au()");
		}
	}

	public Matrix4 getChildCache(int index) {
		if (this.cachedChildren[index] == null) {
			this.cachedChildren[index] = new Matrix4(this.getCachedChild(index, 1888157125));
			this.cachedChildren[index].invertChecked(1731453962);
		}

		return this.cachedChildren[index];
	}

	public Matrix4 getFrameAt(int index) {
		return this.frames[index];
	}

	public Matrix4 getParentFrame() {
		if (this.dirtyA) {
			Matrix4.copyInto(this.parentCache, baseCacheOf(this, 1441976594), -1662681798);
			if (this.parent != null) {
				this.parentCache.multiplyChecked(this.parent.getParentCache(1615407459), -303329759);
			}

			this.dirtyA = false;
		}

		return this.parentCache;
	}

	public float[] getPositionsAt(int index) {
		return this.positions[index];
	}

	public Matrix4 getCombinedFor(int index) {
		if (this.dirtyB) {
			Matrix4.copyInto(this.combined, childCacheOf(this, index, -1378836635), -1662681798);
			this.combined.multiplyChecked(this.getParentCache(1615407459), -303329759);
			this.dirtyB = false;
		}

		return this.combined;
	}

	public float[] getNormalsAt(int index) {
		return this.normals[index];
	}

	public Matrix4 getCombinedB(int index) {
		if (this.dirtyB) {
			Matrix4.copyInto(this.combined, childCacheOf(this, index, 1972653242), -1662681798);
			this.combined.multiplyChecked(this.getParentCache(1615407459), -303329759);
			this.dirtyB = false;
		}

		return this.combined;
	}

	public float[] getPositionsB(int index) {
		return this.positions[index];
	}

	public Matrix4 getCombinedC(int index) {
		if (this.dirtyB) {
			Matrix4.copyInto(this.combined, childCacheOf(this, index, -408779038), -1662681798);
			this.combined.multiplyChecked(this.getParentCache(1615407459), -303329759);
			this.dirtyB = false;
		}

		return this.combined;
	}

	public float[] getTangentsAt(int index) {
		return this.tangents[index];
	}

	public Matrix4 getCombinedD(int index) {
		if (this.dirtyB) {
			Matrix4.copyInto(this.combined, childCacheOf(this, index, 873876915), -1662681798);
			this.combined.multiplyChecked(this.getParentCache(1615407459), -303329759);
			this.dirtyB = false;
		}

		return this.combined;
	}

	public float[] getPositionsC(int index) {
		return this.positions[index];
	}

	public Matrix4 getParentFrameB() {
		if (this.dirtyA) {
			Matrix4.copyInto(this.parentCache, baseCacheOf(this, 1549925177), -1662681798);
			if (this.parent != null) {
				this.parentCache.multiplyChecked(this.parent.getParentCache(1615407459), -303329759);
			}

			this.dirtyA = false;
		}

		return this.parentCache;
	}

	public float[] getOffsetsAt(int index) {
		// Returns the positions entry, the Euler angles, through positionsOf, not the offsets
		// array.
		return positionsOf(this, index, Integer.MAX_VALUE);
	}

	public void setBaseFrame(Matrix4 base) {
		this.setBase(base, (byte) 0);
	}

	public float[] getNormalsB(int index) {
		// Returns the tangents entry through tangentsOf, not the normals.
		return tangentsOf(this, index, (byte) -27);
	}

	public float[] getNormalsC(int index) {
		return getNormals(index, -626891699);
	}
}
