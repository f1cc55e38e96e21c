/*
 * Region represents a shape as one horizontal run per row: row z covers x from starts[z] to
 * starts[z] + spans[z], inclusive. Origins are multiplied by constants on construction and again
 * in the getters.
 */
package unnamed;

public class Region extends Definition {

	public final int originX;
	public final int originY;
	public final int[] spans;
	public final int[] starts;
	static final int FLAG_SIZE = 171;

	public static int extractBits(int packedValue, int dummyParam) {
		// Example: 0xC000 shifted right by 14 and masked gives 3.
		return packedValue >> 14 & 0x3FF; // bits 14-23
	}

	public int[] getStarts() {
		return starts;
	}

	/**
	 * Example: with starts[2] = 5 and spans[2] = 3, any x from 5 to 8 is inside row 2. A row index
	 * outside the array gives false.
	 */
	public boolean isInSpan(int x, int z) {
		if (z >= 0 && z < starts.length) {
			int base = starts[z];
			return x >= base && x <= base + spans[z];
		}
		return false;
	}

	public Region(final int originX, final int originY, final int[] spans, final int[] starts, int extra) {
		// origins are stored scaled by a multiplier and unscaled in the getters
		this.originX = originX * 1375855943;
		this.originY = originY * 215590921;
		// The arrays are kept without copying, and the getters return these same arrays.
		this.spans = spans;
		this.starts = starts;
	}

	/**
	 * Same test as isInSpan, but it throws IllegalStateException whenever checkOffset is at or
	 * below a fixed bound. Errors are wrapped through Errors.wrap.
	 */
	public boolean isInSpanChecked(int x, int z, int checkOffset) {
		if (z >= 0) {
			try {
				if (checkOffset <= -1259822635) {
					throw new IllegalStateException();
				}
				if (z < starts.length) {
					if (checkOffset <= -1259822635) {
						throw new IllegalStateException();
					}
					int base = starts[z];
					if (x >= base && x <= base + spans[z]) {
						if (checkOffset <= -1259822635) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "nr.ap(" + ')');
			}
		}

		return false;
	}

	public int[] getSpans() {
		return spans;
	}

	public boolean containsPoint(int x, int z) {
		// Passes a constant above that bound, so the check never throws here.
		return isInSpanChecked(x, z, -1157994802);
	}

	public int getOriginX() {
		return originX * 1125397623;
	}

	public int getOriginY() {
		return originY * 2137417273;
	}

}
