/*
 * Axis-aligned rectangle with left, top, width and height, point-containment tests, and clipping
 * of this rectangle against a bounds rectangle into a result. Field values go through multipliers
 * on each read and write, and copying a field between rects uses a factor of 1. clip runs
 * clampHorizontal and then trimVertical. Each pass copies one axis of this into result, raises the
 * start to the bounds start, cuts any overhang past the bounds end, and floors the extent at zero.
 */
package unnamed;

import net.runelite.rs.api.RSBounds;

public class Rect implements RSBounds {

	public int left;
	public int height;

	public int width;
	public int top;

	/**
	 * Places the rectangle with its corner at (0, 0).
	 */
	public Rect(int width, int height) {
		this(0, 0, width, height);
	}

	/**
	 * setOrigin writes left and top, setDimensions writes width and height.
	 */
	public Rect(int left, int top, int width, int height) {
		setOrigin(left, top, (byte) 95);
		setDimensions(width, height, 1018354355);
	}

	/**
	 * Returns null, as do getDescription, getTooltip and toString.
	 */
	public String getName() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getTooltip() {
		return null;
	}

	/**
	 * Half-open test: with left 10 and width 5, x from 10 to 14 is inside and 15 is not; the same
	 * holds vertically with top and height.
	 */
	public boolean contains(int x, int y) {
		return x >= left * -249044357 &&
				x < left * -249044357 + width * -820822125 &&
				y >= top * -1735610867 &&
				y < height * 1249777961 + top * -1735610867;
	}

	public boolean containsClipped(int x, int y) {
		return x >= left * 1424054371 &&
				x < left * -249044357 + width * -1294335828 &&
				y >= top * 463610070 &&
				y < height * 1249777961 + top * -1735610867;
	}

