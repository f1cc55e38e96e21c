/*
 * Scene-picking helpers built on static state. Scene entries are packed into longs, pushed into a
 * fixed buffer and unpacked field by field. A setupProjection call stores a segment's midpoint,
 * half spans and absolute half spans in static fields of other classes, sets the shared
 * rayDirection from the spans, and sets locked, after which the drawQuad variants return at once.
 * segmentIntersectsBounds reads those fields to test model boxes, and intersectGroundPlane casts
 * rayDirection onto a horizontal plane. updateEntries separately repositions widget entries and
 * clamps their scroll offsets.
 */
package unnamed;

import common.ScaledMath;
import geometry.VectorMath;

public class SceneUtil {
	/**
	 * Matches the shift packEntry applies to the 3-bit type field; Y_SHIFT, X_SHIFT and PLANE_BITS
	 * likewise match that layout.
	 */
	public static final int TYPE_SHIFT = 16;

	public static final int RESERVED_TYPE = 5;

	static final int HALF_DIVISOR = 2;

	public static final int FLAG_BITS = 1;

	static final int Y_SHIFT = 7;

	public static final int PLANE_BITS = 2;

	static final int X_SHIFT = 0;

	public static final int BASE_OFFSET = 0;

	/**
	 * Holds 1000 packed entries written by pushEntry; an index derived outside 0-999 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static long[] packedBuffer;

	static boolean active;

	/**
	 * Every setupProjection variant sets this and every drawQuad variant checks it first; none of
	 * the methods here clears it.
	 */
	static boolean locked;

	/**
	 * A single shared vector. setupProjection overwrites it in place and intersectGroundPlane
	 * reads it, so each later setup changes every later cast.
	 */
	static final Vector rayDirection;

	/**
	 * originX and originY are read back multiplied by a fixed constant, both in getOriginX and in
	 * the drawQuad variants.
	 */
	static int originX;

	static int originY;

	/**
	 * Slot position used by pushEntry; reset sets it back to 0.
	 */
	public static int writeIndex;

	static {
		packedBuffer = new long[1000];
		rayDirection = new Vector();
		active = false;
		originX = 0;
		originY = 0;
		locked = false;
		writeIndex = 0;
	}

	public SceneUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Fields are placed per the layout noted on packEntryB; out-of-range inputs are masked rather
	 * than rejected. Example: plane 1, x 5, y 3, type 2, id 10, extra 0, not flagged gives 16384 +
	 * 5 + 384 + 131072 + 10485760 = 10633605.
	 */
	public static long packEntry(int plane, int x, int y, int type, boolean flagged, int id, int extra) {
		long packed = ((long)(plane & 3) << 14) | ((long)x & 127L) | ((long)(y & 127) << 7) | ((long)(type & 7) << 16) | ((id & 4294967295L) << 20) | (((long)extra & 4095L) << 52);
		// No other field reaches bit 19, so the flag can only be added here, never lost.
		return flagged ? packed | 524288L : packed;
	}

	/**
	 * Returns the x field from bits 0-6, always in 0-127.
	 */
	public static int unpackSlot(long packed) {
		return (int)(packed & 127L);
	}

	/**
	 * The cast back to int restores the sign of a negative id stored as its low 32 bits.
	 * unpackOffset and unpackIndex read the same bits.
	 */
	public static int unpackCount(long packed) {
		return (int)((packed >>> 20) & 4294967295L);
	}

	/**
	 * An extra of -1 is stored as 4095 and comes back as -1, so -1 and 0-4094 round-trip; any
	 * other value comes back masked.
	 */
	public static int unpackLevel(long packed) {
		int level = (int)((packed >>> 52) & 4095L);
		return level == 4095 ? -1 : level;
	}

	/**
	 * Reads bits 7-13, the y field, of the stored entry at index.
	 */
	public static int getSlotFlags(int index) {
		return (int)((packedBuffer[index] >>> 7) & 127L);
	}

	public static int unpackOffset(long packed) {
		return (int)((packed >>> 20) & 4294967295L);
	}

	public static long getEntry(int index) {
		return packedBuffer[index];
	}

	public static long getEntryAlt(int index) {
		return packedBuffer[index];
	}

	public static int unpackIndex(long packed) {
		return (int)((packed >>> 20) & 4294967295L);
	}

