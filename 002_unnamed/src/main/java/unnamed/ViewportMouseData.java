/*
 * Keeps the state used for picking with the mouse in the 3D viewport: the mouse position, an
 * active flag, a frozen flag, and a 1000-slot array of packed long entries filled in order through
 * writeIndex. The init methods store a position, mark the state active, reset writeIndex and
 * unfreeze; the clear methods only deactivate and reset writeIndex. The update methods turn the
 * position into a ray through the scene using the camera's pitch and yaw, and write the ray's
 * midpoint and half-extents into the holder classes. The pack methods and getters encode one
 * 64-bit entry and read its fields back.
 */
package unnamed;

import net.runelite.rs.api.RSViewportMouse;

public class ViewportMouseData implements RSViewportMouse {

	/**
	 * Set by each update method from the average of the near and far world Z values.
	 */
	static int hitAngle;
	public static final int PACKED_BITS_OFFSET = 24;
	static boolean active = false;
	static int mouseX = 0;
	static int mouseY = 0;
	/**
	 * When true, the update methods return at once and the last ray values stay in the holders;
	 * the init methods clear it.
	 */
	static boolean frozen = false;
	public static int writeIndex = 0;
	/**
	 * Shared buffer of packed entries. writeIndex is advanced on each append and the slot written
	 * is derived from its new value, so it must stay within 0..999 until an init or clear method
	 * resets writeIndex to zero.
	 */
	public static long[] packedEntries = new long[1000];

	ViewportMouseData() throws Throwable {
		// Always throws, so no instance is ever made and the class is used only through its static
		// members.
		throw new Error();
	}

	public static long getPackedEntry(int index) {
		return packedEntries[index];
	}

	public static int getPackedBits(int index) {
		return SplineMath.extractFlagBits(packedEntries[index]);
	}

	static final void pushPackedLong(long entry) {
		// Same store as appendEntry and appendEntryAlt: writeIndex is incremented first, then the
		// entry is written at the slot computed from the updated counter.
		packedEntries[(writeIndex += 1407102625) * -1104628383 - 1] = entry;
	}

	public static final void initMousePosition(int x, int y) {
		mouseX = x * -1523112529;
		mouseY = y * 734756039;
		active = true;
		// Resetting writeIndex starts the entry buffer over, and clearing frozen lets the next
		// update method compute a fresh ray.
		writeIndex = 0;
		frozen = false;
	}

	static final void appendEntry(long entry) {
		packedEntries[(writeIndex += 1407102625) * -1104628383 - 1] = entry;
	}

	public static final void clearMouseState() {
		active = false;
		// The mouse position and frozen are left as they are; only active and the buffer position
		// change.
		writeIndex = 0;
	}

	public static int getPackedFlags(int index) {
		return SplineMath.extractFlagBits(packedEntries[index]);
	}

	public static int getPackedSlot(long packed) {
		// Slot field, bits 7 to 13. For the entry 229765 from packEntry's example, 229765 >>> 7 is
		// 1795, and 1795 & 127 is 3.
		return (int) (packed >>> 7 & 127L);
	}

	static final void appendEntryAlt(long entry) {
		packedEntries[(writeIndex += 1407102625) * -1104628383 - 1] = entry;
	}

	public static int getPackedIndex(long packed) {
		return (int) (packed >>> 7 & 127L);
	}

	public static int getPackedHash(long packed) {
		// Hash field, bits 17 to 48. Masking to 32 bits and casting to int gives back the original
		// int, negative values included.
		return (int) (packed >>> 17 & 4294967295L);
	}

	public static final void clearMouseFlags() {
		active = false;
		writeIndex = 0;
	}

	public static int getPackedType(long packed) {
		// Type field, bits 14 and 15, so the result is 0 to 3. For example, 229765 >>> 14 is 14,
		// and 14 & 3 is 2.
		return (int) (packed >>> 14 & 3L);
	}