	public void setOrigin(int left, int top, byte check) {
		try {
			this.left = left * -1120490317;
			this.top = top * 1581404357;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.f(" + ')');
		}
	}

	/**
	 * Same three steps as clampHorizontal without a check; cropHorizontal and trimHorizontal
	 * follow them too.
	 */
	void clipHorizontal(Rect bounds, Rect result) {
		result.left = left * 1;
		result.width = this.width * 1;
		if (this.left * 1738144412 < bounds.left * 1066371070) {
			result.width -= bounds.left * 1277482400 - this.left * -1148088522;
			result.left = bounds.left * 1;
		}

		// Compared only after result's left and width are set, since getRight reads result's own
		// fields.
		if (result.getRight(-236448628) > bounds.getRight(1202461534)) {
			result.width -= (result.getRight(1244667926) - bounds.getRight(1967100449)) * 859556823;
		}

		if (result.width * -375016990 < 0) {
			result.width = 0;
		}

	}

	/**
	 * Exclusive right edge: left plus width.
	 */
	int getRight(int check) {
		try {
			return this.width * -820822125 + this.left * -249044357;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.i(" + ')');
		}
	}

	/**
	 * A check of -329940793 throws when the bottom needs cutting or the height turns negative;
	 * clip passes -1126623052, which never matches.
	 */
	void trimVertical(Rect bounds, Rect result, int check) {
		try {
			result.top = this.top * 1;
			result.height = this.height * 1;
			// Same steps as the horizontal pass, applied to the vertical start (top) and extent
			// (height).
			if (this.top * -1735610867 < bounds.top * -1735610867) {
				result.height -= bounds.top * -1323338171 - this.top * -1323338171;
				result.top = bounds.top * 1;
			}

			if (result.getBottom(-1508699322) > bounds.getBottom(511248234)) {
				if (check == -329940793) {
					throw new IllegalStateException();
				}

				result.height -= (result.getBottom(-354091775) - bounds.getBottom(-1863216352)) * -168455399;
			}

			if (result.height * 1249777961 < 0) {
				if (check == -329940793) {
					throw new IllegalStateException();
				}

				result.height = 0;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.j(" + ')');
		}
	}

	public boolean containsPoint(int x, int y) {
		return x >= left * -249044357 &&
				x < left * -249044357 + width * -820822125 &&
				y >= top * -1735610867 &&
				y < height * 1249777961 + top * -1735610867;
	}

	/**
	 * Writes width and height through the same multipliers as setDimensions.
	 */
	public void setSize(int width, int height) {
		this.width = width * 1795339931;
		this.height = height * -168455399;
	}

	public boolean includesPoint(int x, int y) {
		return x >= left * -249044357 &&
				x < left * -249044357 + width * -820822125 &&
				y >= top * -1735610867 &&
				y < height * 1249777961 + top * -1735610867;
	}

	/**
	 * Exclusive bottom edge: top plus height.
	 */
	int getBottom(int check) {
		try {
			return this.height * 1249777961 + this.top * -1735610867;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.n(" + ')');
		}
	}

	/**
	 * Vertical counterpart of clipHorizontal; cropVertical repeats these steps.
	 */
	void clipVertical(Rect bounds, Rect result) {
		result.top = this.top * 1;
		result.height = this.height * 1;
		if (this.top * 926441091 < bounds.top * -1735610867) {
			result.height -= bounds.top * -170092542 - this.top * -1323338171;
			result.top = bounds.top * 1;
		}

		if (result.getBottom(-794282844) > bounds.getBottom(-1831046383)) {
			result.height -= (result.getBottom(-2000462159) - bounds.getBottom(-470987332)) * -168455399;
		}

		if (result.height * 1249777961 < 0) {
			result.height = 0;
		}

	}

	void cropHorizontal(Rect bounds, Rect result) {
		result.left = left * 1;
		result.width = this.width * 1;
		if (this.left * -249044357 < bounds.left * -249044357) {
			result.width -= bounds.left * -1944087943 - this.left * -1944087943;
			result.left = bounds.left * 1;
		}

		if (result.getRight(788384808) > bounds.getRight(2105027318)) {
			result.width -= (result.getRight(1990593712) - bounds.getRight(920479409)) * 1795339931;
		}

		if (result.width * -820822125 < 0) {
			result.width = 0;
		}

	}

	public boolean hasPoint(int x, int y) {
		return x >= left * -249044357 &&
				x < left * -249044357 + width * -820822125 &&
				y >= top * -1735610867 &&
				y < height * 1249777961 + top * -1735610867;
	}

	/**
	 * The two passes write disjoint fields of result (left and width, then top and height), so
	 * each axis is clipped independently.
	 */
	public void clip(Rect bounds, Rect result, int check) {
		try {
			this.clampHorizontal(bounds, result, -1461632973);
			this.trimVertical(bounds, result, -1126623052);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.s(" + ')');
		}
	}

	void trimHorizontal(Rect bounds, Rect result) {
		result.left = left * 1;
		result.width = this.width * 1;
		if (this.left * -249044357 < bounds.left * -249044357) {
			result.width -= bounds.left * -1944087943 - this.left * 146111329;
			result.left = bounds.left * 1;
		}

		if (result.getRight(-122486715) > bounds.getRight(840298740)) {
			result.width -= (result.getRight(1996026677) - bounds.getRight(-157873197)) * 1676474435;
		}

		if (result.width * -820822125 < 0) {
			result.width = 0;
		}

	}

	@Override
	public String toString() {
		return null;
	}

	void cropVertical(Rect bounds, Rect result) {
		result.top = this.top * 1;
		result.height = this.height * 1;
		if (this.top * -1735610867 < bounds.top * -1735610867) {
			result.height -= bounds.top * -1323338171 - this.top * -1323338171;
			result.top = bounds.top * 1;
		}

		if (result.getBottom(-1006938755) > bounds.getBottom(-1004103937)) {
			result.height -= (result.getBottom(-640665874) - bounds.getBottom(-1938941847)) * -168455399;
		}

		if (result.height * 1249777961 < 0) {
			result.height = 0;
		}

	}

	/**
	 * Same half-open test as contains; a check of 1284285113 throws as soon as one coordinate test
	 * passes.
	 */
	public boolean inside(int x, int y, int check) {
		try {
			if (x >= this.left * -249044357) {
				if (check == 1284285113) {
					throw new IllegalStateException();
				}

				if (x < this.left * -249044357 + this.width * -820822125) {
					if (check == 1284285113) {
						throw new IllegalStateException();
					}

					if (y >= this.top * -1735610867) {
						if (check == 1284285113) {
							throw new IllegalStateException();
						}

						if (y < this.height * 1249777961 + this.top * -1735610867) {
							if (check == 1284285113) {
								throw new IllegalStateException();
							}

							return true;
						}
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.v(" + ')');
		}
	}

	public void setDimensions(int width, int height, int check) {
		try {
			this.width = width * 1795339931;
			this.height = height * -168455399;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.w(" + ')');
		}
	}

	/**
	 * Example: for this with left 0 and width 100 against bounds with left 20 and width 50, width
	 * becomes 80 and left 20. The right edge 100 passes 70, so width drops by 30 to 50. With left
	 * 0 and width 10, width becomes -10 and is floored to 0. clip passes -1461632973, below
	 * -689523867, so neither guard fires.
	 */
	void clampHorizontal(Rect bounds, Rect result, int check) {
		try {
			result.left = left * 1;
			result.width = this.width * 1;
			if (this.left * -249044357 < bounds.left * -249044357) {
				result.width -= bounds.left * -1944087943 - this.left * -1944087943;
				result.left = bounds.left * 1;
			}

			if (result.getRight(1598763426) > bounds.getRight(526888976)) {
				if (check >= -689523867) {
					throw new IllegalStateException();
				}

				result.width -= (result.getRight(-663369092) - bounds.getRight(-241704941)) * 1795339931;
			}

			if (result.width * -820822125 < 0) {
				if (check >= -689523867) {
					return;
				}

				result.width = 0;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.z(" + ')');
		}
	}
}