	/**
	 * Builds a near point at depth 50 and a far point at depth TriangleRenderer.getCycle(). Each
	 * point takes originX/originY minus the Renderer values, multiplies by its depth and divides
	 * by getClipY(), then passes through the pitch step and the yaw step before
	 * BoundsCalculator.computeBounds. Example: scaled originX 300, getViewWidth 256 and getClipY
	 * 512 give nearX = 44 * 50 / 512 = 4 after truncation.
	 */
	public static final void drawQuad(int pitchSin, int pitchCos, int yawSin, int yawCos) {
		if (locked) {
			return;
		}
		int farDistance = TriangleRenderer.getCycle();
		// A getClipY() of 0 throws ArithmeticException here.
		int nearX = ((originX * 317529445 - Renderer.getViewWidth()) * 50) / Renderer.getClipY();
		int nearY = ((originY * 1184550409 - Renderer.getSpanCount()) * 50) / Renderer.getClipY();
		int farX = ((originX * 317529445 - Renderer.getViewWidth()) * farDistance) / Renderer.getClipY();
		int farY = ((originY * 1184550409 - Renderer.getSpanCount()) * farDistance) / Renderer.getClipY();
		// The pitch step comes first: each Y/depth pair becomes a rotated Y plus the depth that
		// the yaw step below pairs with X.
		int nearRotatedY = ChatMessage.mix(nearY, 50, pitchCos, pitchSin, -843861113);
		int nearDepth = ThreadUtil.rotateZ(nearY, 50, pitchCos, pitchSin, -513631338);
		int farRotatedY = ChatMessage.mix(farY, farDistance, pitchCos, pitchSin, -1272379184);
		int farDepth = ThreadUtil.rotateZ(farY, farDistance, pitchCos, pitchSin, -1196573694);
		int nearRotatedX = ViewProjection.rotateYawX(nearX, nearDepth, yawSin, yawCos);
		int nearRotatedZ = ModeType.mulShift16(nearX, nearDepth, yawCos, yawSin, (byte) 100);
		int farRotatedX = ViewProjection.rotateYawX(farX, farDepth, yawSin, yawCos);
		int farRotatedZ = ModeType.mulShift16(farX, farDepth, yawCos, yawSin, (byte) 100);
		BoundsCalculator.computeBounds(nearRotatedX, nearRotatedY, nearRotatedZ, farRotatedX, farRotatedY, farRotatedZ, (byte) -30);
	}

	/**
	 * Same steps as drawQuad; only the trailing int arguments passed to the helpers differ.
	 */
	public static final void drawQuadAlt(int pitchSin, int pitchCos, int yawSin, int yawCos) {
		if (locked) {
			return;
		}
		int farDistance = TriangleRenderer.getCycle();
		int nearX = ((originX * 317529445 - Renderer.getViewWidth()) * 50) / Renderer.getClipY();
		int nearY = ((originY * 1184550409 - Renderer.getSpanCount()) * 50) / Renderer.getClipY();
		int farX = ((originX * 317529445 - Renderer.getViewWidth()) * farDistance) / Renderer.getClipY();
		int farY = ((originY * 1184550409 - Renderer.getSpanCount()) * farDistance) / Renderer.getClipY();
		int nearRotatedY = ChatMessage.mix(nearY, 50, pitchCos, pitchSin, 184468704);
		int nearDepth = ThreadUtil.rotateZ(nearY, 50, pitchCos, pitchSin, -1781086798);
		int farRotatedY = ChatMessage.mix(farY, farDistance, pitchCos, pitchSin, -794018150);
		int farDepth = ThreadUtil.rotateZ(farY, farDistance, pitchCos, pitchSin, -649890017);
		int nearRotatedX = ViewProjection.rotateYawX(nearX, nearDepth, yawSin, yawCos);
		int nearRotatedZ = ModeType.mulShift16(nearX, nearDepth, yawCos, yawSin, (byte) 100);
		int farRotatedX = ViewProjection.rotateYawX(farX, farDepth, yawSin, yawCos);
		int farRotatedZ = ModeType.mulShift16(farX, farDepth, yawCos, yawSin, (byte) 100);
		BoundsCalculator.computeBounds(nearRotatedX, nearRotatedY, nearRotatedZ, farRotatedX, farRotatedY, farRotatedZ, (byte) 13);
	}

