/*
 * Represents a range of cells inside a TextLayout as a start and end index, with the start
 * included and the end excluded, and answers questions about that range by asking the layout. The
 * accessors turn a position inside the span into a layout position by adding the start, after
 * checking it against the count. The point and width methods look at the last cell before the end
 * and combine its stored x and line with a width from the layout's metrics table. Many methods
 * take a guard argument and throw IllegalStateException when it is on the wrong side of a fixed
 * threshold; Errors.wrap then rewraps the exception with a short tag. A static helper joins
 * Camera.digits and parses the result strictly as a date.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextSpan {

	/**
	 * Layout that owns the cells; every cell lookup, metric and state flag used below comes from
	 * it.
	 */
	TextLayout model;
	// Indices are stored scaled; they are always read back through their multipliers.
	int startIndex = 0;
	int endIndex = 0;

	/**
	 * Stores i as the start and j as the end without checking that i <= j, so a reversed pair
	 * gives a negative span().
	 */
	TextSpan(TextLayout model, int i, int j) {
		this.model = model;
		startIndex = i * 1966643459;
		endIndex = j * 1505432067;
	}

	/**
	 * Returns true when getOffset reports 2. It also returns true when getOffset reports 1 and
	 * either the layout is not visible or i is not the last index inside the span (end - 1). For a
	 * span ending at 5, only i = 4 avoids the second case.
	 */
	boolean isBlockedFrom(int i) {
		if (model.getOffset((byte) 83) == 2)
			return true;
		if (model.getOffset((byte) 53) == 1) {
			if (!model.visible)
				return true;
			if (endIndex * 1377020075 - 1 != i)
				return true;
		}

		return false;
	}

	public int span() {
		return endIndex * 1377020075 - startIndex * -1684694613;
	}

	/**
	 * True when start equals end. The argument only matters in the empty case, where a value at or
	 * below the threshold throws and the exception is rewrapped with the tag nm.v(.
	 */
	public boolean checkEmpty(int i) {
		try {
			if (endIndex * 1377020075 == startIndex * -1684694613) {
				if (i <= -16228848)
					throw new IllegalStateException();
				return true;
			} else
				return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, (new StringBuilder()).append("nm.v(").append(')').toString());
		}
	}

	/**
	 * Gives the same value as span() and length(), and the argument is ignored. A reversed span
	 * gives a negative count, which makes every index check in the accessors below fail.
	 */
	public int count(int i) {
		int end;
		int start;
		try {
			end = endIndex * 1377020075;
			start = startIndex;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, (new StringBuilder()).append("nm.s(").append(')').toString());
		}
		return end - start * -1684694613;
	}

	public int length() {
		return endIndex * 1377020075 - startIndex * -1684694613;
	}

	/**
	 * The index is relative to the span, so with start 10, cellAt(2) asks the layout for index 12.
	 * An index out of range gives null instead of an exception; the sibling accessors differ only
	 * in the byte passed on.
	 */
	public TextCell cellAt(int i) {
		if (i >= 0 && i < count(1907458407))
			return model.glyphAt(i + startIndex * -1684694613, (byte) 26);
		return null;
	}

	public TextCell cellAtOffset(int i) {
		if (i >= 0 && i < count(1907458407))
			return model.glyphAt(i + startIndex * -1684694613, (byte) 17);
		return null;
	}

	/**
	 * A guard at or below the threshold throws for any non-negative i, even one out of range. A
	 * negative i returns null without looking at the guard.
	 */
	public TextCell fetch(int i, int guard) {
		if (i >= 0) {
			try {
				if (guard <= 1441360663)
					throw new IllegalStateException();
				if (i < count(1907458407))
					return model.glyphAt(i + startIndex * -1684694613, (byte) 83);
				if (guard <= 1441360663)
					throw new IllegalStateException();
			} catch (RuntimeException e) {
				throw Errors.wrap(e, (new StringBuilder()).append("nm.n(").append(')').toString());
			}
		}
		return null;
	}

	public TextCell glyphAt(int i) {
		if (i < 0 || i >= count(1907458407))
			return null;
		return model.glyphAt(i + startIndex * -1684694613, (byte) 88);
	}

	public TextCell itemAt(int i) {
		if (i < 0 || i >= count(1907458407))
			return null;
		return model.glyphAt(i + startIndex * -1684694613, (byte) 34);
	}

	public TextCell segmentAt(int i) {
		if (i < 0 || i >= count(1907458407))
			return null;
		return model.glyphAt(i + startIndex * -1684694613, (byte) 103);
	}

	boolean isBlockedAt(int i) {
		if (model.getOffset((byte) 72) == 2)
			return true;
		if (model.getOffset((byte) 20) == 1) {
			if (!model.visible)
				return true;
			if (endIndex * 1377020075 - 1 != i)
				return true;
		}

		return false;
	}

	boolean isBlockedTo(int i) {

		if (model.getOffset((byte) 42) == 2)
			return true;
		if (model.getOffset((byte) 74) == 1) {
			if (!model.visible)
				return true;
			if (endIndex * 1377020075 - 1 != i)
				return true;
		}

		return false;

	}

	/**
	 * An empty span returns the empty string, but only when i is below the threshold. Otherwise
	 * the builder is sized by count and gets each cell's glyph from start up to, but not
	 * including, end.
	 */
	public String getText(int i) {
		try {
			if (checkEmpty(1563484969)) {
				if (i >= 2029245625)
					throw new IllegalStateException();
				return "";
			}

			StringBuilder builder = new StringBuilder(count(1907458407));

			for (int j = startIndex * -1684694613; j < endIndex * 1377020075; j++)
				builder.append(model.glyphAt(j, (byte) 124).glyph);
			return builder.toString();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, (new StringBuilder()).append("nm.f(").append(')').toString());
		}
	}

	/**
	 * Follows the same rule as isBlockedFrom, but the guard must be above 7 on every path except
	 * the first early return of true.
	 */
	boolean isEditableAt(int i, byte guard) {
		try {
			if (model.getOffset((byte) 36) == 2)
				return true;
			if (guard <= 7)
				throw new IllegalStateException();
			if (model.getOffset((byte) 45) == 1) {
				if (guard <= 7)
					throw new IllegalStateException();
				if (!model.visible)
					return true;
				if (endIndex * 1377020075 - 1 != i) {
					if (guard <= 7)
						throw new IllegalStateException();
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, (new StringBuilder()).append("nm.w(").append(')').toString());
		}
	}

	/**
	 * Same test as checkEmpty, with no guard; isEmpty below is identical.
	 */
	public boolean isCollapsed() {
		return startIndex * -1684694613 == endIndex * 1377020075;
	}

	public boolean isEmpty() {
		return startIndex * -1684694613 == endIndex * 1377020075;
	}

	/**
	 * For a non-empty span, returns the x just past the last cell (its x plus its width) together
	 * with that cell's line. An empty span gives (0, 0). The next three methods compute the same
	 * pair.
	 */
	public Pair trailingPoint() {
		if (checkEmpty(1004810995))
			return new Pair(0, 0);

		TextCell glyph = model.glyphAt(endIndex * 1377020075 - 1, (byte) 90);
		return new Pair(glyph.x * 1789311753 + lastCharWidthChecked(2048011393),
				glyph.line * 1330423029);
	}

	public Pair endPoint() {
		if (checkEmpty(1663028954))
			return new Pair(0, 0);

		TextCell glyph = model.glyphAt(endIndex * 1377020075 - 1, (byte) 68);
		return new Pair(glyph.x * 1789311753 + lastCharWidthChecked(2058115645),
				glyph.line * 1330423029);
	}

	public Pair lastPoint() {
		if (checkEmpty(1627579329))
			return new Pair(0, 0);

		TextCell glyph = model.glyphAt(endIndex * 1377020075 - 1, (byte) 82);
		return new Pair(glyph.x * 1789311753 + lastCharWidthChecked(2097327103),
				glyph.line * 1330423029);
	}

	/**
	 * In the empty case the guard must be exactly 4, or the call throws.
	 */
	public Pair endPointChecked(byte guard) {
		try {
			if (checkEmpty(1366814039)) {
				if (guard != 4)
					throw new IllegalStateException();
				return new Pair(0, 0);
			}

			TextCell glyph = model.glyphAt(endIndex * 1377020075 - 1, (byte) 59);
			return new Pair(glyph.x * 1789311753 + lastCharWidthChecked(2058328946),
					glyph.line * 1330423029);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, (new StringBuilder()).append("nm.i(").append(')').toString());
		}
	}

	/**
	 * Width of the last cell. A newline gives 0, and a cell for which differsFromAnchor is true
	 * gives entry 42 of the widths table. Otherwise the entry for the character is used, and a
	 * zero entry falls back to entry 32, tripled for a tab: with entry 32 = 4, a tab counts as 12.
	 */
	int lastCharAdvance() {
		if (checkEmpty(1967388792))
			return 0;

		TextCell glyph = model.glyphAt(endIndex * 1377020075 - 1, (byte) 33);

		if (glyph.glyph == '\n')
			return 0;
		if (differsFromAnchor(glyph, (byte) -80))
			return model.metrics.widths[42];
		int i = model.metrics.widths[glyph.glyph];

		if (i == 0)
			if ('\t' == glyph.glyph)
				return model.metrics.widths[32] * 3;
			else
				return model.metrics.widths[32];
		else
			return i;
	}

	int lastCharWidth() {

		if (checkEmpty(1401321456))
			return 0;

		TextCell glyph = model.glyphAt(endIndex * 1377020075 - 1, (byte) 90);

		if (glyph.glyph == '\n')
			return 0;
		if (differsFromAnchor(glyph, (byte) -70))
			return model.metrics.widths[42];

		int i = model.metrics.widths[glyph.glyph];

		if (i == 0)

			if ('\t' == glyph.glyph)
				return model.metrics.widths[32] * 3;
			else
				return model.metrics.widths[32];
		else
			return i;
	}

	/**
	 * Same rules as lastCharAdvance. The empty, newline and tab paths throw unless i is above the
	 * threshold.
	 */
	int lastCharWidthChecked(int i) {
		try {
			if (checkEmpty(1097668668)) {
				if (i <= 2012197431)
					throw new IllegalStateException();
				return 0;
			}

			TextCell glyph = model.glyphAt(endIndex * 1377020075 - 1, (byte) 19);

			if (glyph.glyph == '\n') {
				if (i <= 2012197431)
					throw new IllegalStateException();
				return 0;
			}
			if (differsFromAnchor(glyph, (byte) -126))
				return model.metrics.widths[42];
			int j = model.metrics.widths[glyph.glyph];

			if (j == 0)
				if ('\t' == glyph.glyph) {
					if (i <= 2012197431)
						throw new IllegalStateException();
					return model.metrics.widths[32] * 3;
				} else
					return model.metrics.widths[32];
			else
				return j;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, (new StringBuilder()).append("nm.j(").append(')').toString());
		}
	}

	/**
	 * Reads the layout's offset through its multiplier. A value of 2 always means different, 0
	 * means never, and any other value compares the cell by identity with lastGlyphChecked. The
	 * guard must be below 1 on every path except the final false.
	 */
	boolean differsFromAnchor(TextCell glyph, byte guard) {
		try {
			if (2 == model.offset * 704910067) {
				if (guard >= 1)
					throw new IllegalStateException();
				return true;
			}
			if (model.offset * 704910067 == 0) {
				if (guard >= 1)
					throw new IllegalStateException();
				return false;
			}
			if (model.lastGlyphChecked(-899837938) != glyph) {
				if (guard >= 1)
					throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, (new StringBuilder()).append("nm.z(").append(')').toString());
		}
	}

	/**
	 * Same decision as differsFromAnchor, without a guard; differsFromFocus below repeats it.
	 */
	boolean differsFromCurrent(TextCell glyph) {
		if (2 == model.offset * 704910067)
			return true;
		if (model.offset * 704910067 == 0)
			return false;
		else
			return model.lastGlyphChecked(-468987270) != glyph;
	}

	boolean differsFromFocus(TextCell glyph) {
		if (2 == model.offset * 704910067)
			return true;
		if (model.offset * 704910067 == 0)
			return false;
		else
			return model.lastGlyphChecked(-14087362) != glyph;
	}

	// Joins the entered date parts, appends a fixed hour and parses them strictly.
	static Date parseDate(byte guard) throws ParseException {
		try {
			SimpleDateFormat format = new SimpleDateFormat("ddMMyyyyHH", Locale.ENGLISH);

			// Non-lenient parsing makes out-of-range fields, such as month 13, throw
			// ParseException instead of rolling over.
			format.setLenient(false);
			StringBuilder builder = new StringBuilder();
			String parts[] = Camera.digits;

			for (int i = 0; i < parts.length; i++) {
				String s = parts[i];

				// A missing part stops the join. HealthBarUpdate.setup is called with a message
				// and null is returned, provided the guard is 0.
				if (s == null) {
					if (guard != 0)
						throw new IllegalStateException();
					HealthBarUpdate.setup("Date not valid.", "Please ensure all characters are populated.", "",
							-1708835831);
					return null;
				}
				builder.append(s);
			}

			// The appended "12" fills the HH field of ddMMyyyyHH, so parts joining to a valid
			// ddMMyyyy give that day at hour 12 in the default time zone.
			return format.parse(builder.append("12").toString());
		} catch (RuntimeException e) {
			throw Errors.wrap(e, (new StringBuilder()).append("nm.b(").append(')').toString());
		}
	}
}