	// Projects the mouse position at a near and a far depth and stores the midpoint and half-extents of that ray.
	static final void updateMouseDelta() {
		// While frozen, the holders keep the ray from the last unfrozen call.
		if (frozen) {
			return;
		}
		int pitchCos = SceneCamera.pitchCosine;
		int pitchSin = SceneCamera.pitchSine;
		int yawCos = SceneCamera.yawCosine;
		int yawSin = SceneCamera.yawSine;
		// The mouse offset from the projection center is scaled to the near depth 50 and the far
		// depth 3500, then divided by zoom. An offset of 20 with zoom 500 gives 2 near and 140
		// far; zoom must not be zero.
		int nearX = (mouseX * -2103357105 - ViewProjection.centerX) * 50 / ViewProjection.zoom;
		int nearY = (mouseY * 1057785079 - ViewProjection.centerY) * 50 / ViewProjection.zoom;
		int farX = (mouseX * -2103357105 - ViewProjection.centerX) * 3500 / ViewProjection.zoom;
		int farY = (mouseY * 1057785079 - ViewProjection.centerY) * 3500 / ViewProjection.zoom;
		// Pitch is applied first and its rotated depth feeds the yaw step below, so swapping the
		// two rotation stages would give a different ray.
		int nearWorldY = ViewProjection.rotatePitchY(nearY, 50, pitchSin, pitchCos);
		int nearDepth = ViewProjection.rotatePitchZ(nearY, 50, pitchSin, pitchCos);
		int farWorldY = ViewProjection.rotatePitchY(farY, 3500, pitchSin, pitchCos);
		int farDepth = ViewProjection.rotatePitchZ(farY, 3500, pitchSin, pitchCos);
		int nearWorldX = ViewProjection.rotateYawX(nearX, nearDepth, yawSin, yawCos);
		int nearWorldZ = ViewProjection.rotateYawZ(nearX, nearDepth, yawSin, yawCos);
		int farWorldX = ViewProjection.rotateYawX(farX, farDepth, yawSin, yawCos);
		int farWorldZ = ViewProjection.rotateYawZ(farX, farDepth, yawSin, yawCos);
		// Midpoint and half-length of the near-to-far segment on each axis. With near X 2 and far
		// X 140, the midpoint is 71 and the half-length is 69; integer division truncates toward
		// zero.
		RayMidXHolder.rayMidX = (nearWorldX + farWorldX) / 2 * 234378935;
		RayMidYHolder.rayMidY = (nearWorldY + farWorldY) / 2 * 631521735;
		ViewportMouseData.hitAngle = (farWorldZ + nearWorldZ) / 2 * 1807422171;
		RayHalfXHolder.rayHalfX = (farWorldX - nearWorldX) / 2 * 1897668095;
		RayHalfYHolder.rayHalfY = (farWorldY - nearWorldY) / 2 * -1533987719;
		RayHalfZHolder.rayHalfZ = (farWorldZ - nearWorldZ) / 2 * -1242243477;
		// The extents take the absolute value of each half-length, so the direction the ray points
		// does not affect them.
		RayExtentXHolder.rayExtentX = Math.abs(RayHalfXHolder.rayHalfX * -2090868225) * 1911366615;
		RayExtentYHolder.rayExtentY = Math.abs(RayHalfYHolder.rayHalfY * -76089911) * 2064480141;
		RayExtentZHolder.rayExtentZ = Math.abs(RayHalfZHolder.rayHalfZ * -396632509) * 528074803;
	}

	/**
	 * Same steps as updateMouseDelta.
	 */
	static final void updateMouseDeltaScaled() {
		if (frozen) {
			return;
		}
		int pitchCos = SceneCamera.pitchCosine;
		int pitchSin = SceneCamera.pitchSine;
		int yawCos = SceneCamera.yawCosine;
		int yawSin = SceneCamera.yawSine;
		int nearX = (mouseX * -2103357105 - ViewProjection.centerX) * 50 / ViewProjection.zoom;
		int nearY = (mouseY * 1057785079 - ViewProjection.centerY) * 50 / ViewProjection.zoom;
		int farX = (mouseX * -2103357105 - ViewProjection.centerX) * 3500 / ViewProjection.zoom;
		int farY = (mouseY * 1057785079 - ViewProjection.centerY) * 3500 / ViewProjection.zoom;
		int nearWorldY = ViewProjection.rotatePitchY(nearY, 50, pitchSin, pitchCos);
		int nearDepth = ViewProjection.rotatePitchZ(nearY, 50, pitchSin, pitchCos);
		int farWorldY = ViewProjection.rotatePitchY(farY, 3500, pitchSin, pitchCos);
		int farDepth = ViewProjection.rotatePitchZ(farY, 3500, pitchSin, pitchCos);
		int nearWorldX = ViewProjection.rotateYawX(nearX, nearDepth, yawSin, yawCos);
		int nearWorldZ = ViewProjection.rotateYawZ(nearX, nearDepth, yawSin, yawCos);
		int farWorldX = ViewProjection.rotateYawX(farX, farDepth, yawSin, yawCos);
		int farWorldZ = ViewProjection.rotateYawZ(farX, farDepth, yawSin, yawCos);
		// Writes the same holder fields as updateMouseDelta, so whichever update method runs last
		// decides the stored ray.
		RayMidXHolder.rayMidX = (nearWorldX + farWorldX) / 2 * 1123363497;
		RayMidYHolder.rayMidY = (nearWorldY + farWorldY) / 2 * 631521735;
		ViewportMouseData.hitAngle = (farWorldZ + nearWorldZ) / 2 * -241941378;
		RayHalfXHolder.rayHalfX = (farWorldX - nearWorldX) / 2 * -482777222;
		RayHalfYHolder.rayHalfY = (farWorldY - nearWorldY) / 2 * -1578219600;
		RayHalfZHolder.rayHalfZ = (farWorldZ - nearWorldZ) / 2 * -1242243477;
		RayExtentXHolder.rayExtentX = Math.abs(RayHalfXHolder.rayHalfX * -2090868225) * 1911366615;
		RayExtentYHolder.rayExtentY = Math.abs(RayHalfYHolder.rayHalfY * -1062522253) * -1264316936;
		RayExtentZHolder.rayExtentZ = Math.abs(RayHalfZHolder.rayHalfZ * -396632509) * 528074803;
	}

