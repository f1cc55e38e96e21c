/*
 * Holds six fixed instances, ZERO to FIVE, each keeping three ints that are multiplied by a
 * constant when stored and by another constant when read back through the getters. The static
 * lookups search UrlConnectionOpener.values through ThreadFactoryImpl.findById and fall back to
 * ZERO when nothing matches. The class also carries static helpers that do not depend on an
 * instance: a bit-0 flag test, starting the daemon RequestWorker thread, and drawing a thick line
 * through Renderer. Runtime exceptions are rethrown through Errors.wrap with a short tag string.
 */
package unnamed;

public class Direction implements ValueSource {
	public final static int BUFFER_LIMIT = 2048;
	final static int FLAG_MASK = 127;
	final static int WORD_SIZE = 32;
	final static String TOKEN_PATH = "game-session/v1/tokens";
	final static int SLOT_COUNT = 14;
	static final Direction ZERO = new Direction(0, 0, null, 0);
	static final Direction ONE = new Direction(1, 1, null, 9);
	static final Direction TWO = new Direction(2, 2, null, 3);
	static final Direction THREE = new Direction(3, 3, null, 6);
	static final Direction FOUR = new Direction(4, 4, null, 1);
	static final Direction FIVE = new Direction(5, 5, null, 3);
	final int xScaled;
	final int yScaled;
	final int zScaled;

	/**
	 * Tests bit 0 of flags, so flags 5 gives true and 4 gives false. When the bit is set and guard
	 * is 1 or more, the exception thrown inside the try is rethrown through Errors.wrap.
	 */
	public static boolean isFlagSet(int flags, byte guard) {
		if ((flags & 1) != 0) {
			if (guard >= 1) {
				try {
					throw new IllegalStateException();
				}
				catch (RuntimeException rex) {
					throw Errors.wrap(rex, "fi.aj()");
				}
			}
			return true;
		}
		else
			return false;
	}

	@Override
	public int getId(byte guard) {
		int y;
		try {
			y = this.yScaled;
		}
		catch (RuntimeException rex) {
			throw Errors.wrap(rex, "fi.aj()");
		}
		return y * 1466475309;
	}

	/**
	 * Each coordinate is stored multiplied by its own constant, so the fields must be read through
	 * the getters rather than used raw. The name argument is not stored.
	 */
	public Direction(int x, int y, String name, int z) {
		this.xScaled = x * -994793701;
		this.yScaled = y * -1596021595;
		this.zScaled = z * 253676055;
	}

	/**
	 * Searches the list from UrlConnectionOpener.values by id and returns ZERO for a missing
	 * id. fromCode, lookupByIndex and findByIndex do the same lookup.
	 */
	public static Direction fromIndex(int index) {
		Direction d = (Direction)ThreadFactoryImpl.findById(UrlConnectionOpener.values(1131056131), index, (byte)1);
		return d == null ? ZERO : d;
	}

	public static Direction fromCode(int code) {
		Direction d = (Direction)ThreadFactoryImpl.findById(UrlConnectionOpener.values(1131056131), code, (byte)1);
		return d == null ? ZERO : d;
	}

	/**
	 * Each call builds a new array, so a caller can change it without touching the shared
	 * constants. valuesCopy, cachedValues and allValues do the same.
	 */
	public static Direction[] values() {
		return new Direction[]{ZERO, ONE, TWO, THREE, FOUR, FIVE};
	}

	public static Direction[] valuesCopy() {
		return new Direction[]{ZERO, ONE, TWO, THREE, FOUR, FIVE};
	}

	public static Direction[] cachedValues() {
		return new Direction[]{ZERO, ONE, TWO, THREE, FOUR, FIVE};
	}

	public static Direction[] allValues() {
		return new Direction[]{ZERO, ONE, TWO, THREE, FOUR, FIVE};
	}

	public static void startWorker(int guard) {
		try {
			// Holding RequestWorker.monitor makes the check of pendingCount and its reset one
			// step, so two callers cannot both see zero and start two threads.
			synchronized (RequestWorker.monitor) {
				// A new worker thread is created only when pendingCount, read through a
				// multiplying constant, comes out as zero.
				if (RequestWorker.pendingCount * -1733720249 == 0) {
					Mode4.worker = new Thread(new RequestWorker());
					client.cn(-1);
					// setDaemon must come before start, because Thread rejects that change on a
					// running thread. Priority 5 equals Thread.NORM_PRIORITY.
					Mode4.worker.setDaemon(true);
					Mode4.worker.start();
					Mode4.worker.setPriority(5);
				}

				// pendingCount is reset on every call, whether or not a thread was started.
				RequestWorker.pendingCount = -912242968;
			}
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fi.an()");
		}
	}