	/**
	 * Same steps as drawQuad; only the trailing int arguments passed to the helpers differ.
	 */
	public static final void drawQuadB(int pitchSin, int pitchCos, int yawSin, int yawCos) {
		if (locked) {
			return;
		}
		int farDistance = TriangleRenderer.getCycle();
		int nearX = ((originX * 317529445 - Renderer.getViewWidth()) * 50) / Renderer.getClipY();
		int nearY = ((originY * 1184550409 - Renderer.getSpanCount()) * 50) / Renderer.getClipY();
		int farX = ((originX * 317529445 - Renderer.getViewWidth()) * farDistance) / Renderer.getClipY();
		int farY = ((originY * 1184550409 - Renderer.getSpanCount()) * farDistance) / Renderer.getClipY();
		int nearRotatedY = ChatMessage.mix(nearY, 50, pitchCos, pitchSin, -141972032);
		int nearDepth = ThreadUtil.rotateZ(nearY, 50, pitchCos, pitchSin, -1375122684);
		int farRotatedY = ChatMessage.mix(farY, farDistance, pitchCos, pitchSin, -2097639553);
		int farDepth = ThreadUtil.rotateZ(farY, farDistance, pitchCos, pitchSin, -1370720307);
		int nearRotatedX = ViewProjection.rotateYawX(nearX, nearDepth, yawSin, yawCos);
		int nearRotatedZ = ModeType.mulShift16(nearX, nearDepth, yawCos, yawSin, (byte) 100);
		int farRotatedX = ViewProjection.rotateYawX(farX, farDepth, yawSin, yawCos);
		int farRotatedZ = ModeType.mulShift16(farX, farDepth, yawCos, yawSin, (byte) 100);
		BoundsCalculator.computeBounds(nearRotatedX, nearRotatedY, nearRotatedZ, farRotatedX, farRotatedY, farRotatedZ, (byte) -94);
	}

	// Separating-axis test of the current segment against the model's bounding box.
	public static boolean segmentIntersectsBounds(Model2 model, int index, int x, int y, int z) {
		BoundingBox box = SceneModel.getBounds(model, index);
		// The box center is shifted by (x, y, z) and then compared with the midpoint that
		// setupProjection stored.
		int centerX = box.centerX * 513748147 + x;
		int centerY = box.centerY * 934249539 + y;
		int centerZ = box.centerZ * -391804225 + z;
		int extentX = box.extentX * 834848893;
		int extentY = box.extentY * 1653333789;
		int extentZ = box.extentZ * -1902189619;
		int deltaX = ConfigEntry.nextId * -1768702051 - centerX;
		int deltaY = IntHashTable.seedCounter * 1605146791 - centerY;
		int deltaZ = StringRecord.instanceCount * 1911563409 - centerZ;
		// Face tests: an axis separates the two when the center difference exceeds the box extent
		// plus the absolute half span stored for that axis.
		if (Math.abs(deltaX) > NameSync.pendingCount * -450013719 + extentX) {
			return false;
		}
		if (Math.abs(deltaY) > ArrayFiller.counter * 1877000185 + extentY) {
			return false;
		}
		if (Math.abs(deltaZ) > ScriptStack.absHalfSpanZ * 1600536679 + extentZ) {
			return false;
		}
		// Cross-axis tests: the difference vector is crossed with the half-span vector, and each
		// component is compared with a limit built from the other two absolute half spans and
		// extents through ExtentMath.multiplyAdd.
		int crossX = Math.abs(ChatMessage.counter * -1200949965 * deltaZ - Scheduler.halfSpanZ * -1618932575 * deltaY);
		int limitX = ScriptStack.absHalfSpanZ * 1600536679 * extentY;
		if (crossX > ExtentMath.multiplyAdd(ArrayFiller.counter, 1877000185, extentZ, limitX)) {
			return false;
		}
		int crossY = Math.abs(Scheduler.halfSpanZ * -1618932575 * deltaX - Interpolator.halfSpanX * -887356757 * deltaZ);
		int limitY = ScriptStack.absHalfSpanZ * 1600536679 * extentX;
		if (crossY > ExtentMath.multiplyAdd(NameSync.pendingCount, -450013719, extentZ, limitY)) {
			return false;
		}
		int crossZ = Math.abs(Interpolator.halfSpanX * -887356757 * deltaY - ChatMessage.counter * -1200949965 * deltaX);
		int limitZ = NameSync.pendingCount * -450013719 * extentY;
		// Reaching this line means no earlier axis separated the segment from the box.
		return crossZ <= ExtentMath.multiplyAdd(ArrayFiller.counter, 1877000185, extentX, limitZ);
	}

	public static final boolean isActive() {
		return active;
	}