	// Bits 0-6 base, 7-13 slot, 14-15 type, 16 flag, 17 and up hash.
	public static long packEntry(int base, int slot, int type, boolean flag, int hash) {
		// Each field is masked before shifting so an out-of-range value cannot spill into its
		// neighbour. For example, packEntry(5, 3, 2, true, 1) gives 5 + 384 + 32768 + 131072 =
		// 164229.
		long packed = ((long) base & 127L) << 0 | ((long) slot & 127L) << 7 | ((long) type & 3L) << 14 | ((long) hash & 4294967295L) << 17;
		// The flag is bit 16, so in the example it adds 65536 and the result is 229765.
		return flag ? packed | 65536L : packed;
	}

	public static final void initMousePositionAlt(int x, int y) {
		mouseX = x * -1523112529;
		mouseY = y * 734756039;
		active = true;
		writeIndex = 0;
		frozen = false;
	}

	public static int getPackedSlotAlt(long packed) {
		return (int) (packed >>> 7 & 127L);
	}

	static final void updateMouseDeltaAlt() {
		// Same near and far projection as updateMouseDelta, writing into the same holders, so the
		// last update method called decides the result.
		if (frozen) {
			return;
		}
		int pitchCos = SceneCamera.pitchCosine;
		int pitchSin = SceneCamera.pitchSine;
		int yawCos = SceneCamera.yawCosine;
		int yawSin = SceneCamera.yawSine;
		int nearX = (mouseX * -2103357105 - ViewProjection.centerX) * 50 / ViewProjection.zoom;
		int nearY = (mouseY * 1057785079 - ViewProjection.centerY) * 50 / ViewProjection.zoom;
		int farX = (mouseX * -2103357105 - ViewProjection.centerX) * 3500 / ViewProjection.zoom;
		int farY = (mouseY * 1057785079 - ViewProjection.centerY) * 3500 / ViewProjection.zoom;
		int nearWorldY = ViewProjection.rotatePitchY(nearY, 50, pitchSin, pitchCos);
		int nearDepth = ViewProjection.rotatePitchZ(nearY, 50, pitchSin, pitchCos);
		int farWorldY = ViewProjection.rotatePitchY(farY, 3500, pitchSin, pitchCos);
		int farDepth = ViewProjection.rotatePitchZ(farY, 3500, pitchSin, pitchCos);
		int nearWorldX = ViewProjection.rotateYawX(nearX, nearDepth, yawSin, yawCos);
		int nearWorldZ = ViewProjection.rotateYawZ(nearX, nearDepth, yawSin, yawCos);
		int farWorldX = ViewProjection.rotateYawX(farX, farDepth, yawSin, yawCos);
		int farWorldZ = ViewProjection.rotateYawZ(farX, farDepth, yawSin, yawCos);
		RayMidXHolder.rayMidX = (nearWorldX + farWorldX) / 2 * -875470896;
		RayMidYHolder.rayMidY = (nearWorldY + farWorldY) / 2 * 2097901682;
		ViewportMouseData.hitAngle = (farWorldZ + nearWorldZ) / 2 * 1807422171;
		RayHalfXHolder.rayHalfX = (farWorldX - nearWorldX) / 2 * 86053327;
		RayHalfYHolder.rayHalfY = (farWorldY - nearWorldY) / 2 * 1767027008;
		RayHalfZHolder.rayHalfZ = (farWorldZ - nearWorldZ) / 2 * -1242243477;
		RayExtentXHolder.rayExtentX = Math.abs(RayHalfXHolder.rayHalfX * -1425504445) * 1911366615;
		RayExtentYHolder.rayExtentY = Math.abs(RayHalfYHolder.rayHalfY * -1244597444) * 2064480141;
		RayExtentZHolder.rayExtentZ = Math.abs(RayHalfZHolder.rayHalfZ * 576215720) * 528074803;
	}