	public static Direction lookupByIndex(int index) {
		Direction d = (Direction)ThreadFactoryImpl.findById(UrlConnectionOpener.values(1131056131), index, (byte)1);
		return d == null ? ZERO : d;
	}

	public static Direction findByIndex(int index) {
		Direction d = (Direction)ThreadFactoryImpl.findById(UrlConnectionOpener.values(1131056131), index, (byte)1);
		return d == null ? ZERO : d;
	}

	/**
	 * Returns zScaled multiplied by the same constant that getZ and getZAlt use.
	 */
	public static int getZOf(Direction direction, int guard) {
		if (direction == null) {
			return direction.getYAt(guard);
		}
		else {
			int z;
			try {
				z = direction.zScaled;
			}
			catch (RuntimeException rex) {
				throw Errors.wrap(rex, "fi.ai()");
			}
			return z * 636554663;
		}
	}

	/**
	 * Draws a line of width steps as a quad made of two flat triangles, in coordinates shifted by
	 * Renderer.state.offsetX and offsetY. dx and dy are shifted left by 16, so they must stay within about
	 * ±32767.
	 */
	public static final void drawLine(int x1, int y1, int x2, int y2, int color, int steps, int marker) {
		int dx = x2 - x1;
		int dy = y2 - y1;

		try {
			int absDX;
			if (dx >= 0) {
				if (marker == 194038523) {
					throw new IllegalStateException();
				}

				absDX = dx;
			} else
				absDX = -dx;

			int absDY;
			if (dy >= 0) {
				if (marker == 194038523) {
					throw new IllegalStateException();
				}

				absDY = dy;
			} else
				absDY = -dy;

			// The longer of the two axis deltas sets the divisor, so the step along that axis is
			// exactly one unit in 16.16 fixed point.
			int maxSteps = absDX;
			if (absDX < absDY) {
				if (marker == 194038523) {
					return;
				}

				maxSteps = absDY;
			}

			// A zero-length line has no direction, so nothing is drawn and the division below is
			// avoided.
			if (maxSteps == 0) {
				if (marker == 194038523) {
					throw new IllegalStateException();
				}

				return;
			}

			// The steps are in 16.16 fixed point. For example, with dx 10 and dy 5: maxSteps is
			// 10, xStep is 655360/10 = 65536 and yStep is 327680/10 = 32768.
			int xStep = (dx << 16) / maxSteps;
			int yStep = (dy << 16) / maxSteps;
			// Negating one component turns the direction a quarter turn, giving the perpendicular
			// used for the width. In the example, yStep 32768 is not above xStep, so xStep becomes
			// -65536.
			if (yStep <= xStep) {
				if (marker == 194038523) {
					throw new IllegalStateException();
				}

				xStep = -xStep;
			} else {
				yStep = -yStep;
			}

			// Perpendicular offsets, split into a lower and upper half of the line width
			int perpY = steps * yStep;
			int perpYLow = perpY >> 17;
			int perpYHigh = perpY + 1 >> 17;
			int perpX = xStep * steps;
			int perpXLow = perpX >> 17;
			int perpXHigh = perpX + 1 >> 17;
			// Coordinates are made relative to Renderer.state's offset before the corners are
			// built.
			int startX = x1 - Renderer.state.offsetX;
			int startY = y1 - Renderer.state.offsetY;
			int leftX = perpYLow + startX;
			int rightX = startX - perpYHigh;
			int endX = startX + dx;
			int endRightX = endX - perpYHigh;
			int endLeftX = perpYLow + endX;
			int leftY = perpXLow + startY;
			int endY = startY + dy;
			int endRightY = endY - perpXHigh;
			// The first triangle joins start-left, start-right and end-right. The second joins
			// start-left, end-right and end-left, and together they cover the quad.
			Renderer.setClipOrigin(leftX, rightX, endRightX);
			Renderer.drawFlatSpan(leftY, startY - perpXHigh, endRightY, leftX, rightX, endRightX, 0.0F, 0.0F, 0.0F, color);
			Renderer.setClipOrigin(leftX, endRightX, endLeftX);
			Renderer.drawFlatSpan(leftY, endRightY, perpXLow + endY, leftX, endRightX, endLeftX, 0.0F, 0.0F, 0.0F, color);
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fi.mm()");
		}
	}

	public int getYValue() {
		return this.yScaled * 1466475309;
	}

	public int getYCopy() {
		return this.yScaled * 1466475309;
	}

	public int getYAt(int guard) {
		int y;
		try {
			y = this.yScaled;
		}
		catch (RuntimeException rex) {
			throw Errors.wrap(rex, "fi.ai()");
		}
		return y * 1466475309;
	}

	public int getZ() {
		return this.zScaled * 636554663;
	}

	public int getZScaled() {
		return this.zScaled * -1959110296;
	}

	public int getZAlt() {
		return this.zScaled * 636554663;
	}
}