	public static final boolean isActiveAlt() {
		return active;
	}

	public static final boolean isActiveB() {
		return active;
	}

	public static final int getOriginX() {
		return originX * 317529445;
	}

	public static final int getOriginXAlt() {
		return originX * 317529445;
	}

	public static final int getOriginXB() {
		return originX * 317529445;
	}

	public static final int getOriginXC() {
		return originX * 317529445;
	}

	/**
	 * Clears only active and the write position; locked, rayDirection and the buffer contents are
	 * left as they are.
	 */
	public static final void reset() {
		active = false;
		writeIndex = 0;
	}

	public static final void resetAlt() {
		active = false;
		writeIndex = 0;
	}

	/**
	 * Must run before segmentIntersectsBounds or intersectGroundPlane, because both read what it
	 * stores. Half spans use integer division, which truncates toward zero, so a span of 7 gives
	 * 3. The direction keeps the full spans and is then normalized.
	 */
	public static void setupProjection(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		ConfigEntry.nextId = ScaledMath.average(minX, maxX, 2, -374358347);
		IntHashTable.seedCounter = ScaledMath.average(minY, maxY, 2, -1373663465);
		StringRecord.instanceCount = ScaledMath.average(minZ, maxZ, 2, -520086415);
		int spanX = maxX - minX;
		Interpolator.halfSpanX = spanX / 2 * -1664882685;
		int spanY = maxY - minY;
		ChatMessage.counter = spanY / 2 * -1063645701;
		int spanZ = maxZ - minZ;
		Scheduler.halfSpanZ = spanZ / 2 * 1193269089;
		// Reads back the half-span fields assigned just above, so these lines must stay after
		// those assignments.
		NameSync.pendingCount = Math.abs(Interpolator.halfSpanX * -887356757) * -568012199;
		ArrayFiller.counter = Math.abs(ChatMessage.counter * -1200949965) * -2136485303;
		ScriptStack.absHalfSpanZ = Math.abs(Scheduler.halfSpanZ * -1618932575) * 1922620247;
		Vector direction = rayDirection;
		direction.set(spanX, spanY, spanZ, -319269926);
		direction.normalize(-180638142);
		// From here on the drawQuad variants return immediately.
		locked = true;
	}

	/**
	 * Same as setupProjection, apart from the trailing arguments to set and normalize.
	 */
	public static void setupProjectionAlt(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		ConfigEntry.nextId = ScaledMath.average(minX, maxX, 2, -374358347);
		IntHashTable.seedCounter = ScaledMath.average(minY, maxY, 2, -1373663465);
		StringRecord.instanceCount = ScaledMath.average(minZ, maxZ, 2, -520086415);
		int spanX = maxX - minX;
		Interpolator.halfSpanX = spanX / 2 * -1664882685;
		int spanY = maxY - minY;
		ChatMessage.counter = spanY / 2 * -1063645701;
		int spanZ = maxZ - minZ;
		Scheduler.halfSpanZ = spanZ / 2 * 1193269089;
		NameSync.pendingCount = Math.abs(Interpolator.halfSpanX * -887356757) * -568012199;
		ArrayFiller.counter = Math.abs(ChatMessage.counter * -1200949965) * -2136485303;
		ScriptStack.absHalfSpanZ = Math.abs(Scheduler.halfSpanZ * -1618932575) * 1922620247;
		Vector direction = rayDirection;
		direction.set(spanX, spanY, spanZ, -68991358);
		direction.normalize(-1195148254);
		locked = true;
	}

	/**
	 * Same as setupProjection, apart from the trailing arguments to set and normalize.
	 */
	public static void setupProjectionB(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		ConfigEntry.nextId = ScaledMath.average(minX, maxX, 2, -374358347);
		IntHashTable.seedCounter = ScaledMath.average(minY, maxY, 2, -1373663465);
		StringRecord.instanceCount = ScaledMath.average(minZ, maxZ, 2, -520086415);
		int spanX = maxX - minX;
		Interpolator.halfSpanX = spanX / 2 * -1664882685;
		int spanY = maxY - minY;
		ChatMessage.counter = spanY / 2 * -1063645701;
		int spanZ = maxZ - minZ;
		Scheduler.halfSpanZ = spanZ / 2 * 1193269089;
		NameSync.pendingCount = Math.abs(Interpolator.halfSpanX * -887356757) * -568012199;
		ArrayFiller.counter = Math.abs(ChatMessage.counter * -1200949965) * -2136485303;
		ScriptStack.absHalfSpanZ = Math.abs(Scheduler.halfSpanZ * -1618932575) * 1922620247;
		Vector direction = rayDirection;
		direction.set(spanX, spanY, spanZ, -370962525);
		direction.normalize(-610096826);
		locked = true;
	}