	public static int getPackedKind(long packed) {
		return (int) (packed >>> 14 & 3L);
	}

	public static final void clearMouseFlagsAlt() {
		active = false;
		writeIndex = 0;
	}

	public static final void initMousePositionSecond(int x, int y) {
		mouseX = x * -1523112529;
		mouseY = y * 734756039;
		active = true;
		writeIndex = 0;
		frozen = false;
	}

	public static int getPackedSlotSecond(long packed) {
		return (int) (packed >>> 7 & 127L);
	}

	public static int getPackedHashSecond(long packed) {
		return (int) (packed >>> 17 & 4294967295L);
	}

	public static long packEntryDefault(int base, int slot, int type, boolean flag, int hash) {
		// Same bit layout and masking as packEntry, so equal arguments give equal entries.
		long packed = ((long) base & 127L) << 0 | ((long) slot & 127L) << 7 | ((long) type & 3L) << 14 | ((long) hash & 4294967295L) << 17;
		return flag ? packed | 65536L : packed;
	}

	public static long packEntryMasked(int base, int slot, int type, boolean flag, int hash) {
		// The slot is masked and shifted as an int before widening. The result still fits in bits
		// 7 to 13, so the entry matches packEntry's for the same arguments.
		long packed = ((long) base & 127L) << 0 | (long) ((slot & 127) << 7) | ((long) type & 3L) << 14 | ((long) hash & 4294967295L) << 17;
		return flag ? packed | 65536L : packed;
	}

	public static int getPackedValue(int index) {
		// Reads the stored entry at index through ArrayAssignTask.extractIndexBits; index must be
		// within 0..999.
		return ArrayAssignTask.extractIndexBits(packedEntries[index]);
	}

	public static int getPackedBase(long packed) {
		// Base field, bits 0 to 6; for example, 229765 & 127 is 5.
		return (int) (packed >>> 0 & 127L);
	}

	public static int getPackedBaseAlt(long packed) {
		return (int) (packed >>> 0 & 127L);
	}

	static boolean isPackedTypeTwo(long packed) {
		return SplineMath.extractFlagBits(packed) == 2;
	}

	public static boolean hasFlagBit28(int flags, int check) {
		// Tests bit 28 alone: 268435456 (1 << 28) gives true and 268435455 gives false, whatever
		// the other bits are.
		return (flags >> 28 & 1) != 0;
	}

	static final void setEntryArrays(Widget widget, int index, int id, int value, int guard) {
		try {
			// A widget without entryIds always ends in an exception, which the catch below rewraps
			// with Errors.wrap.
			if (widget.entryIds == null) {
				if (guard != 498385779) {
					throw new IllegalStateException();
				}

				throw new RuntimeException();
			} else {
				// Writes id and value at the same index of the widget's two parallel arrays, so
				// entryValues must be long enough for that index too.
				widget.entryIds[index] = id;
				widget.entryValues[index] = value;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "hu.k(" + ')');
		}
	}

	static boolean isPackedTypeTwoAlt(long packed) {
		return SplineMath.extractFlagBits(packed) == 2;
	}

	public static long getPackedEntryAlt(int index) {
		return packedEntries[index];
	}

	static boolean isPackedTypeTwoB(long packed) {
		return SplineMath.extractFlagBits(packed) == 2;
	}

	public static int getPackedValueAlt(int index) {
		return ArrayAssignTask.extractIndexBits(packedEntries[index]);
	}

	static boolean isPackedTypeTwoC(long packed) {
		return SplineMath.extractFlagBits(packed) == 2;
	}

	public static long getPackedEntryB(int index) {
		return packedEntries[index];
	}

	public static long getPackedEntryC(int index) {
		return packedEntries[index];
	}

	public static int getPackedBaseB(long packed) {
		return (int) (packed >>> 0 & 127L);
	}
}
