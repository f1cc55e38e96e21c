/*
 * Two fixed size presets. The constructor keeps only width and height, each stored times a
 * constant, and drops x, y, span and offset.
 */
package unnamed;

public class SizeSpec {
	static boolean initialized;
	static byte[][] tileData;
	static int[][] tileIds;
	static final SizeSpec SMALL = new SizeSpec(51, 27, 800, 0, 16, 16);
	static final SizeSpec LARGE = new SizeSpec(25, 28, 800, 656, 40, 40);
	final int widthPx;
	final int heightPx;

	SizeSpec(int x, int y, int span, int offset, int width, int height) {
		this.widthPx = width * -470856093;
		this.heightPx = height * 741408225;
	}

	/**
	 * Builds a new array on each call, so callers may change it without touching the presets.
	 */
	static SizeSpec[] values() {
		return new SizeSpec[] { SMALL, LARGE };
	}

	static SizeSpec[] valuesCopy() {
		return new SizeSpec[] { SMALL, LARGE };
	}
}