	/**
	 * Adjusts writeIndex first and then takes the slot from the new value minus one, so the stored
	 * position changes on every call and reset rewinds it.
	 */
	public static final void pushEntry(long value) {
		packedBuffer[(writeIndex -= 973993653) * -1755695005 - 1] = value;
	}

	/**
	 * Same as pushEntry.
	 */
	public static final void pushEntryAlt(long value) {
		packedBuffer[(writeIndex -= 973993653) * -1755695005 - 1] = value;
	}

	/**
	 * Same as pushEntry.
	 */
	public static final void pushEntryB(long value) {
		packedBuffer[(writeIndex -= 973993653) * -1755695005 - 1] = value;
	}

	// Layout: bits 0-6 x, 7-13 y, 14-15 plane, 16-18 type, 19 flag, 20-51 id, 52-63 extra.
	public static long packEntryB(int plane, int x, int y, int type, boolean flagged, int id, int extra) {
		long packed = ((long)(plane & 3) << 14) | ((long)x & 127L) | ((long)(y & 127) << 7) | ((long)(type & 7) << 16) | ((id & 4294967295L) << 20) | (((long)extra & 4095L) << 52);
		return flagged ? packed | 524288L : packed;
	}

	/**
	 * Same packing as packEntry.
	 */
	public static long packEntryC(int plane, int x, int y, int type, boolean flagged, int id, int extra) {
		long packed = ((long)(plane & 3) << 14) | ((long)x & 127L) | ((long)(y & 127) << 7) | ((long)(type & 7) << 16) | ((id & 4294967295L) << 20) | (((long)extra & 4095L) << 52);
		return flagged ? packed | 524288L : packed;
	}

	/**
	 * Registers contentType through addAcceptTypeDefault, then records a quality of 1.0 for it
	 * with putQuality.
	 */
	public static void applyState(HttpHeaders headers, MediaType contentType) {
		if (headers != null) {
			headers.addAcceptTypeDefault(contentType);
		}
		headers.putQuality(contentType, 1.0F, (short) 6413);
	}

	/**
	 * Same packing as packEntry.
	 */
	public static long packEntryD(int plane, int x, int y, int type, boolean flagged, int id, int extra) {
		long packed = ((long)(plane & 3) << 14) | ((long)x & 127L) | ((long)(y & 127) << 7) | ((long)(type & 7) << 16) | ((id & 4294967295L) << 20) | (((long)extra & 4095L) << 52);
		return flagged ? packed | 524288L : packed;
	}

	// Casts a ray from the origin along the current direction onto the horizontal plane at the given height.
	public static final Vector intersectGroundPlane(ViewPort view, int planeY, int x, int y, int z) {
		// Runs with the view's pitch and yaw before rayDirection is read below.
		RemoteConfig.layoutViewport(view.pitchSin, view.pitchCos, view.yawSin, view.yawCos, (byte) 3);
		Vector normal = PlayerList.obtainVector(0.0F, 1.0F, 0.0F, 1634097028);
		Vector direction = rayDirection;
		float denominator = VectorMath.dot(normal, direction, 338248509);
		// A direction with almost no vertical part (dot product under 1e-5) runs parallel to the
		// plane. Only normal has been obtained at this point, so only it is released.
		if (Math.abs(denominator) < 1e-05F) {
			Vector.release(normal, -2085489888);
			return null;
		}
		Vector origin = PlayerList.obtainVector(x, y, z, 1181887422);
		Vector offset = PlayerList.obtainVector(origin.x, origin.y - planeY, origin.z, 1496257484);
		// This works out to distance = -(y - planeY) / direction.y. Example: y 100, planeY 0 and
		// direction y -0.5 give 200, and the hit's y is 100 + 200 * -0.5 = 0.
		float distance = -VectorMath.dot(normal, offset, -762543458) / denominator;
		Vector.release(normal, -1831423476);
		// A negative distance puts the plane behind the origin along the ray, so there is no hit.
		if (distance < 0.0F) {
			Vector.release(offset, -2033214290);
			Vector.release(origin, -1990728405);
			return null;
		}
		// Every vector obtained here except the returned hit is released before returning. The
		// caller keeps hit, and rayDirection itself is never released.
		Vector step = RandomSeedTask.copyModel(direction, 69677009);
		step.scale(distance, (byte) -81);
		Vector hit = RandomSeedTask.copyModel(origin, 69677009);
		Vector.add(hit, step, -1275301079);
		Vector.release(step, -2013098052);
		Vector.release(offset, -1925665388);
		Vector.release(origin, -1941314356);
		return hit;
	}

