/*
 * Builds a table of direction bit flags for orientations in 128-step increments, maps values to
 * 128-unit bucket indices, and computes the axis-aligned box around a rotated rectangle.
 */
package unnamed;

public class IsoMath {

	static final int FLAG_512 = 512;
	static final int FLAG_128 = 128;
	static final int FLAG_32 = 32;
	static final int FLAG_256 = 256;
	static final int FLAG_64 = 64;
	static final int[] flagTable;

	// Direction flags for each 128-step orientation in the 0..2047 range.
	static {
		flagTable = new int[17];
		flagTable[0] = 0;

		// The loop covers 16 orientations. For example, i = 0 sets 0x880 and then 0x20 and 0x10,
		// giving 0x8B0; i = 512 sets 0x110 and then 0x480, giving 0x590.
		for (int i = 0; i < 2048; i += 128) {
			int idx = IntHashTable.bucketCountFor(i, (byte) 97);
			int flags = 0;
			if (i > 0 && i < 1024) {
				flags |= 0x110;
			}
			if (i > 512 && i < 1536) {
				flags |= 0x400 | FLAG_64;
			}
			if (i > 1024) {
				flags |= FLAG_512 | FLAG_32;
			}
			if (i > 1536 || i < 512) {
				flags |= 0x800 | 0x80;
			}
			if (i == 0 || 1024 == i) {
				flags |= FLAG_32 | 0x10;
			}
			if (512 == i || 1536 == i) {
				flags |= 0x400 | FLAG_128;
			}
			flagTable[idx] = flags;
		}
	}

	public IsoMath() throws Throwable {
		throw new Error();
	}

	public static int toChunkIndex(int chunkY) {
		// The arithmetic shift rounds down, so 300 maps to 3 and -1 maps to 0.
		return (chunkY >> 7) + 1;
	}

	public static IntRect computeRotatedBounds(Location location, Bounds2 args) {
		int localMinX = -477613070 * args.offsetX;
		int localMinY = args.offsetY * 1776427703;
		int localMaxX = -1259741417 * args.halfWidth;
		int localMaxY = args.halfHeight * 1554507704;
		int orientation = location.getPlane((byte) 43);

		int originX = location.getXAlt(1210473697);
		int originY = location.getZAlt((byte) -61);

		double sin = TrigTables.scaledWaveValue(orientation);
		double cos = EventAdapter.toFraction(orientation, 1832546646);

		// The origin is shifted by the rotated offset. The four corners then come from adding and
		// subtracting the rotated half sizes, and the result is the box spanning their extremes,
		// with one added so both edges are included.
		int centerX = originX + (int) (sin * (double) localMinX - cos * (double) localMinY);

		double maxXSin = (double) localMaxX * sin;
		double maxYCos = cos * (double) localMaxY;

		int centerY = originY + (int) ((double) localMinY * sin + (double) localMinX * cos);

		int offsetAX = (int) (maxXSin - maxYCos);
		double maxXCos = (double) localMaxX * cos;
		double maxYSin = (double) localMaxY * sin;
		int offsetAY = (int) (maxXCos + maxYSin);
		int offsetBX = (int) (maxYCos + maxXSin);
		int offsetBY = (int) (maxYSin - maxXCos);
		int p0x = centerX - offsetAX;
		int p0y = centerY + offsetAY;
		int p1x = offsetBX + centerX;
		int p1y = offsetBY + centerY;
		int p2x = offsetAX + centerX;
		int p2y = centerY - offsetAY;
		int p3x = centerX - offsetBX;
		int p3y = centerY - offsetBY;
		int globalMinX = Math.min(p0x, Math.min(p1x, Math.min(p2x, p3x)));
		int globalMaxX = Math.max(p0x, Math.max(p1x, Math.max(p2x, p3x)));
		int globalMinY = Math.min(p0y, Math.min(p1y, Math.min(p2y, p3y)));
		int globalMaxY = Math.max(p0y, Math.max(p1y, Math.max(p2y, p3y)));
		return RectFactory.create(globalMinX, globalMinY, globalMaxX - globalMinX + 1, globalMaxY - globalMinY + 1, -1316115372);
	}

	public static int toChunkIndexAlt(int value) {
		return (value >> 7) + 1;
	}

}
