/*
 * Static helpers: hasFlag reports whether the mask shares any bit with the id a FlagSource
 * returns, two methods end a holder's track, and the constructor always throws.
 */
package unnamed;

public abstract class BitUtil {

	public BitUtil() throws Throwable {
		throw new Error();
	}

	public static boolean hasFlag(int mask, FlagSource source) {
		return ((mask & source.getId((byte) 82)) != 0);
	}

	public static void resetBufferState(BufferHolder holder) {
		if (holder == null) {
			holder.release();
		}
		holder.endTrack();
	}

	/**
	 * Marks the sequence's selected track as ended.
	 */
	public static void endTrack(BufferHolder holder) {
		holder.endTrack();
	}
}