	/**
	 * Same steps as intersectGroundPlane; only the helper arguments differ.
	 */
	public static final Vector intersectGroundPlaneAlt(ViewPort view, int planeY, int x, int y, int z) {
		RemoteConfig.layoutViewport(view.pitchSin, view.pitchCos, view.yawSin, view.yawCos, (byte) 3);
		Vector normal = PlayerList.obtainVector(0.0F, 1.0F, 0.0F, 1779265469);
		Vector direction = rayDirection;
		float denominator = VectorMath.dot(normal, direction, 1943788741);
		if (Math.abs(denominator) < 1e-05F) {
			Vector.release(normal, -2087361161);
			return null;
		}
		Vector origin = PlayerList.obtainVector(x, y, z, 1670170939);
		Vector offset = PlayerList.obtainVector(origin.x, origin.y - planeY, origin.z, 1420463131);
		float distance = -VectorMath.dot(normal, offset, 1835278446) / denominator;
		Vector.release(normal, -2057379698);
		if (distance < 0.0F) {
			Vector.release(offset, -1962103118);
			Vector.release(origin, -2104622259);
			return null;
		}
		Vector step = RandomSeedTask.copyModel(direction, 69677009);
		step.scale(distance, (byte) 47);
		Vector hit = RandomSeedTask.copyModel(origin, 69677009);
		Vector.add(hit, step, -1275301079);
		Vector.release(step, -2122102853);
		Vector.release(offset, -2092572105);
		Vector.release(origin, -2039203614);
		return hit;
	}

	/**
	 * Scans start through end inclusive and only touches non-null entries whose scaled parentId
	 * equals groupId and whose scaled targetId equals parentIndex. Each match has its position and
	 * layout recomputed from the offsets, then its scroll clamped. Type-0 entries then have their
	 * children revalidated. Any RuntimeException is rethrown wrapped with a tag.
	 */
	public static void updateEntries(CacheStore[] entries, int start, int end, int groupId, int parentIndex, int offsetX, int offsetY, boolean force, byte guard) {
		try {
			for (int index = start; index <= end; index++) {
				CacheStore entry = entries[index];
				if (entry != null && (-795816131 * entry.parentId == groupId)) {
					if (guard == -1) {
						throw new IllegalStateException();
					}
					if (parentIndex == (-1883874225 * entry.targetId)) {
						ResourceUtils.updateWidgetPosition(entry, offsetX, offsetY, force, 958995352);
						SpriteData.updateLayout(entry, offsetX, offsetY, 2130154371);
						// The upper clamp runs before the zero check. Whatever it stores, a
						// read-back below zero is then reset to 0, so the zero bound wins.
						if (entry.scrollX * 127427793 > (-870665995 * entry.scrollWidth - -1805166981 * entry.width)) {
							if (guard == -1) {
								return;
							}
							entry.scrollX = entry.scrollWidth * -1924603163 - entry.width * -1885779573;
						}
						if ((entry.scrollX * 127427793 < 0)) {
							if (guard == -1) {
								throw new IllegalStateException();
							}
							entry.scrollX = 0;
						}
						// The same two-step clamp is applied to the vertical scroll.
						if ((entry.scrollY * 178093445 > (944072121 * entry.scrollHeight - -2133353239 * entry.height))) {
							entry.scrollY = entry.scrollHeight * 1616524197 - entry.height * 284646677;
						}
						if ((entry.scrollY * 178093445 < 0)) {
							if (guard == -1) {
								throw new IllegalStateException();
							}
							entry.scrollY = 0;
						}
						// Children are revalidated only for type-0 entries, and only after their
						// own scroll offsets are settled.
						if (-985509085 * entry.type == 0) {
							if (guard == -1) {
								throw new IllegalStateException();
							}
							ByteSink.revalidateChildren(entries, entry, force, (byte) 3);
						}
					} else {
						if (guard == -1) {
							throw new IllegalStateException();
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "je.mb()");
		}
	}
}
