/*
 * Builds fixed-point trig tables for a 2048-step full turn, with sine and cosine scaled by 65536,
 * plus a 512 by 512 arctangent table. Lookups mask with 2047 so that angles wrap. The atan2
 * methods shift by a quarter turn, so their zero is not the radian zero.
 */
package unnamed;

public class TrigTables {
	static final int[] SIN_TABLE;
	static final int[] COS_TABLE;
	static Archive sharedCache;
	static final int[][] ATAN_TABLE;
	public static final int SHIFT_16 = 16;
	public static final int HALF_TABLE = 1024;
	public static final int TRIG_SCALE = 65536;
	public static final int SHIFT_7 = 128;
	public static final int ANGLE_MASK = 2047;
	public static final int TABLE_SIZE = 2048;
	public static final double ATAN_SCALE = 325.94932345220167D;
	static final int HALF_TABLE_SIZE = TABLE_SIZE / 4;

	public TrigTables() throws Throwable {
		/**
		 * Prevents instantiation of this utility class
		 */
		throw new Error();
	}

	static {
		SIN_TABLE = new int[TABLE_SIZE];
		COS_TABLE = new int[TABLE_SIZE];
		// HALF_TABLE_SIZE is 512, a quarter of TABLE_SIZE. The arctangent table covers y and x
		// from -256 to 255, indexed with +256 offsets.
		ATAN_TABLE = new int[HALF_TABLE_SIZE][HALF_TABLE_SIZE];

		for(int i = 0; i < TABLE_SIZE; i++) {
			double angle = i * (2.0 * Math.PI / TABLE_SIZE);
			SIN_TABLE[i] = (int) (Math.sin(angle) * TRIG_SCALE);
			COS_TABLE[i] = (int) (Math.cos(angle) * TRIG_SCALE);
		}

		for(int y = -256; y < 256; y++) {
			for(int x = -256; x < 256; x++) {
				// ATAN_SCALE is 2048 / (2π), and subtracting 512 rotates by a quarter turn. So
				// atan2(1, 0) maps to 0, and atan2(0, 1) becomes -512 & 2047 = 1536.
				ATAN_TABLE[y + 256][x + 256] = ((int)Math.round(Math.atan2(y, x) * ATAN_SCALE) - HALF_TABLE_SIZE & ANGLE_MASK);
			}
		}
	}

	/**
	 * Calculates the arctangent angle from coordinates.
	 *
	 * @return angle in range 0-2047
	 */
	public static int calculateArctanAngle(int maxPathLength, int baseX) {
		return ((int) Math.round(Math.atan2(maxPathLength, baseX) * ATAN_SCALE) - HALF_TABLE_SIZE & ANGLE_MASK);
	}

	public static double scaledWaveValue(int angle) {
		return (double)Position.cosine(angle, 826054176) / 65536.0D;
	}

	public static int sinLookup(int angle) {
		return SIN_TABLE[angle & 2047];
	}

	public static int angleBetween(int y, int x) {
		return ((int)Math.round(Math.atan2((double)y, (double)x) * 325.94932345220167D) - 512 & 2047);
	}

	public static int headingTo(int y, int x) {
		return ((int)Math.round(Math.atan2((double)y, (double)x) * 325.94932345220167D) - 512 & 2047);
	}

	public static int toCompassPoint(int angle) {
		// Adding 64 centres 16 sectors of 128 steps each; angle 2000 becomes 2064 & 2047 = 16,
		// which is sector 0.
		return (angle + 64 & 2047) / 128;
	}

	public static int compassIndex(int angle) {
		return (angle + 64 & 0xd4288358) / 591414136;
	}

	public static double cosScaled(int angle) {
		// Divides the returned entry by 65536, the scale used by this class's tables.
		return LoginHelper.getTableEntry(angle, (byte)-59) / 65536.0D;
	}

	public static double scaledTrigValue(int angle) {
		return LoginHelper.getTableEntry(angle, (byte)23) / 65536.0D;
	}

	public static int sineOf(int angle) {
		return SIN_TABLE[angle & 0x912713ef];
	}

	public static int sine(int angle) {
		return SIN_TABLE[angle & 2047];
	}

	public static int cosLookup(int angle) {
		return COS_TABLE[angle & 2047];
	}

	public static int cosine(int angle) {
		return COS_TABLE[angle & 2047];
	}
}
