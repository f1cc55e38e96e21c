/*
 * Precomputes, for 16 rotations of a box around a pivot, the four rotated corner offsets, a width
 * and height, and three axis-aligned bounding rectangles, all in fixed point reduced by a right
 * shift of 16. The constructor fills every table once; callers then index them by rotation 0
 * through 15. setData is an unrelated helper storing script arguments on an event.
 */
package unnamed;

public class RotatedBounds extends Bounds2 {

	public RotatedBounds(int width, int height, int pivotX, int pivotY) {
		super(width, height, pivotX, pivotY);
		xOffsets = new int[16][4];
		yOffsets = new int[16][4];
		widths = new int[16];
		heights = new int[16];
		boundsA = new IntRect[16];
		boundsB = new IntRect[16];
		boundsC = new IntRect[16];
		// Corner offsets and bounding boxes for each of the 16 rotations
		for (int rotation = 0; rotation < 16; rotation++) {
			// Angles step by 128 units per rotation, so rotation 3 uses angle 384 and rotation 15
			// uses 1920.
			int angle = rotation * 128;
			// Here sin takes its value from Position.cosine and cos from
			// LoginHelper.getTableEntry; every formula below uses them as these local names.
			int sin = Position.cosine(angle, 922673900);
			int cos = LoginHelper.getTableEntry(angle, (byte) 95);
			// The pivot is rotated and negated in x; the arithmetic shift by 16 drops the fraction
			// and rounds negative products toward negative infinity.
			int centerX = -(pivotX * sin - pivotY * cos >> 16);
			int centerY = pivotY * sin + pivotX * cos >> 16;
			int halfH = halfHeight;
			int halfW = halfWidth;
			// The inherited halfHeight and halfWidth, each scaled by a constant, are combined with
			// the two table values; corners 0 and 2 then lie at centre minus and plus (dx1, dy1)
			// mirrored, and corners 1 and 3 at centre plus and minus (dx2, dy2), so opposite
			// corners are symmetric about the centre.
			int dx1 = MathAlt.multiplySubtract(halfH, -416978369, cos, halfW * -1259741417 * sin) >> 16;
			int dy1 = MathOps.multiplyAdd(halfH, -416978369, sin, halfW * -1259741417 * cos) >> 16;
			int dx2 = MathOps.multiplyAdd(halfH, -416978369, cos, halfW * -1259741417 * sin) >> 16;
			int dy2 = MathAlt.multiplySubtract(halfW, -1259741417, cos, halfH * -416978369 * sin) >> 16;
			this.xOffsets[rotation] = new int[4];
			this.yOffsets[rotation] = new int[4];
			this.xOffsets[rotation][0] = centerX - dx1;
			this.yOffsets[rotation][0] = centerY + dy1;
			this.xOffsets[rotation][1] = centerX + dx2;
			this.yOffsets[rotation][1] = centerY + dy2;
			this.xOffsets[rotation][2] = dx1 + centerX;
			this.yOffsets[rotation][2] = centerY - dy1;
			this.xOffsets[rotation][3] = centerX - dx2;
			this.yOffsets[rotation][3] = centerY - dy2;
			// Both use only the scaled half height and take the absolute value before shifting, so
			// they are never negative.
			this.widths[rotation] = Math.abs(halfH * -416978369 * cos) >> 16;
			this.heights[rotation] = Math.abs(this.halfHeight * sin * -416978369) >> 16;
			// boundsA is the smallest rectangle holding all four corners, e.g. corner x values -5,
			// 3, 5, -3 and y values 2, 4, -2, -4 give IntRect(-5, -4, 10, 8).
			int minX = Math.min(this.xOffsets[rotation][0], Math.min(this.xOffsets[rotation][1], Math.min(this.xOffsets[rotation][2], this.xOffsets[rotation][3])));
			int maxX = Math.max(this.xOffsets[rotation][0], Math.max(this.xOffsets[rotation][1], Math.max(this.xOffsets[rotation][2], this.xOffsets[rotation][3])));
			int minY = Math.min(this.yOffsets[rotation][0], Math.min(this.yOffsets[rotation][1], Math.min(this.yOffsets[rotation][2], this.yOffsets[rotation][3])));
			int maxY = Math.max(this.yOffsets[rotation][0], Math.max(this.yOffsets[rotation][1], Math.max(this.yOffsets[rotation][2], this.yOffsets[rotation][3])));
			this.boundsA[rotation] = new IntRect(minX, minY, maxX - minX, maxY - minY);
			// boundsB holds corners 2 and 3 plus the centre point.
			minX = Math.min(this.xOffsets[rotation][2], Math.min(this.xOffsets[rotation][3], centerX));
			maxX = Math.max(this.xOffsets[rotation][2], Math.max(this.xOffsets[rotation][3], centerX));
			minY = Math.min(this.yOffsets[rotation][2], Math.min(this.yOffsets[rotation][3], centerY));
			maxY = Math.max(this.yOffsets[rotation][2], Math.max(this.yOffsets[rotation][3], centerY));
			this.boundsB[rotation] = new IntRect(minX, minY, maxX - minX, maxY - minY);
			// boundsC holds corners 0 and 1 plus the centre point.
			minX = Math.min(this.xOffsets[rotation][0], Math.min(this.xOffsets[rotation][1], centerX));
			maxX = Math.max(this.xOffsets[rotation][0], Math.max(this.xOffsets[rotation][1], centerX));
			minY = Math.min(this.yOffsets[rotation][0], Math.min(this.yOffsets[rotation][1], centerY));
			maxY = Math.max(this.yOffsets[rotation][0], Math.max(this.yOffsets[rotation][1], centerY));
			this.boundsC[rotation] = new IntRect(minX, minY, maxX - minX, maxY - minY);
		}
	}

	public static void setData(ScriptEventImpl scriptEvent, Object[] arguments) {
		if (scriptEvent == null) {
			scriptEvent.getOpbase();
		}
		scriptEvent.arguments = arguments;
	}

	final int[][] xOffsets;
	final int[][] yOffsets;
	final int[] widths;
	final int[] heights;
	final IntRect[] boundsA;
	final IntRect[] boundsB;
	final IntRect[] boundsC;
}
