/*
 * Lays out text one character cell at a time and answers hit-testing, vertical caret movement,
 * measuring and editing queries on the result, using two parallel models kept in one class. The
 * first model keeps Token cells in cells and measures them through style.widths. reflow places
 * them over a range chosen by lineRange, shifting each row by alignedOffset and the whole block by
 * alignedIndent; setters call relayout after storing a changed value. The second model keeps
 * TextCell glyphs in glyphs and measures them through metrics. insertText and relayout place each
 * glyph from the one before it, wrapping by character or by word. Both models share indent as the
 * line step, wrapWidth as the wrap limit and offset as the masking switch, and resolveCacheFile
 * stands apart, resolving and caching writable files under ReflectLinker.cacheDir.
 */
package unnamed;

import java.util.ArrayList;
import java.io.File;
import java.io.RandomAccessFile;

// Int fields are stored multiplied by constant keys and are multiplied back when read.
// Methods with an extra int or byte check parameter throw IllegalStateException
// (or return early) when that parameter does not hold the expected value.
public class TextLayout {

	public static final int MODE_FIXED = 0;

	static final int MODE_TAB = 1;

	public static final int MODE_ANY = 1;

	static final int SPACE_CODE = 32;

	static final int MODE_WRAP = 2;

	static final int FLAG_NONE = 0;

	static final int FLAG_DEFAULT = 0;

	static int debugCount;

	/**
	 * Source of per-character widths, an int array indexed by char code that cellWidth reads, and
	 * of height, which seeds a zero indent, scales the wrap threshold and is added in totalWidth.
	 * While it is null, offsetAtPoint and findOffset return 0 and reflow places nothing.
	 */
	ColorLookup style;

	/**
	 * Wrap limit, read back with 524543263. reflow starts a new row when the running row width
	 * plus the next cell would exceed it, but only while hasMaxColumns is true; offsetAtPoint
	 * sends points right of it to the end. Setters store Integer.MAX_VALUE when the requested
	 * width is under twice style.height.
	 */
	int wrapWidth = -331175647;

	/**
	 * Read back with -3681349 and used two ways: above 1 it makes hasMaxColumns true, which
	 * enables wrapping in reflow and word stepping in deletions; any non-zero value is the most
	 * lines insertText keeps, compared against getColumnCount after each insert.
	 */
	int maxColumns = -145881459;

	/**
	 * Horizontal alignment code, read back with 1153093675. alignedOffset turns it into a row
	 * shift (1 centres, 2 right-aligns, other values leave rows at x 0), and lineRange uses it to
	 * decide how far back a relayout must begin.
	 */
	int selStart = 0;

	/**
	 * Vertical alignment code, read back with -490292867. After a whole-text reflow, 1 raises
	 * every cell by half the total row height and 2 by all of it; lineRange also widens the
	 * relayout range to the start of the text whenever it is non-zero.
	 */
	int selEnd = 0;

	/**
	 * Line height, read as indent * 1744969267. While 0, setting a style replaces it with
	 * style.height.
	 */
	int indent = 0;

	boolean dirty = true;

	/**
	 * One Token per character in text order. Each Token keeps its char in symbol, its left edge in
	 * start and its row top in end, both scaled; reflow writes the positions and the hit-test,
	 * width and navigation methods read them back.
	 */
	ArrayList cells = new ArrayList<>();

	/**
	 * Wrap mode, read back with -1553417037: 1 makes reflow break an overflowing row at the last
	 * space or newline before it and makes range deletion relayout from the preceding space or
	 * tab; other values break at the overflowing cell itself.
	 */
	int cursor = 0;

	/**
	 * Masking switch, read back with -711471679: while non-zero, cellWidth measures every cell
	 * except a newline as widths[42], so widths and positions no longer depend on the real
	 * characters.
	 */
	int offset = 0;

	/**
	 * Builds the text by appending each cell's symbol in list order; empty text returns an empty
	 * string before any builder is made. A null layout throws NullPointerException at the guard
	 * call.
	 */
	public static String textOf(TextLayout layout) {
		if (layout == null) {
			layout.lastWidth();
		}
		if (isEmpty(layout, 1978185404)) {
			return "";
		}
		StringBuilder builder = new StringBuilder(layout.count(1860316657));
		for (int index = 0; index < layout.count(1401913687); index++) {
			builder.append(getCell(layout, index, 1157310996).symbol);
		}
		return builder.toString();
	}

	/**
	 * Width of the final cell as cellWidth measures it, masking included, or 0 for empty text; the
	 * cell's x position is not added, so this is not the width of the last row.
	 */
	public static int lastCellWidthOf(TextLayout layout) {
		if (layout == null) {
			layout.maxColumnsRaw();
		}
		boolean empty = isEmpty(layout, 1834690017);
		int width = 0;
		if (!empty) {
			ArrayList cells = layout.cells;
			width = layout.cellWidth((Token) cells.get(cells.size() - 1), false, 1987708776);
		}
		return width;
	}

	/**
	 * Instance form of setSelection (same tag and guard): returns true without a change only when
	 * value matches selStart and limit matches selEnd. Otherwise it stores value in selStart and
	 * limit in selEnd and lays out again. It always returns true when it returns.
	 */
	public boolean setCaret(int value, int limit, int check) {
		try {
			if (value == this.selStart * 1153093675) {
				if (check != 1299513190) {
					throw new IllegalStateException();
				}
				if (limit == this.selEnd * -490292867) {
					return true;
				}
				if (check != 1299513190) {
					throw new IllegalStateException();
				}
			}
			// Both values are stored before relayout because reflow reads selStart through
			// alignedOffset and lineRange, and selEnd through lineRange and its own vertical-shift
			// step.
			this.selStart = value * 1834970755;
			this.selEnd = limit * -1779546155;
			this.relayout(-346087628);
			return true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ah()");
		}
	}

	public int cellCount() {
		return this.cells.size();
	}

	/**
	 * When the style changes and the indent is 0, the indent takes style.height as the line height.
	 * Cells are laid out again only if there are any. A null style just clears the reference and
	 * keeps old positions. A null layout throws NullPointerException in the guard.
	 */
	public static void setStyle(TextLayout layout, ColorLookup style, int check) {
		if (layout == null) {
			layout.applyStyle(style, check);
		}
		try {
			if (style != layout.style) {
				if (check <= -352820752) {
					throw new IllegalStateException();
				}
				layout.style = style;
				if (style != null) {
					if (check <= -352820752) {
						throw new IllegalStateException();
					}
					// Example: indent 0 and a style with height 12 leave rows 12 apart, while an
					// indent set earlier, say 16, survives the style change untouched.
					if (layout.indent * 1744969267 == 0) {
						layout.indent = style.height * -76149509;
					}
					if (!isEmpty(layout, 2078043583)) {
						if (check <= -352820752) {
							throw new IllegalStateException();
						}
						layout.relayout(-346087628);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.am()");
		}
	}

	/**
	 * Walks forward from index and returns the last index on its row, or with skipFirst the last
	 * index on the row after it; running off the end, or starting at or past the end, gives the
	 * cell count. Example with row tops 0,0,12,12,24: index 0 gives 1, and with skipFirst gives 3.
	 */
	public int findWrapPoint(int index, boolean skipFirst) {
		if (index < this.cells.size()) {
			int line = ((Token) this.cells.get(index)).end * -861789389;
			while (index < this.cells.size() - 1) {
				if (((Token) this.cells.get(index + 1)).end * -861789389 > line) {
					if (!skipFirst) {
						return index;
					}
					line = ((Token) this.cells.get(index + 1)).end * -861789389;
					skipFirst = false;
				}
				++index;
			}
			return this.cells.size();
		} else {
			return this.cells.size();
		}
	}

	/**
	 * Same height as totalWidth: the top of the last line plus style.height, or 0 when empty.
	 */
	public static int contentWidth(TextLayout layout) {
		if (layout == null) {
			layout.getLastCell();
		}
		return !isEmpty(layout, 1958221881) ? layout.style.height + ((Token) layout.cells.get(layout.cells.size() - 1)).end * -861789389 : 0;
	}

	public int getMaxColumns() {
		return this.maxColumns * -3681349;
	}

	/**
	 * Returns the stored masking offset; index takes part only in the null guard, where calling
	 * widthAt on null throws NullPointerException.
	 */
	public static int lineStartBefore(TextLayout layout, int index) {
		if (layout == null) {
			layout.widthAt(index);
		}
		try {
			return layout.offset * -711471679;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bq()");
		}
	}

	/**
	 * Plain list lookup; an index outside 0..size-1 makes ArrayList.get throw
	 * IndexOutOfBoundsException, which is rethrown through Errors.wrap.
	 */
	public static Token getCell(TextLayout layout, int index, int check) {
		if (layout == null) {
			layout.cellAt(index, index);
		}
		try {
			return (Token) layout.cells.get(index);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ap()");
		}
	}

	/**
	 * Orders the two offsets into an ElementList range; equal offsets, or either past the cell
	 * count, give an empty 0..0 range. Example: (5, 2) over ten cells gives 2..5, and (3, 12)
	 * gives 0..0.
	 */
	public static ElementList rangeOf(TextLayout layout, int start, int end) {
		if (layout == null) {
			layout.removeSpan(start, start);
		}
		if (start == end) {
			return new ElementList(layout, 0, 0);
		}
		if (start <= layout.cells.size() && end <= layout.cells.size()) {
			return end < start ? new ElementList(layout, end, start) : new ElementList(layout, start, end);
		}
		return new ElementList(layout, 0, 0);
	}

	/**
	 * Replaces the text: clears the cells, then appends through insertAtEnd with limit 0, which
	 * insertText turns into no character limit; a non-zero maxColumns can still trim the tail.
	 */
	public static InsertResult setText(TextLayout layout, String text) {
		if (layout == null) {
			layout.hasNoCells();
		}
		clearAllCells(layout, (byte) 116);
		return layout.insertAtEnd(text, 0, -1421172660);
	}

	/**
	 * Changes the wrap mode and relayouts, since word breaking alters where rows end; an unchanged
	 * value returns at once, and a check of 818090673 or more throws before storing.
	 */
	public static void setCursor(TextLayout layout, int value, int check) {
		if (layout == null) {
			layout.setCaretColumn(value, value);
		}
		try {
			if (layout.cursor * -1553417037 != value) {
				if (check >= 818090673) {
					throw new IllegalStateException();
				}
				layout.cursor = value * -1529589125;
				layout.relayout(-346087628);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bv()");
		}
	}

	/**
	 * Maps a point to a caret offset by scanning cells in order for the row whose band, from its
	 * top down to top plus indent, holds y. Example with cells at x 0, 6 and 12, width 6, on a row
	 * at top 0 with indent 12: the point (8, 5) passes cells 0 and 1, and cell 2 starts right of
	 * it, so 1 is returned. A point below every row gives the cell count.
	 */
	public static int offsetAtPoint(TextLayout layout, int x, int y, int check) {
		if (layout == null) {
			return layout.findOffset(x, x, x);
		}
		try {
			if (layout.style == null) {
				if (check == 1297038206) {
					throw new IllegalStateException();
				}
				return 0;
			}
			// With wrapping on, a point right of the wrap limit lies beyond every row, so it maps
			// to the end offset.
			if (layout.hasMaxColumns(437016950) && x > layout.wrapWidth * 524543263) {
				if (check == 1297038206) {
					throw new IllegalStateException();
				}
				return layout.cells.size();
			}
			if (!layout.cells.isEmpty()) {
				if (check == 1297038206) {
					throw new IllegalStateException();
				}
				for (int index = 0; index < layout.cells.size(); index++) {
					if (check == 1297038206) {
						throw new IllegalStateException();
					}
					Token token = (Token) layout.cells.get(index);
					// Rows are met top to bottom, so the first cell whose band reaches down to y
					// names the candidate row; if y is above that row's top, the point lies in no
					// row and the scan stops.
					if (y <= token.end * -861789389 + layout.getLeftMargin(-2110778024)) {
						if (y < token.end * -861789389) {
							if (check == 1297038206) {
								throw new IllegalStateException();
							}
							break;
						}
						// A point left of this cell belongs to the cell before it, or to offset 0
						// for the very first cell.
						if (x < token.start * -1333754181) {
							if (check == 1297038206) {
								throw new IllegalStateException();
							}
							return index > 0 ? index - 1 : 0;
						}
						// Only the last cell of a row is tested against its own right edge; cells
						// inside a row rely on the next cell's left-edge test above.
						int next = index + 1;
						if (next != layout.cells.size()) {
							if (check == 1297038206) {
								throw new IllegalStateException();
							}
							if (((Token) layout.cells.get(next)).end * -861789389 != token.end * -861789389) {
								if (check == 1297038206) {
									throw new IllegalStateException();
								}
								int width = layout.cellWidth((Token) layout.cells.get(index), false, 469474347);
								// Inside the row's last cell gives that cell; past its right edge
								// but still within the band gives next, the offset just after the
								// row's last cell.
								if (x < token.start * -1333754181 + width) {
									return index;
								}
								if (y <= token.end * -861789389 + layout.getLeftMargin(-2142496885)) {
									if (check == 1297038206) {
										throw new IllegalStateException();
									}
									return next;
								}
							}
						}
					}
				}
				// The final cell has no next cell, so the loop never tests its right edge; it is
				// hit-tested here against its own box, and a miss leaves the end offset.
				ArrayList cells = layout.cells;
				Token last = (Token) cells.get(cells.size() - 1);
				int start = last.start;
				if (x >= start * -1333754181) {
					if (check == 1297038206) {
						throw new IllegalStateException();
					}
					if (x <= start * -1333754181 + trailingWidthOf(layout, 549418137)) {
						if (check == 1297038206) {
							throw new IllegalStateException();
						}
						int end = last.end;
						if (y >= end * -861789389) {
							if (check == 1297038206) {
								throw new IllegalStateException();
							}
							if (y <= end * -861789389 + layout.getLeftMargin(-1960529041)) {
								if (check == 1297038206) {
									throw new IllegalStateException();
								}
								return layout.cells.size() - 1;
							}
						}
					}
				}
			}
			return layout.cells.size();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ae()");
		}
	}

	/**
	 * Walks backward from index and returns the first index on its row, or with skipFirst the
	 * first index of the row above; reaching the start, or an index at or past the end, gives 0.
	 * Example with row tops 0,0,12,12,24: index 3 gives 2, and with skipFirst gives 0.
	 */
	public static int lineStart(TextLayout layout, int index, boolean skipFirst, int check) {
		if (layout == null) {
			return layout.lineStartFrom(index, skipFirst, index);
		}
		try {
			if (index < layout.cells.size()) {
				int line = ((Token) layout.cells.get(index)).end * -861789389;
				for (; index > 0; index--) {
					if (check >= 1469093862) {
						throw new IllegalStateException();
					}
					ArrayList cells = layout.cells;
					int previous = index - 1;
					if (((Token) cells.get(previous)).end * -861789389 < line) {
						if (check >= 1469093862) {
							throw new IllegalStateException();
						}
						if (!skipFirst) {
							if (check >= 1469093862) {
								throw new IllegalStateException();
							}
							return index;
						}
						line = ((Token) layout.cells.get(previous)).end * -861789389;
						skipFirst = false;
					}
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bd()");
		}
	}

	/**
	 * Same ordering and bounds as rangeOf; a null layout throws NullPointerException at the
	 * relayout call in the guard.
	 */
	public static ElementList selectionRange(TextLayout layout, int start, int end) {
		if (layout == null) {
			layout.relayout(start);
		}
		if (start == end) {
			return new ElementList(layout, 0, 0);
		}
		if (start <= layout.cells.size() && end <= layout.cells.size()) {
			return end < start ? new ElementList(layout, end, start) : new ElementList(layout, start, end);
		}
		return new ElementList(layout, 0, 0);
	}

	public static boolean isEmpty(TextLayout layout, int check) {
		if (layout == null) {
			layout.empty(check);
		}
		try {
			return layout.cells.isEmpty();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.an()");
		}
	}

	/**
	 * A width under twice style.height turns wrapping off by storing Integer.MAX_VALUE. Example:
	 * with style.height 12, a width of 20 is under 24, so no line ever overflows. Lays out again
	 * only on a change.
	 */
	public static void setWrapWidth(TextLayout layout, int width) {
		ColorLookup style = layout.style;
		if (style != null && width < style.height * 2) {
			width = Integer.MAX_VALUE;
		}
		// A null style skips the threshold, so the width is stored as given; relayout still runs
		// whenever the value changes.
		if (width != layout.wrapWidth * 524543263) {
			layout.wrapWidth = width * -1816308001;
			layout.relayout(-346087628);
		}
	}

	/**
	 * Unguarded form of lineStart: the same backward walk with the same results.
	 */
	public static int findLineBefore(TextLayout layout, int index, boolean skipFirst) {
		if (index < layout.cells.size()) {
			int line = ((Token) layout.cells.get(index)).end * -861789389;
			while (index > 0) {
				if (((Token) layout.cells.get(index - 1)).end * -861789389 < line) {
					if (!skipFirst) {
						return index;
					}
					line = ((Token) layout.cells.get(index - 1)).end * -861789389;
					skipFirst = false;
				}
				--index;
			}
		}
		return 0;
	}

	/**
	 * Height of the laid-out text: the top of the last line plus style.height. Example: a last line
	 * at 24 with style.height 12 gives 36. Empty text gives 0 and requires check -1042880717;
	 * otherwise style must be set.
	 */
	public static int totalWidth(TextLayout layout, int check) {
		if (layout == null) {
			layout.computeTotalWidth(check);
		}
		try {
			int total;
			if (isEmpty(layout, 1877355620)) {
				if (check != -1042880717) {
					throw new IllegalStateException();
				}
				total = 0;
			} else {
				int lineHeight = layout.style.height;
				ArrayList cells = layout.cells;
				total = ((Token) cells.get(cells.size() - 1)).end * -861789389 + lineHeight;
			}
			return total;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.as()");
		}
	}

	/**
	 * Writes cursor, the wrap-mode field, and relayouts only on change; there is no null check, so
	 * a null layout throws NullPointerException.
	 */
	public static void setAnchor(TextLayout layout, int value) {
		if (layout.cursor * -1553417037 != value) {
			layout.cursor = value * -1529589125;
			layout.relayout(-346087628);
		}
	}

	/**
	 * Stores the line cap and relayouts on change. Unlike most setters here, a rejected check
	 * returns quietly: any check of -1844749951 or more leaves the old value in place.
	 */
	public static void setMaxColumns(TextLayout layout, int value, int check) {
		if (layout == null) {
			layout.setLeading(value, value);
			return;
		}
		try {
			if (layout.maxColumns * -3681349 != value) {
				if (check >= -1844749951) {
					return;
				}
				layout.maxColumns = value * -2001602189;
				layout.relayout(-346087628);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bl()");
		}
	}

	/**
	 * Widest row: the reverse scan meets each row's last cell first, and that cell's x plus width
	 * is the row's right edge. Example: rows ending with cells at x 12 and x 30, both width 6,
	 * give 36. Text reported as one line takes the shortcut through the last cell instead; empty
	 * text gives 0 through the empty loop.
	 */
	public static int computeWidth(TextLayout layout) {
		if (layout.cells.isEmpty() || getColumnCount(layout, (byte) -1) != 1) {
			int index = layout.cells.size() - 1;
			int line = -1;
			int widest = 0;
			for (; index >= 0; --index) {
				Token token = (Token) layout.cells.get(index);
				if (line != token.end * -861789389) {
					widest = Math.max(layout.cellWidth(token, false, 1141832774) + token.start * -1333754181, widest);
					line = token.end * -861789389;
				}
			}
			return widest;
		} else {
			return !layout.cells.isEmpty() ? ((Token) layout.cells.get(layout.cells.size() - 1)).start * -1333754181 + trailingWidthOf(layout, 549418137) : 0;
		}
	}

	/**
	 * Guarded form of lastCellWidthOf: the last cell's width, or 0 when empty, where empty text
	 * also needs check 549418137.
	 */
	public static int trailingWidthOf(TextLayout layout, int check) {
		if (layout == null) {
			return layout.trailingWidth(check);
		}
		try {
			boolean empty = isEmpty(layout, 1869962002);
			int width = 0;
			if (empty) {
				if (check != 549418137) {
					throw new IllegalStateException();
				}
			} else {
				ArrayList cells = layout.cells;
				width = layout.cellWidth((Token) cells.get(cells.size() - 1), false, -292561265);
			}
			return width;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.aq()");
		}
	}

	/**
	 * Returns null for empty text, so callers must test the result before reading its fields.
	 */
	public static Token lastCell(TextLayout layout) {
		return layout.cells.isEmpty() ? null : (Token) layout.cells.get(layout.cells.size() - 1);
	}

	/**
	 * Guarded form of findWrapPoint with the same walk and results; each loop pass checks for
	 * -1182384931, the value lineRange passes.
	 */
	public static int nextLineStart6(TextLayout layout, int index, boolean skipFirst, int check) {
		if (layout == null) {
			layout.nextLineEnd(index, skipFirst, index);
		}
		try {
			if (index < layout.cells.size()) {
				int line = ((Token) layout.cells.get(index)).end * -861789389;
				int next;
				for (; index < layout.cells.size() - 1; index = next) {
					if (check != -1182384931) {
						throw new IllegalStateException();
					}
					ArrayList cells = layout.cells;
					next = index + 1;
					if (((Token) cells.get(next)).end * -861789389 > line) {
						if (!skipFirst) {
							if (check != -1182384931) {
								throw new IllegalStateException();
							}
							return index;
						}
						line = ((Token) layout.cells.get(next)).end * -861789389;
						skipFirst = false;
					}
				}
			}
			return layout.cells.size();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bs()");
		}
	}

	/**
	 * Removes cells [min, max), relayouts from the removal point and returns the lower offset.
	 * Offsets outside the list make subList throw, which is rethrown through Errors.wrap. With
	 * wrapping and word mode both on, relayout starts at the nearest space or tab before the gap,
	 * so the word that shared a row with the removed cells is broken again from its first
	 * character.
	 */
	public static int deleteRange(TextLayout layout, int start, int end, int check) {
		if (layout == null) {
			return layout.removeRange(start, start, start);
		}
		try {
			if (end < start) {
				if (check != -811850588) {
					throw new IllegalStateException();
				}
				int swap = end;
				end = start;
				start = swap;
			}
			// subList(start, end).clear() removes the span in place and shifts later cells down,
			// so indices from start on now name different cells.
			layout.cells.subList(start, end).clear();
			int from;
			if (layout.hasMaxColumns(-403648580)) {
				if (check != -811850588) {
					throw new IllegalStateException();
				}
				if (1 == layout.cursor * -1553417037) {
					from = start;
					char symbol;
					// step back to the previous space or tab
					do {
						// Stops at 0 when no space or tab precedes the gap, so relayout then
						// begins at the first cell.
						if (from <= 0) {
							break;
						}
						if (check != -811850588) {
							throw new IllegalStateException();
						}
						from--;
						symbol = ((Token) layout.cells.get(from)).symbol;
						if (' ' == symbol) {
							break;
						}
						if (check != -811850588) {
							throw new IllegalStateException();
						}
					} while (symbol != '\t');
				} else {
					from = start;
				}
			} else {
				from = start;
			}
			// lineRange widens from back to the first cell of its row, and further for non-left or
			// non-top alignment, before reflow places anything.
			layout.reflow(from, end, 1333740502);
			return start;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.at()");
		}
	}

	/**
	 * Empties the list without relayout; setText and the other replace methods follow it with an
	 * insert that lays out the new cells.
	 */
	public static void clearAllCells(TextLayout layout, byte check) {
		if (layout == null) {
			layout.clearCells(check);
		}
		try {
			layout.cells.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.az()");
		}
	}

	/**
	 * Writes cursor, the wrap-mode field, and relayouts only on a change.
	 */
	public static void setSelectionStart(TextLayout layout, int value) {
		if (layout.cursor * -1553417037 != value) {
			layout.cursor = value * -1529589125;
			layout.relayout(-346087628);
		}
	}

	/**
	 * Writes indent, the line step reflow adds per row and the row height the hit tests use;
	 * relayout runs only on change, and a check of 1820597016 or more throws first.
	 */
	public static void setLeftMargin(TextLayout layout, int value, int check) {
		if (layout == null) {
			layout.setRightMargin(value, value);
		}
		try {
			if (value != layout.indent * 1744969267) {
				if (check >= 1820597016) {
					throw new IllegalStateException();
				}
				layout.indent = value * -76149509;
				layout.relayout(-346087628);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ag()");
		}
	}

	/**
	 * Static form of setCaret: returns true whether or not anything changed, and the guard is only
	 * tested when horizontal already matches selStart.
	 */
	public static boolean setSelection(TextLayout layout, int horizontal, int vertical, int check) {
		if (layout == null) {
			layout.setCaret(horizontal, horizontal, horizontal);
		}
		try {
			if (horizontal == layout.selStart * 1153093675) {
				if (check != 1299513190) {
					throw new IllegalStateException();
				}
				if (vertical == layout.selEnd * -490292867) {
					return true;
				}
				if (check != 1299513190) {
					throw new IllegalStateException();
				}
			}
			layout.selStart = horizontal * 1834970755;
			layout.selEnd = vertical * -1779546155;
			layout.relayout(-346087628);
			return true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ah()");
		}
	}

	/**
	 * reflow starts each row at minus this value. Example: a row 30 wide with selStart 1 starts at
	 * -15 and ends at 15; with 2 it starts at -30 and ends at 0; any other value starts it at 0.
	 */
	public static int alignedOffset(TextLayout layout, int width, int check) {
		if (layout == null) {
			return layout.removeSpan(width, width);
		}
		try {
			int horizontal = layout.selStart * 1153093675;
			if (horizontal != 1) {
				if (horizontal != 2) {
					return 0;
				}
				return width;
			}
			return width / 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bm()");
		}
	}

	/**
	 * Line count when the line height equals style.height: totalWidth / style.height, so 36 / 12
	 * gives 3. It divides even for empty text, so style must be set. A style.height of 0 throws
	 * ArithmeticException, which is rethrown through ErrorWrapper.wrap.
	 */
	public static int getColumnCount(TextLayout layout, byte check) {
		if (layout == null) {
			return layout.getColumns(check);
		}
		try {
			return totalWidth(layout, -1042880717) / layout.style.height;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ab()");
		}
	}

	/**
	 * Turns masking on or off and relayouts, since every cell's width depends on it; a check of
	 * exactly 251826107 returns without storing.
	 */
	public void setOffset(int value, int check) {
		try {
			if (this.offset * -711471679 != value) {
				if (check == 251826107) {
					return;
				}
				this.offset = value * 229196353;
				this.relayout(-346087628);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.aa()");
		}
	}

	/**
	 * Line count as total height over style.lineHeight; empty text gives 0 while style is set, and
	 * a null style throws before the division.
	 */
	public int getColumns(byte check) {
		try {
			return totalWidth(this, -1042880717) / this.style.lineHeight;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ab()");
		}
	}

	/**
	 * Instance form of textOf; empty text returns an empty string only when check is below
	 * -1237225724.
	 */
	public String getText(int check) {
		try {
			if (isEmpty(this, 2075516528)) {
				if (check >= -1237225724) {
					throw new IllegalStateException();
				}
				return "";
			}
			StringBuilder builder = new StringBuilder(this.count(1502236586));
			for (int index = 0; index < this.count(1563804299); ++index) {
				builder.append(getCell(this, index, 1157310996).symbol);
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ac()");
		}
	}

	/**
	 * Inserts text at position one Token per char, stopping once the list holds limit cells, then
	 * reflows the touched range. If maxColumns is non-zero and the line count exceeds it, inserted
	 * cells are deleted from the end until it fits. The result holds the offset after the last
	 * kept cell, and true only when the list was already full or the line cap trimmed it; a cut
	 * made by limit alone reports false.
	 */
	public InsertResult insertText(String text, int position, int limit, int check) {
		try {
			// limit 0 means no limit: it becomes Integer.MAX_VALUE, so the size test below cannot
			// stop the loop.
			if (limit == 0) {
				if (check <= -372031380) {
					throw new IllegalStateException();
				}
				limit = Integer.MAX_VALUE;
			}
			// Already full: nothing is inserted, but the range at position is still reflowed
			// before reporting position and true.
			if (this.cells.size() >= limit) {
				if (check <= -372031380) {
					throw new IllegalStateException();
				}
				this.reflow(position, position, 2090612748);
				return new InsertResult(position, true);
			}
			ArrayList cells = this.cells;
			// Reserving room for all chars first avoids repeated array growth while cells are
			// added one at a time.
			cells.ensureCapacity(cells.size() + text.length());
			int end = position;
			for (int index = 0; index < text.length() && this.cells.size() < limit; ++index) {
				Token token = new Token();
				token.symbol = text.charAt(index);
				// Each add shifts later cells right, so end tracks the offset after the last
				// inserted cell. Example: inserting "xy" at 2 into five cells puts them at 2 and 3
				// and leaves end at 4.
				this.cells.add(end, token);
				++end;
			}
			// Only position..end is passed; lineRange widens it to whole rows, and further when
			// alignment needs it.
			this.reflow(position, end, 1632206689);
			if (this.maxColumns * -3681349 != 0) {
				if (check <= -372031380) {
					throw new IllegalStateException();
				}
				// Example: maxColumns 2 and a paste that lays out as 4 lines; cells are removed
				// from end backward, each deleteAt relaying out, until the count is 2 or every
				// inserted cell is gone.
				if (getColumnCount(this, (byte) -1) > this.maxColumns * -3681349) {
					if (check <= -372031380) {
						throw new IllegalStateException();
					}
					// remove inserted characters until the text fits again
					while (position != end) {
						--end;
						this.deleteAt(end, (byte) 15);
						if (getColumnCount(this, (byte) -1) > this.maxColumns * -3681349) {
							continue;
						}
						if (check <= -372031380) {
							throw new IllegalStateException();
						}
						break;
					}
					return new InsertResult(end, true);
				}
			}
			return new InsertResult(end, false);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ad()");
		}
	}

	/**
	 * Moves a caret by lines rows (positive down, negative up) and returns the offset whose right
	 * edge on the target row lies closest to the caret's current x. Example with row 0 holding
	 * cells 0..2 at x 0, 6, 12 and row 12 holding cells 3..4 at x 0, 6, all width 6: from offset 1
	 * (edge 6) down one row, offset 4 has distance 0 and offset 5 has 6, so 4 is returned.
	 */
	public int findOffset(int index, int lines, int check) {
		try {
			if (this.style != null) {
				if (check != 1132980169) {
					throw new IllegalStateException();
				}
				if (!isEmpty(this, 1853176966)) {
					if (check != 1132980169) {
						throw new IllegalStateException();
					}
					if (index <= this.cells.size()) {
						int step;
						if (lines > 0) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							step = 1;
						} else {
							lines = -lines;
							step = -1;
						}
						// targetX is the right edge of the cell before the caret, the x where the
						// caret sits; currentLine is that cell's row top.
						int targetX;
						int currentLine;
						if (index > 0) {
							ArrayList cells = this.cells;
							int previous = index - 1;
							Token token = (Token) cells.get(previous);
							targetX = token.start * -1333754181 + this.lineWidthAt(previous, 1155230731);
							currentLine = token.end * -861789389;
						} else {
							// At offset 0 there is no row above, so moving up returns 0 at once.
							if (-1 == step) {
								if (check != 1132980169) {
									throw new IllegalStateException();
								}
								if (index == 0) {
									if (check != 1132980169) {
										throw new IllegalStateException();
									}
									return 0;
								}
							}
							currentLine = 0;
							targetX = 0;
						}
						int stop;
						if (1 == step) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							// Offsets run one past the cell count so the offset after the final
							// cell is also a candidate; candidate p is measured by cell p - 1.
							stop = this.cells.size() + 1;
						} else {
							stop = 0;
						}
						int moved = 0;
						// best starts at a sentinel value; while it stays unchanged, no cell on
						// the target row has been compared.
						int best = 16777215;
						for (int position = step + index; stop != position; position += step) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							ArrayList cells = this.cells;
							int cellIndex = position - 1;
							Token token = (Token) cells.get(cellIndex);
							// Each change of row top counts one row moved; overshooting the
							// requested count returns the best offset found so far.
							if (currentLine != token.end * -861789389) {
								moved++;
								currentLine = token.end * -861789389;
								if (moved > lines) {
									if (check != 1132980169) {
										throw new IllegalStateException();
									}
									return index;
								}
							}
							if (lines == moved) {
								if (check != 1132980169) {
									throw new IllegalStateException();
								}
								// On the target row each candidate's right edge is compared with
								// targetX; the first candidate that is no closer ends the search,
								// which relies on edges growing along a row.
								int distance = Math.abs(token.start * -1333754181 + this.lineWidthAt(cellIndex, 645962964) - targetX);
								if (distance >= best) {
									return index;
								}
								if (check != 1132980169) {
									throw new IllegalStateException();
								}
								best = distance;
								index = position;
							}
						}
						// A downward scan that runs out ends at the cell count.
						if (step == 1) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							return this.cells.size();
						}
						// If the last row reached has a non-zero top, one more row is counted
						// before the final choice.
						if (currentLine != 0) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							moved++;
						}
						if (16777215 != best) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							// Offset 0 sits at x 0, so its distance is targetX; it wins only when
							// exactly the requested rows were moved and targetX is below the best
							// distance.
							if (moved != lines || targetX >= best) {
								return index;
							}
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
						}
						return 0;
					}
					if (check != 1132980169) {
						throw new IllegalStateException();
					}
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.av()");
		}
	}

	/**
	 * Appends by inserting at the cell count; the caller's check is not tested here, and
	 * insertText receives its own fixed value.
	 */
	public InsertResult insertAtEnd(String text, int limit, int check) {
		try {
			return this.insertText(text, this.cells.size(), limit, 1655936297);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.af()");
		}
	}

	/**
	 * Writes indent, not wrapWidth, with the same rule and guard as setLeftMargin.
	 */
	public void setRightMargin(int value, int check) {
		try {
			if (value != this.indent * 1744969267) {
				if (check >= 1820597016) {
					throw new IllegalStateException();
				}
				this.indent = value * -76149509;
				this.relayout(-346087628);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ag()");
		}
	}

	/**
	 * True only when the stored cap is above 1; 0 and 1 both give false, which leaves reflow
	 * without wrapping and deletions without word stepping.
	 */
	public boolean hasMaxColumns(int check) {
		try {
			int limit = this.maxColumns * -3681349;
			boolean multiple = true;
			if (limit > 1) {
				if (check >= 1348581771) {
					throw new IllegalStateException();
				}
			} else {
				multiple = false;
			}
			return multiple;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ai()");
		}
	}

	/**
	 * Empty text returns null only when check is above 7; otherwise the final cell comes back.
	 */
	public Token lastCellOrNull(byte check) {
		try {
			if (this.cells.isEmpty()) {
				if (check <= 7) {
					throw new IllegalStateException();
				}
				return null;
			}
			ArrayList cells = this.cells;
			return (Token) cells.get(cells.size() - 1);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.aj()");
		}
	}

	/**
	 * Same steps as setText, as an instance method.
	 */
	public InsertResult replaceText(String text, byte check) {
		try {
			clearAllCells(this, (byte) -23);
			return this.insertAtEnd(text, 0, 2007970213);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ak()");
		}
	}

	public int count(int check) {
		try {
			return this.cells.size();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.al()");
		}
	}

	/**
	 * Instance form of setStyle, with the same steps and guard threshold.
	 */
	public void applyStyle(ColorLookup style, int check) {
		try {
			if (style != this.style) {
				if (check <= -352820752) {
					throw new IllegalStateException();
				}
				this.style = style;
				if (style != null) {
					if (check <= -352820752) {
						throw new IllegalStateException();
					}
					if (this.indent * 1744969267 == 0) {
						this.indent = style.height * -76149509;
					}
					if (!isEmpty(this, 2078043583)) {
						if (check <= -352820752) {
							throw new IllegalStateException();
						}
						this.relayout(-346087628);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.am()");
		}
	}

	public boolean empty(int check) {
		try {
			return this.cells.isEmpty();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.an()");
		}
	}

	/**
	 * Guarded form of computeWidth; with non-empty text each pass needs a check above -97.
	 * Single-line text takes the shortcut through the last cell's x plus width.
	 */
	public int computeMaxWidth(byte check) {
		try {
			boolean empty = this.cells.isEmpty();
			int width = 0;
			int line = -1;
			if (!empty) {
				if (check <= -97) {
					throw new IllegalStateException();
				}
				if (getColumnCount(this, (byte) -1) == 1) {
					if (check <= -97) {
						throw new IllegalStateException();
					}
					if (this.cells.isEmpty()) {
						if (check <= -97) {
							throw new IllegalStateException();
						}
					} else {
						ArrayList cells = this.cells;
						width = ((Token) cells.get(cells.size() - 1)).start * -1333754181 + trailingWidthOf(this, 549418137);
					}
					return width;
				}
			}
			int index = this.cells.size() - 1;
			int widest = 0;
			for (; index >= 0; --index) {
				if (check <= -97) {
					throw new IllegalStateException();
				}
				Token token = (Token) this.cells.get(index);
				if (line != token.end * -861789389) {
					if (check <= -97) {
						throw new IllegalStateException();
					}
					widest = Math.max(this.cellWidth(token, false, 528255007) + token.start * -1333754181, widest);
					line = token.end * -861789389;
				}
			}
			return widest;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ao()");
		}
	}

	public Token cellAt(int index, int check) {
		try {
			return (Token) this.cells.get(index);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ap()");
		}
	}

	/**
	 * Instance form of trailingWidthOf with the same guard.
	 */
	public int trailingWidth(int check) {
		try {
			boolean empty = isEmpty(this, 1869962002);
			int width = 0;
			if (empty) {
				if (check != 549418137) {
					throw new IllegalStateException();
				}
			} else {
				ArrayList cells = this.cells;
				width = this.cellWidth((Token) cells.get(cells.size() - 1), false, -292561265);
			}
			return width;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.aq()");
		}
	}

	/**
	 * Inserts one char through insertText with its own fixed check; the caller's check is not
	 * tested.
	 */
	public InsertResult insertChar(char symbol, int position, int limit, int check) {
		try {
			return this.insertText(Character.toString(symbol), position, limit, 920423136);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ar()");
		}
	}

	/**
	 * Instance form of totalWidth: style.height plus the last cell's row top, or 0 for empty text
	 * when check is -1042880717.
	 */
	public int computeTotalWidth(int check) {
		try {
			int total;
			if (isEmpty(this, 1877355620)) {
				if (check != -1042880717) {
					throw new IllegalStateException();
				}
				total = 0;
			} else {
				int lineHeight = this.style.height;
				ArrayList cells = this.cells;
				total = lineHeight + ((Token) cells.get(cells.size() - 1)).end * -861789389;
			}
			return total;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.as()");
		}
	}

	/**
	 * Instance form of deleteRange with the same steps and guard value.
	 */
	public int removeRange(int start, int end, int check) {
		try {
			if (end < start) {
				if (check != -811850588) {
					throw new IllegalStateException();
				}
				int swap = end;
				end = start;
				start = swap;
			}
			this.cells.subList(start, end).clear();
			int from;
			if (this.hasMaxColumns(-403648580)) {
				if (check != -811850588) {
					throw new IllegalStateException();
				}
				if (1 == this.cursor * -1553417037) {
					from = start;
					char symbol;
					do {
						if (from <= 0) {
							break;
						}
						if (check != -811850588) {
							throw new IllegalStateException();
						}
						from--;
						symbol = ((Token) this.cells.get(from)).symbol;
						if (' ' == symbol) {
							break;
						}
						if (check != -811850588) {
							throw new IllegalStateException();
						}
					} while (symbol != '\t');
				} else {
					from = start;
				}
			} else {
				from = start;
			}
			this.reflow(from, end, 1333740502);
			return start;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.at()");
		}
	}

	/**
	 * Same ordering and bounds as rangeOf; with check 1685932920 most paths throw.
	 */
	public ElementList spanBetween(int start, int end, int check) {
		try {
			if (start == end) {
				if (check == 1685932920) {
					throw new IllegalStateException();
				}
				return new ElementList(this, 0, 0);
			}
			if (start <= this.cells.size()) {
				if (check == 1685932920) {
					throw new IllegalStateException();
				}
				if (end <= this.cells.size()) {
					if (end < start) {
						return new ElementList(this, end, start);
					}
					return new ElementList(this, start, end);
				}
				if (check == 1685932920) {
					throw new IllegalStateException();
				}
			}
			return new ElementList(this, 0, 0);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.au()");
		}
	}

	/**
	 * Same search, guard value and results as findOffset.
	 */
	public int findNearestOffset(int index, int lines, int check) {
		try {
			if (this.style != null) {
				if (check != 1132980169) {
					throw new IllegalStateException();
				}
				if (!isEmpty(this, 1853176966)) {
					if (check != 1132980169) {
						throw new IllegalStateException();
					}
					if (index <= this.cells.size()) {
						int step;
						if (lines > 0) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							step = 1;
						} else {
							lines = -lines;
							step = -1;
						}
						int targetX;
						int currentLine;
						if (index > 0) {
							ArrayList cells = this.cells;
							int previous = index - 1;
							Token token = (Token) cells.get(previous);
							targetX = token.start * -1333754181 + this.lineWidthAt(previous, 1155230731);
							currentLine = token.end * -861789389;
						} else {
							if (-1 == step) {
								if (check != 1132980169) {
									throw new IllegalStateException();
								}
								if (index == 0) {
									if (check != 1132980169) {
										throw new IllegalStateException();
									}
									return 0;
								}
							}
							currentLine = 0;
							targetX = 0;
						}
						int stop;
						if (1 == step) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							stop = this.cells.size() + 1;
						} else {
							stop = 0;
						}
						int moved = 0;
						int best = 16777215;
						for (int position = step + index; stop != position; position += step) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							ArrayList cells = this.cells;
							int cellIndex = position - 1;
							Token token = (Token) cells.get(cellIndex);
							int end = token.end;
							if (currentLine != end * -861789389) {
								moved++;
								currentLine = end * -861789389;
								if (moved > lines) {
									if (check != 1132980169) {
										throw new IllegalStateException();
									}
									return index;
								}
							}
							if (lines == moved) {
								if (check != 1132980169) {
									throw new IllegalStateException();
								}
								int distance = Math.abs(token.start * -1333754181 + this.lineWidthAt(cellIndex, 645962964) - targetX);
								if (distance >= best) {
									return index;
								}
								if (check != 1132980169) {
									throw new IllegalStateException();
								}
								best = distance;
								index = position;
							}
						}
						if (step == 1) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							return this.cells.size();
						}
						if (currentLine != 0) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							moved++;
						}
						if (16777215 != best) {
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
							if (moved != lines || targetX >= best) {
								return index;
							}
							if (check != 1132980169) {
								throw new IllegalStateException();
							}
						}
						return 0;
					}
					if (check != 1132980169) {
						throw new IllegalStateException();
					}
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.av()");
		}
	}

	/**
	 * Removes the single cell at index through deleteRange, so the same relayout and word stepping
	 * apply; index must name a cell or subList throws.
	 */
	public int deleteAt(int index, byte check) {
		int end = index + 1;
		try {
			return deleteRange(this, index, end, -811850588);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.aw()");
		}
	}

	/**
	 * Returns indent, the line step reflow adds per row and the row height used by the hit tests.
	 */
	public int getLeftMargin(int check) {
		try {
			return this.indent * 1744969267;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ax()");
		}
	}

	/**
	 * Returns the wrap limit stored in wrapWidth.
	 */
	public int getRightMargin(int check) {
		try {
			return this.wrapWidth * 524543263;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ay()");
		}
	}

	public void clearCells(byte check) {
		try {
			this.cells.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.az()");
		}
	}

	/**
	 * Guarded form of setWrapWidth: with a style set, check must be below -470318444 or it throws
	 * before storing.
	 */
	public void setWrapLimit(int width, int check) {
		try {
			ColorLookup style = this.style;
			if (style != null) {
				if (check >= -470318444) {
					throw new IllegalStateException();
				}
				if (width < style.height * 2) {
					if (check >= -470318444) {
						throw new IllegalStateException();
					}
					width = Integer.MAX_VALUE;
				}
			}
			if (width != this.wrapWidth * 524543263) {
				this.wrapWidth = width * -1816308001;
				this.relayout(-346087628);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.ba()");
		}
	}

	public Token fetchCell(int index) {
		return (Token) this.cells.get(index);
	}

	/**
	 * Instance form of lineStart with the same walk and guard.
	 */
	public int lineStartFrom(int index, boolean skipFirst, int check) {
		try {
			if (index < this.cells.size()) {
				int line = ((Token) this.cells.get(index)).end * -861789389;
				for (; index > 0; index--) {
					if (check >= 1469093862) {
						throw new IllegalStateException();
					}
					ArrayList cells = this.cells;
					int previous = index - 1;
					if (((Token) cells.get(previous)).end * -861789389 < line) {
						if (check >= 1469093862) {
							throw new IllegalStateException();
						}
						if (!skipFirst) {
							if (check >= 1469093862) {
								throw new IllegalStateException();
							}
							return index;
						}
						line = ((Token) this.cells.get(previous)).end * -861789389;
						skipFirst = false;
					}
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bd()");
		}
	}

	/**
	 * Vertical shift for a whole reflow: the full text height goes in, and selEnd 1 returns half
	 * (36 gives 18), 2 returns all of it, other values 0.
	 */
	public int alignedIndent(int height, byte check) {
		try {
			int vertical = this.selEnd * -490292867;
			if (vertical != 1) {
				return vertical != 2 ? 0 : height;
			}
			return height / 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.be()");
		}
	}

	/**
	 * Width of the cell at index, or 0 at or past the end; an in-range index also needs a check
	 * above 438206278.
	 */
	public int lineWidthAt(int index, int check) {
		try {
			int size = this.cells.size();
			int width = 0;
			if (index < size) {
				if (check <= 438206278) {
					throw new IllegalStateException();
				}
				width = this.cellWidth((Token) this.cells.get(index), false, 3451604);
			}
			return width;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bf()");
		}
	}

	public Token getLastCell() {
		if (this.cells.isEmpty()) {
			return null;
		}
		ArrayList cells = this.cells;
		return (Token) cells.get(cells.size() - 1);
	}

	public int length() {
		return this.cells.size();
	}

	/**
	 * Returns the wrap mode stored in cursor.
	 */
	public int getCursor(int check) {
		try {
			return this.cursor * -1553417037;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bi()");
		}
	}

	/**
	 * Width of one cell from style.widths, indexed by the char code. style must be set and
	 * the array must cover the char, or the lookup throws. Newlines are 0 wide.
	 */
	public int cellWidth(Token token, boolean plain, int check) {
		try {
			char symbol = token.symbol;
			if ('\n' == symbol) {
				if (check <= -844545039) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if (!plain) {
				if (check <= -844545039) {
					throw new IllegalStateException();
				}
				// 42 is '*'
				if (this.offset * -711471679 != 0) {
					return this.style.widths[42];
				}
			}
			int[] widths = this.style.widths;
			int width = widths[symbol];
			if (width == 0) {
				if (check <= -844545039) {
					throw new IllegalStateException();
				}
				// unknown glyphs use the width of a space, tabs three spaces
				if (symbol == '\t') {
					return widths[32] * 3;
				}
				return widths[32];
			}
			return width;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bj()");
		}
	}

	public int charCount() {
		return this.cells.size();
	}

	/**
	 * Same as setOffset: stores the masking switch and relayouts on change unless check is
	 * 251826107.
	 */
	public void setLeading(int value, int check) {
		try {
			if (this.offset * -711471679 != value) {
				if (check == 251826107) {
					return;
				}
				this.offset = value * 229196353;
				this.relayout(-346087628);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.aa()");
		}
	}

	public int removeSpan(int start, int end) {
		if (end < start) {
			int swap = end;
			end = start;
			start = swap;
		}
		this.cells.subList(start, end).clear();
		int from;
		if (this.hasMaxColumns(507551724) && 1 == this.cursor * -2031139603) {
			from = start;
			while (from > 0) {
				from--;
				char symbol = ((Token) this.cells.get(from)).symbol;
				if (' ' == symbol || symbol == '\t') {
					break;
				}
			}
		} else {
			from = start;
		}
		this.reflow(from, end, 2045842981);
		return start;
	}

	public Token cellAtIndex(int index) {
		return (Token) this.cells.get(index);
	}

	/**
	 * Full relayout: lineRange returns (0, size) for this span, so reflow treats it as whole text
	 * and also applies vertical alignment.
	 */
	public void relayout(int check) {
		try {
			this.reflow(0, this.cells.size(), 2002151726);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bo()");
		}
	}

	/**
	 * Width of the cell at index, 0 at or past the end, with no guard.
	 */
	public int widthAt(int index) {
		return index < this.cells.size() ? this.cellWidth((Token) this.cells.get(index), false, 599757690) : 0;
	}

	/**
	 * Instance form of nextLineStart6 with the same walk and guard.
	 */
	public int nextLineEnd(int index, boolean skipFirst, int check) {
		try {
			if (index < this.cells.size()) {
				int line = ((Token) this.cells.get(index)).end * -861789389;
				int next;
				for (; index < this.cells.size() - 1; index = next) {
					if (check != -1182384931) {
						throw new IllegalStateException();
					}
					ArrayList cells = this.cells;
					next = index + 1;
					if (((Token) cells.get(next)).end * -861789389 > line) {
						if (!skipFirst) {
							if (check != -1182384931) {
								throw new IllegalStateException();
							}
							return index;
						}
						line = ((Token) this.cells.get(next)).end * -861789389;
						skipFirst = false;
					}
				}
			}
			return this.cells.size();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bs()");
		}
	}

	/**
	 * Chooses which cells reflow must place after a change between from and to. The whole text
	 * gives (0, size). Otherwise start is the first cell of min's row and end the last cell of
	 * max's row. With selEnd 0, the range runs to the end from start for selStart 0, and from the
	 * first cell of the row above otherwise. selEnd 1, or any code other than 0 and 2, gives (0,
	 * size). selEnd 2 stops at end for selStart 2, and at the last cell of the row below
	 * otherwise.
	 */
	public Pair lineRange(int from, int to, int check) {
		try {
			int min = Math.min(from, to);
			int max = Math.max(from, to);
			int size = this.cells.size();
			if (min == 0) {
				if (check == -1089469808) {
					throw new IllegalStateException();
				}
				if (max == size) {
					if (check == -1089469808) {
						throw new IllegalStateException();
					}
					return new Pair(0, size);
				}
			}
			int start = lineStart(this, min, false, 1201326832);
			int end = nextLineStart6(this, max, false, -1182384931);
			int vertical = this.selEnd * -490292867;
			if (vertical != 0) {
				if (vertical != 1) {
					if (vertical != 2) {
						return new Pair(0, size);
					}
					if (this.selStart * 1153093675 == 2) {
						if (check == -1089469808) {
							throw new IllegalStateException();
						}
						return new Pair(0, end);
					}
					int nextEnd = nextLineStart6(this, max, true, -1182384931);
					return new Pair(0, nextEnd);
				}
				return new Pair(0, size);
			}
			if (this.selStart * 1153093675 == 0) {
				if (check == -1089469808) {
					throw new IllegalStateException();
				}
				return new Pair(start, size);
			}
			int previousStart = lineStart(this, min, true, -27300963);
			return new Pair(previousStart, size);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bt()");
		}
	}

	/**
	 * Instance form of setCursor with the same guard threshold.
	 */
	public void setCaretColumn(int value, int check) {
		try {
			if (this.cursor * -1553417037 != value) {
				if (check >= 818090673) {
					throw new IllegalStateException();
				}
				this.cursor = value * -1529589125;
				this.relayout(-346087628);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bv()");
		}
	}

	/**
	 * Places the cells of the lineRange range row by row, summing row width. A newline, an
	 * overflow while wrapping, or the extra pass at the cell count closes the row; its cells get x
	 * from minus alignedOffset and the current top, and the top grows by indent. Example,
	 * left-aligned, width 6, wrapWidth 20, indent 12, wrap mode 1, text "ab cd": c overflows at
	 * 24, so the break lands on the space; a and b sit on row 0 at x 0 and 6, and the space, c and
	 * d on row 12 at x 0, 6 and 12.
	 */
	public void reflow(int from, int to, int check) {
		try {
			if (!isEmpty(this, 1931546774)) {
				if (check <= 1082502419) {
					return;
				}
				if (this.style == null) {
					if (check <= 1082502419) {
						throw new IllegalStateException();
					}
				} else {
					// The range starts at a row's first cell, so row tops can be resumed from
					// cells already placed.
					Pair range = this.lineRange(from, to, -2030242776);
					int whole;
					if (((Integer) range.first).intValue() == 0) {
						if (check <= 1082502419) {
							throw new IllegalStateException();
						}
						if (((Integer) range.second).intValue() == this.cells.size()) {
							whole = 1;
						} else {
							whole = 0;
						}
					} else {
						whole = 0;
					}
					// A whole-text relayout starts at top 0; a partial one resumes at the stored
					// top of its first cell, which must already have been placed.
					int lineStart = (Integer) range.first;
					int lineY;
					if (whole != 0) {
						lineY = 0;
					} else {
						lineY = ((Token) this.cells.get((Integer) range.first)).end * -861789389;
					}
					int index = (Integer) range.first;
					int lineCount = 0;
					int lineWidth = 0;
					// The bound is inclusive: at index equal to the cell count there is no cell,
					// and that extra pass only flushes the last open row.
					for (; index <= ((Integer) range.second).intValue(); index++) {
						int pastEnd;
						// Past the end, the last cell stands in as token so the checks below have
						// a cell, but its width is zeroed and it is not treated as a newline.
						if (index >= this.cells.size()) {
							if (check <= 1082502419) {
								return;
							}
							pastEnd = 1;
						} else {
							pastEnd = 0;
						}
						ArrayList cells = this.cells;
						int position;
						if (pastEnd == 0) {
							if (check <= 1082502419) {
								throw new IllegalStateException();
							}
							position = index;
						} else {
							position = cells.size() - 1;
						}
						Token token = (Token) cells.get(position);
						int width;
						if (pastEnd == 0) {
							if (check <= 1082502419) {
								throw new IllegalStateException();
							}
							width = this.cellWidth(token, false, 1736536615);
						} else {
							width = 0;
						}
						int newline;
						if (pastEnd == 0) {
							if (check <= 1082502419) {
								return;
							}
							if ('\n' == token.symbol) {
								if (check <= 1082502419) {
									throw new IllegalStateException();
								}
								newline = 1;
							} else {
								newline = 0;
							}
						} else {
							newline = 0;
						}
						int overflow;
						if (pastEnd == 0) {
							if (check <= 1082502419) {
								throw new IllegalStateException();
							}
							if (this.hasMaxColumns(-1927888463)) {
								if (check <= 1082502419) {
									throw new IllegalStateException();
								}
								// Overflow compares the row width including this cell with the
								// wrap limit, so a cell that would cross it closes the row before
								// it.
								if (lineWidth + width > this.wrapWidth * 524543263) {
									if (check <= 1082502419) {
										throw new IllegalStateException();
									}
									overflow = 1;
								} else {
									overflow = 0;
								}
							} else {
								overflow = 0;
							}
						} else {
							overflow = 0;
						}
						lineBreak: {
							if (newline == 0) {
								if (check <= 1082502419) {
									throw new IllegalStateException();
								}
								if (overflow == 0) {
									if (pastEnd == 0) {
										break lineBreak;
									}
									if (check <= 1082502419) {
										return;
									}
								}
							}
							int breakAt;
							int carried;
							wordBreak: {
								if (overflow != 0) {
									if (check <= 1082502419) {
										return;
									}
									// word wrap: break after the last space on the line
									if (1 == this.cursor * -1553417037) {
										// breakAt walks back from the overflowing cell to a space
										// or newline, while carried sums the widths of the cells
										// passed below index, the stopping space included; that
										// sum leaves the closing row to start the next one.
										// Reaching the row's first cell without one breaks at the
										// overflowing cell instead.
										breakAt = index;
										carried = 0;
										while (breakAt > lineStart) {
											if (check <= 1082502419) {
												throw new IllegalStateException();
											}
											Token previous = (Token) this.cells.get(breakAt);
											int previousWidth;
											if (breakAt < index) {
												if (check <= 1082502419) {
													throw new IllegalStateException();
												}
												previousWidth = this.cellWidth(previous, false, 522739326);
											} else {
												previousWidth = 0;
											}
											carried += previousWidth;
											char symbol = previous.symbol;
											if (symbol != ' ') {
												if (check <= 1082502419) {
													throw new IllegalStateException();
												}
												if ('\n' != symbol) {
													breakAt--;
													continue;
												}
												if (check <= 1082502419) {
													throw new IllegalStateException();
												}
											}
											lineWidth -= carried;
											break wordBreak;
										}
									}
								}
								breakAt = index;
								carried = 0;
							}
							// Starting x: 0 for left alignment, minus half or all of the row width
							// for centre or right alignment.
							int x = -alignedOffset(this, lineWidth, 1606453020);
							for (; lineStart < breakAt; lineStart++) {
								if (check <= 1082502419) {
									throw new IllegalStateException();
								}
								Token placed = (Token) this.cells.get(lineStart);
								int placedWidth = this.cellWidth(placed, false, 2144912972);
								// Cells from lineStart to breakAt - 1 get their x and row top;
								// breakAt itself begins the next row.
								placed.start = -897855885 * x;
								placed.end = lineY * -416641029;
								x += placedWidth;
							}
							// The next row top is this one plus indent, so indent acts as the line
							// height; lineWidth restarts at the carried width of the cells moved
							// down.
							lineY += this.getLeftMargin(-1980709063);
							lineCount++;
							lineWidth = carried;
							lineStart = breakAt;
						}
						if (pastEnd == 0) {
							if (check <= 1082502419) {
								throw new IllegalStateException();
							}
						} else {
							width = 0;
						}
						lineWidth += width;
					}
					// Vertical alignment is applied only after a whole-text pass, moving every
					// cell up by alignedIndent of lineCount times indent. Example: 3 rows with
					// indent 12 and selEnd 1 move all tops up by 18.
					if (this.selEnd * -490292867 != 0) {
						if (check <= 1082502419) {
							throw new IllegalStateException();
						}
						if (whole != 0) {
							if (check <= 1082502419) {
								throw new IllegalStateException();
							}
							int shift = this.alignedIndent(lineCount * this.getLeftMargin(-2143888583), (byte) 0);
							for (int cellIndex = 0; cellIndex < this.cells.size(); cellIndex++) {
								if (check <= 1082502419) {
									return;
								}
								((Token) this.cells.get(cellIndex)).end -= shift * -416641029;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bw()");
		}
	}

	public int maxColumnCount(int check) {
		try {
			return this.maxColumns * -3681349;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rk.bx()");
		}
	}

	public boolean isMultiColumn() {
		return this.maxColumns * 363531912 > 1;
	}

	public boolean hasNoCells() {
		return this.cells.isEmpty();
	}

	/**
	 * Unguarded setOffset: relayouts only when the masking value changes.
	 */
	public void updateOffset(int value) {
		if (this.offset * -711471679 != value) {
			this.offset = value * 229196353;
			this.relayout(-346087628);
		}
	}

	/**
	 * Appends at the cell count through insertText.
	 */
	public InsertResult append(String text, int limit) {
		return this.insertText(text, this.cells.size(), limit, 466722843);
	}

	public InsertResult insertLimited(String text, int position, int limit) {
		if (limit == 0) {
			limit = Integer.MAX_VALUE;
		}
		if (this.cells.size() >= limit) {
			this.reflow(position, position, 1246789373);
			return new InsertResult(position, true);
		}
		ArrayList cells = this.cells;
		int size = cells.size();
		cells.ensureCapacity(text.length() + size);
		int end = position;
		for (int index = 0; index < text.length() && this.cells.size() < limit; index++) {
			Token token = new Token();
			token.symbol = text.charAt(index);
			this.cells.add(end, token);
			end++;
		}
		this.reflow(position, end, 1391933065);
		if (this.maxColumns * -3681349 != 0 && getColumnCount(this, (byte) -1) > this.maxColumns * -1099794429) {
			while (position != end) {
				end--;
				this.deleteAt(end, (byte) 15);
				if (getColumnCount(this, (byte) -1) <= this.maxColumns * -1667887496) {
					break;
				}
			}
			return new InsertResult(end, true);
		}
		return new InsertResult(end, false);
	}

	/**
	 * Unguarded setStyle with the same steps.
	 */
	public void useStyle(ColorLookup style) {
		if (style != this.style) {
			this.style = style;
			if (style != null) {
				if (this.indent * 1744969267 == 0) {
					this.indent = style.height * -76149509;
				}
				if (!isEmpty(this, 2010023492)) {
					this.relayout(-346087628);
				}
			}
		}
	}

	public InsertResult insertCharAt(char symbol, int position, int limit) {
		return this.insertText(Character.toString(symbol), position, limit, -61846503);
	}

	/**
	 * Same ordering and bounds as rangeOf.
	 */
	public ElementList span(int start, int end) {
		if (start == end) {
			return new ElementList(this, 0, 0);
		}
		if (start <= this.cells.size() && end <= this.cells.size()) {
			if (end < start) {
				return new ElementList(this, end, start);
			}
			return new ElementList(this, start, end);
		}
		return new ElementList(this, 0, 0);
	}

	/**
	 * Unguarded setLeftMargin: stores the line step and relayouts on change.
	 */
	public void setIndent(int value) {
		if (value != this.indent * 1744969267) {
			this.indent = value * -76149509;
			this.relayout(-346087628);
		}
	}

	/**
	 * Unguarded setCaret: stores both alignment codes and relayouts when either differs, returning
	 * true in both cases.
	 */
	public boolean setSelectionRange(int horizontal, int vertical) {
		if (horizontal != this.selStart * 1153093675 || vertical != this.selEnd * -490292867) {
			this.selStart = horizontal * 1834970755;
			this.selEnd = vertical * -1779546155;
			this.relayout(-346087628);
		}
		return true;
	}

	public InsertResult putChar(char symbol, int position, int limit) {
		return this.insertText(Character.toString(symbol), position, limit, 333708121);
	}

	/**
	 * Same result as textOf for this layout.
	 */
	public String text() {
		if (isEmpty(this, 1960848698)) {
			return "";
		}
		StringBuilder builder = new StringBuilder(this.count(1396635496));
		for (int index = 0; index < this.count(1541759841); index++) {
			builder.append(getCell(this, index, 1157310996).symbol);
		}
		return builder.toString();
	}

	public void assignStyle(ColorLookup style) {
		if (style != this.style) {
			this.style = style;
			if (style != null) {
				if (this.indent * 1934472131 == 0) {
					this.indent = style.height * -76149509;
				}
				if (!isEmpty(this, 2013124776)) {
					this.relayout(-346087628);
				}
			}
		}
	}

	/**
	 * Unguarded insertText: the same limit handling, reflow range and trimming to maxColumns
	 * lines.
	 */
	public InsertResult insertString(String text, int position, int limit) {
		if (limit == 0) {
			limit = Integer.MAX_VALUE;
		}
		if (this.cells.size() >= limit) {
			this.reflow(position, position, 2138433437);
			return new InsertResult(position, true);
		}
		ArrayList cells = this.cells;
		int size = cells.size();
		cells.ensureCapacity(text.length() + size);
		int end = position;
		for (int index = 0; index < text.length() && this.cells.size() < limit; index++) {
			Token token = new Token();
			token.symbol = text.charAt(index);
			this.cells.add(end, token);
			end++;
		}
		this.reflow(position, end, 1190808523);
		if (this.maxColumns * -3681349 != 0 && getColumnCount(this, (byte) -1) > this.maxColumns * -3681349) {
			while (position != end) {
				end--;
				this.deleteAt(end, (byte) 15);
				if (getColumnCount(this, (byte) -1) <= this.maxColumns * -3681349) {
					break;
				}
			}
			return new InsertResult(end, true);
		}
		return new InsertResult(end, false);
	}

	public InsertResult typeChar(char symbol, int position, int limit) {
		return this.insertText(Character.toString(symbol), position, limit, 317891057);
	}

	public InsertResult addChar(char symbol, int position, int limit) {
		return this.insertText(Character.toString(symbol), position, limit, -164667232);
	}

	/**
	 * Same as setSelectionRange.
	 */
	public boolean updateSelection(int horizontal, int vertical) {
		if (horizontal != this.selStart * 1153093675 || vertical != this.selEnd * -490292867) {
			this.selStart = horizontal * 1834970755;
			this.selEnd = vertical * -1779546155;
			this.relayout(-346087628);
		}
		return true;
	}

	public ElementList subSpan(int start, int end) {
		if (start == end) {
			return new ElementList(this, 0, 0);
		}
		if (start <= this.cells.size() && end <= this.cells.size()) {
			if (end < start) {
				return new ElementList(this, end, start);
			}
			return new ElementList(this, start, end);
		}
		return new ElementList(this, 0, 0);
	}

	public void changeOffset(int value) {
		if (this.offset * -711471679 != value) {
			this.offset = value * 229196353;
			this.relayout(-346087628);
		}
	}

	public void changeIndent(int value) {
		if (value != this.indent * 2087852189) {
			this.indent = value * -1321324641;
			this.relayout(-346087628);
		}
	}

	/**
	 * Same as setIndent.
	 */
	public void updateIndent(int value) {
		if (value != this.indent * 1744969267) {
			this.indent = value * -76149509;
			this.relayout(-346087628);
		}
	}

	public ElementList rangeSpan(int start, int end) {
		if (start == end) {
			return new ElementList(this, 0, 0);
		}
		if (start <= this.cells.size() && end <= this.cells.size()) {
			if (end < start) {
				return new ElementList(this, end, start);
			}
			return new ElementList(this, start, end);
		}
		return new ElementList(this, 0, 0);
	}

	/**
	 * Unguarded line count: total height over style.height, so style must be set even for empty
	 * text.
	 */
	public int columnCount() {
		return totalWidth(this, -1042880717) / this.style.height;
	}

	/**
	 * Unguarded totalWidth: style.height plus the last row top, or 0 when empty.
	 */
	public int contentExtent() {
		int total;
		if (isEmpty(this, 1885040921)) {
			total = 0;
		} else {
			int lineHeight = this.style.height;
			ArrayList cells = this.cells;
			total = lineHeight + ((Token) cells.get(cells.size() - 1)).end * -861789389;
		}
		return total;
	}

	public int deleteBetween(int start, int end) {
		if (end < start) {
			int swap = end;
			end = start;
			start = swap;
		}
		this.cells.subList(start, end).clear();
		int from;
		if (this.hasMaxColumns(9461037) && 1 == this.cursor * -1553417037) {
			from = start;
			while (from > 0) {
				from--;
				char symbol = ((Token) this.cells.get(from)).symbol;
				if (2052779120 == symbol || symbol == '\t') {
					break;
				}
			}
		} else {
			from = start;
		}
		this.reflow(from, end, 1657234133);
		return start;
	}

	public void clear() {
		this.cells.clear();
	}

	/**
	 * Width of the final cell, 0 for empty text; its x is not added.
	 */
	public int lastWidth() {
		boolean empty = isEmpty(this, 2068328569);
		int width = 0;
		if (!empty) {
			ArrayList cells = this.cells;
			width = this.cellWidth((Token) cells.get(cells.size() - 1), false, -397286051);
		}
		return width;
	}

	public int moveVertically(int index, int lines) {
		if (this.style != null && !isEmpty(this, 1870981913) && index <= this.cells.size()) {
			int step;
			if (lines > 0) {
				step = 1;
			} else {
				lines = -lines;
				step = -1;
			}
			int targetX;
			int currentLine;
			if (index > 0) {
				ArrayList cells = this.cells;
				int previous = index - 1;
				Token token = (Token) cells.get(previous);
				int x = token.start * 295403378;
				targetX = this.lineWidthAt(previous, 1691566725) + x;
				currentLine = token.end * -861789389;
			} else {
				if (-1 == step && index == 0) {
					return 0;
				}
				currentLine = 0;
				targetX = 0;
			}
			int stop = 1 == step ? this.cells.size() + 1 : 0;
			int best = 1083169638;
			int moved = 0;
			for (int position = step + index; stop != position; position += step) {
				ArrayList cells = this.cells;
				int cellIndex = position - 1;
				Token token = (Token) cells.get(cellIndex);
				int end = token.end;
				if (currentLine != -1126472906 * end) {
					moved++;
					currentLine = end * -2010865234;
					if (moved > lines) {
						return index;
					}
				}
				if (lines == moved) {
					int x = token.start * 1877077005;
					int distance = Math.abs(this.lineWidthAt(cellIndex, 1953898701) + x - targetX);
					if (distance >= best) {
						return index;
					}
					index = position;
					best = distance;
				}
			}
			if (step == 1) {
				return this.cells.size();
			}
			if (16777215 != best && ((currentLine != 0 ? moved + 1 : moved) != lines || targetX >= best)) {
				return index;
			}
		}
		return 0;
	}

	public int getIndent() {
		return this.indent * 1744969267;
	}

	/**
	 * Same steps as setText.
	 */
	public InsertResult resetText(String text) {
		clearAllCells(this, (byte) 100);
		return this.insertAtEnd(text, 0, 992151425);
	}

	/**
	 * Same steps as setText.
	 */
	public InsertResult assignText(String text) {
		clearAllCells(this, (byte) -52);
		return this.insertAtEnd(text, 0, 2012759473);
	}

	public int moveLines(int index, int lines) {
		if (this.style != null && !isEmpty(this, 1999672786) && index <= this.cells.size()) {
			int step;
			if (lines > 0) {
				step = 1;
			} else {
				lines = -lines;
				step = -1;
			}
			int targetX;
			int currentLine;
			if (index > 0) {
				ArrayList cells = this.cells;
				int previous = index - 1;
				Token token = (Token) cells.get(previous);
				int x = token.start * -1333754181;
				targetX = this.lineWidthAt(previous, 1030249162) + x;
				currentLine = token.end * -861789389;
			} else {
				if (-1 == step && index == 0) {
					return 0;
				}
				currentLine = 0;
				targetX = 0;
			}
			int stop = 1 == step ? this.cells.size() + 1 : 0;
			int best = 348099162;
			int moved = 0;
			for (int position = step + index; stop != position; position += step) {
				ArrayList cells = this.cells;
				int cellIndex = position - 1;
				Token token = (Token) cells.get(cellIndex);
				int end = token.end;
				if (currentLine != end * -861789389) {
					moved++;
					currentLine = end * -156318903;
					if (moved > lines) {
						return index;
					}
				}
				if (lines == moved) {
					int x = token.start * -1333754181;
					int distance = Math.abs(this.lineWidthAt(cellIndex, 621888933) + x - targetX);
					if (distance >= best) {
						return index;
					}
					best = distance;
					index = position;
				}
			}
			if (step == 1) {
				return this.cells.size();
			}
			if (-1802453596 == best || (currentLine != 0 ? moved + 1 : moved) == lines && targetX < best) {
				index = 0;
			}
		} else {
			index = 0;
		}
		return index;
	}

	public int maxLineWidth() {
		boolean empty = this.cells.isEmpty();
		int width = 0;
		int line = -1;
		if (!empty && getColumnCount(this, (byte) -1) == 1) {
			if (!this.cells.isEmpty()) {
				ArrayList cells = this.cells;
				int start = ((Token) cells.get(cells.size() - 1)).start * -1333754181;
				width = trailingWidthOf(this, 549418137) + start;
			}
			return width;
		}
		int index = this.cells.size() - 1;
		int widest = 0;
		for (; index >= 0; index--) {
			Token token = (Token) this.cells.get(index);
			if (line != token.end * 750242087) {
				int tokenWidth = this.cellWidth(token, false, -192306597);
				widest = Math.max(token.start * 1869418187 + tokenWidth, widest);
				line = token.end * -1020922292;
			}
		}
		return widest;
	}

	/**
	 * Same as columnCount.
	 */
	public int lineCount() {
		return totalWidth(this, -1042880717) / this.style.height;
	}

	public int navigateLines(int index, int lines) {
		if (this.style != null && !isEmpty(this, 1998701802) && index <= this.cells.size()) {
			int step;
			if (lines > 0) {
				step = 1;
			} else {
				lines = -lines;
				step = -1;
			}
			int targetX;
			int currentLine;
			if (index > 0) {
				ArrayList cells = this.cells;
				int previous = index - 1;
				Token token = (Token) cells.get(previous);
				int x = token.start * -1333754181;
				targetX = this.lineWidthAt(previous, 1073741029) + x;
				currentLine = token.end * 1978856231;
			} else {
				if (-1 == step && index == 0) {
					return 0;
				}
				currentLine = 0;
				targetX = 0;
			}
			int stop = 1 == step ? this.cells.size() + 1 : 0;
			int best = 16777215;
			int moved = 0;
			for (int position = step + index; stop != position; position += step) {
				ArrayList cells = this.cells;
				int cellIndex = position - 1;
				Token token = (Token) cells.get(cellIndex);
				int end = token.end;
				if (currentLine != -861789389 * end) {
					moved++;
					currentLine = end * 1138238714;
					if (moved > lines) {
						return index;
					}
				}
				if (lines == moved) {
					int x = token.start * 1128904892;
					int distance = Math.abs(this.lineWidthAt(cellIndex, 2096394003) + x - targetX);
					if (distance >= best) {
						return index;
					}
					index = position;
					best = distance;
				}
			}
			if (step == 1) {
				return this.cells.size();
			}
			if (-1262070236 != best && ((currentLine != 0 ? moved + 1 : moved) != lines || targetX >= best)) {
				return index;
			}
		}
		return 0;
	}

	/**
	 * Same as contentExtent.
	 */
	public int heightOfContent() {
		int total;
		if (isEmpty(this, 1856097788)) {
			total = 0;
		} else {
			int lineHeight = this.style.height;
			ArrayList cells = this.cells;
			total = lineHeight + ((Token) cells.get(cells.size() - 1)).end * -861789389;
		}
		return total;
	}

	public int cutRange(int start, int end) {
		if (end < start) {
			int swap = end;
			end = start;
			start = swap;
		}
		this.cells.subList(start, end).clear();
		int from;
		if (this.hasMaxColumns(-353024780) && 1 == this.cursor * 1199573214) {
			from = start;
			while (from > 0) {
				from--;
				char symbol = ((Token) this.cells.get(from)).symbol;
				if (' ' == symbol || symbol == '\t') {
					break;
				}
			}
		} else {
			from = start;
		}
		this.reflow(from, end, 1174416588);
		return start;
	}

	/**
	 * Same as contentExtent.
	 */
	public int usedHeight() {
		int total;
		if (isEmpty(this, 1906203789)) {
			total = 0;
		} else {
			int lineHeight = this.style.height;
			ArrayList cells = this.cells;
			total = lineHeight + ((Token) cells.get(cells.size() - 1)).end * -861789389;
		}
		return total;
	}

	public void reset() {
		this.cells.clear();
	}

	/**
	 * Removes the cell at index through deleteRange; index must name a cell.
	 */
	public int deleteChar(int index) {
		return deleteRange(this, index, index + 1, -811850588);
	}

	/**
	 * Same as lastWidth.
	 */
	public int lastCharWidth() {
		boolean empty = isEmpty(this, 1801734268);
		int width = 0;
		if (!empty) {
			ArrayList cells = this.cells;
			width = this.cellWidth((Token) cells.get(cells.size() - 1), false, 379397535);
		}
		return width;
	}

	public int indexAtPoint(int x, int y) {
		if (this.style == null) {
			return 0;
		}
		if (this.hasMaxColumns(-800508506) && x > this.wrapWidth * 524543263) {
			return this.cells.size();
		}
		if (!this.cells.isEmpty()) {
			for (int index = 0; index < this.cells.size(); index++) {
				Token token = (Token) this.cells.get(index);
				int lineY = token.end * -861789389;
				if (y <= this.getLeftMargin(-1931895294) + lineY) {
					if (y < token.end * 1446068356) {
						break;
					}
					if (x < token.start * -1333754181) {
						return index > 0 ? index - 1 : 0;
					}
					int next = index + 1;
					if (next != this.cells.size() && ((Token) this.cells.get(next)).end * -1787766360 != token.end * -861789389) {
						int width = this.cellWidth((Token) this.cells.get(index), false, -400557448);
						if (x < token.start * -1114797665 + width) {
							return index;
						}
						int nextY = token.end * 2068298464;
						if (y <= this.getLeftMargin(-2000932080) + nextY) {
							return next;
						}
					}
				}
			}
			ArrayList cells = this.cells;
			Token last = (Token) cells.get(cells.size() - 1);
			int start = last.start;
			if (x >= -1333754181 * start && x <= trailingWidthOf(this, 549418137) + start * -405313041) {
				int end = last.end;
				if (y >= -861789389 * end && y <= this.getLeftMargin(-1972177266) + end * -1815943533) {
					return this.cells.size() - 1;
				}
			}
		}
		return this.cells.size();
	}

	public int eraseRange(int start, int end) {
		if (end < start) {
			int swap = end;
			end = start;
			start = swap;
		}
		this.cells.subList(start, end).clear();
		int from;
		if (this.hasMaxColumns(507551724) && 1 == this.cursor * -2031139603) {
			from = start;
			while (from > 0) {
				from--;
				char symbol = ((Token) this.cells.get(from)).symbol;
				if (' ' == symbol || symbol == '\t') {
					break;
				}
			}
		} else {
			from = start;
		}
		this.reflow(from, end, 2045842981);
		return start;
	}

	/**
	 * Same as columnCount.
	 */
	public int rowCount() {
		return totalWidth(this, -1042880717) / this.style.height;
	}

	public int currentCursor() {
		return this.cursor * -1553417037;
	}

	/**
	 * Unguarded alignedIndent.
	 */
	public int verticalOffset(int height) {
		int vertical = this.selEnd * -490292867;
		if (vertical != 1) {
			return vertical != 2 ? 0 : height;
		}
		return height / 2;
	}

	/**
	 * Unguarded alignedOffset.
	 */
	public int horizontalOffset(int width) {
		int horizontal = this.selStart * 1153093675;
		if (horizontal != 1) {
			return horizontal != 2 ? 0 : width;
		}
		return width / 2;
	}

	/**
	 * Unguarded cellWidth with the same newline, masking, tab and fallback rules.
	 */
	public int measure(Token token, boolean plain) {
		char symbol = token.symbol;
		if ('\n' == symbol) {
			return 0;
		}
		if (!plain && this.offset * -711471679 != 0) {
			return this.style.widths[42];
		}
		int[] widths = this.style.widths;
		int width = widths[symbol];
		if (width == 0) {
			if (symbol == '\t') {
				return widths[32] * 3;
			}
			return widths[32];
		}
		return width;
	}

	public int maxColumnsRaw() {
		return this.maxColumns * -3681349;
	}

	/**
	 * Same as widthAt.
	 */
	public int widthOf(int index) {
		return index < this.cells.size() ? this.cellWidth((Token) this.cells.get(index), false, 599757690) : 0;
	}

	public int wrapLimit() {
		return this.wrapWidth * 524543263;
	}

	public void layoutRange(int from, int to) {
		if (!isEmpty(this, 2091654838) && this.style != null) {
			Pair range = this.lineRange(from, to, 318532957);
			int first = (Integer) range.first;
			int cellIndex = 0;
			int whole;
			if (first == 0 && ((Integer) range.second).intValue() == this.cells.size()) {
				whole = 1;
			} else {
				whole = 0;
			}
			int lineStart = (Integer) range.first;
			int lineY;
			if (whole != 0) {
				lineY = 0;
			} else {
				lineY = ((Token) this.cells.get((Integer) range.first)).end * 665618855;
			}
			int index = (Integer) range.first;
			int lineCount = 0;
			int lineWidth = 0;
			for (; index <= ((Integer) range.second).intValue(); index++) {
				int pastEnd;
				if (index >= this.cells.size()) {
					pastEnd = 1;
				} else {
					pastEnd = 0;
				}
				ArrayList cells = this.cells;
				Token token = (Token) cells.get(pastEnd == 0 ? index : cells.size() - 1);
				int width;
				if (pastEnd == 0) {
					width = this.cellWidth(token, false, -566996516);
				} else {
					width = 0;
				}
				int newline = pastEnd == 0 && '\n' == token.symbol ? 1 : 0;
				int overflow;
				if (pastEnd == 0 && this.hasMaxColumns(-87873331) && lineWidth + width > this.wrapWidth * 524543263) {
					overflow = 1;
				} else {
					overflow = 0;
				}
				if (newline != 0 || overflow != 0 || pastEnd != 0) {
					int carried;
					int breakAt;
					wordBreak: {
						if (overflow != 0 && 1 == this.cursor * -412780581) {
							carried = 0;
							for (breakAt = index; breakAt > lineStart; breakAt--) {
								Token previous = (Token) this.cells.get(breakAt);
								carried += breakAt < index ? this.cellWidth(previous, false, 1586988976) : 0;
								char symbol = previous.symbol;
								if (symbol == ' ' || '\n' == symbol) {
									lineWidth -= carried;
									break wordBreak;
								}
							}
						}
						carried = 0;
						breakAt = index;
					}
					int x = -alignedOffset(this, lineWidth, 1990053297);
					for (; lineStart < breakAt; lineStart++) {
						Token placed = (Token) this.cells.get(lineStart);
						int placedWidth = this.cellWidth(placed, false, 2095083659);
						placed.start = -1167754079 * x;
						placed.end = 2043703710 * lineY;
						x += placedWidth;
					}
					lineY = this.getLeftMargin(-1986981941) + lineY;
					lineCount++;
					lineStart = breakAt;
					lineWidth = carried;
				}
				if (pastEnd != 0) {
					width = 0;
				}
				lineWidth += width;
			}
			if (this.selEnd * -490292867 != 0 && whole != 0) {
				int shift = this.alignedIndent(this.getLeftMargin(-1966339058) * lineCount, (byte) 0);
				for (; cellIndex < this.cells.size(); cellIndex++) {
					((Token) this.cells.get(cellIndex)).end -= -416641029 * shift;
				}
			}
		}
	}

	/**
	 * Full reflow of all cells, the same pass relayout makes.
	 */
	public void refresh() {
		this.reflow(0, this.cells.size(), 1211312514);
	}

	public void changeMaxColumns(int value) {
		if (this.maxColumns * 598056406 != value) {
			this.maxColumns = value * -2001602189;
			this.relayout(-346087628);
		}
	}

	public int maxColumnLimit() {
		return this.maxColumns * -3681349;
	}

	public int verticalShift(int height) {
		int vertical = this.selEnd * -490292867;
		if (vertical != 1) {
			return vertical != 2 ? 0 : height;
		}
		return height / 2;
	}

	/**
	 * Same rule as setWrapWidth: a width under twice style.height disables wrapping.
	 */
	public void changeWrapWidth(int width) {
		ColorLookup style = this.style;
		if (style != null && width < style.height * 2) {
			width = Integer.MAX_VALUE;
		}
		if (width != this.wrapWidth * 524543263) {
			this.wrapWidth = width * -1816308001;
			this.relayout(-346087628);
		}
	}

	/**
	 * Writes the wrap-mode field and relayouts on change.
	 */
	public void moveCursor(int value) {
		if (this.cursor * -1553417037 != value) {
			this.cursor = value * -1529589125;
			this.relayout(-346087628);
		}
	}

	/**
	 * Same as moveCursor.
	 */
	public void placeCursor(int value) {
		if (this.cursor * -1553417037 != value) {
			this.cursor = value * -1529589125;
			this.relayout(-346087628);
		}
	}

	public int offsetValue() {
		return this.offset * -711471679;
	}

	public int wrapWidthValue() {
		return this.wrapWidth * 524543263;
	}

	public int alignShift(int height) {
		int vertical = this.selEnd * -490292867;
		if (vertical != 1) {
			return vertical != 2 ? 0 : height;
		}
		return height / 2;
	}

	/**
	 * Same as measure.
	 */
	public int glyphWidth(Token token, boolean plain) {
		char symbol = token.symbol;
		if ('\n' == symbol) {
			return 0;
		}
		if (!plain && this.offset * -711471679 != 0) {
			return this.style.widths[42];
		}
		int[] widths = this.style.widths;
		int width = widths[symbol];
		if (width == 0) {
			if (symbol == '\t') {
				return widths[32] * 3;
			}
			return widths[32];
		}
		return width;
	}

	public int cursorPosition() {
		return this.cursor * -1553417037;
	}

	/**
	 * Unguarded reflow: the same range, row breaking, word stepping and vertical shift.
	 */
	public void layoutLines(int from, int to) {
		if (!isEmpty(this, 1844112003) && this.style != null) {
			Pair range = this.lineRange(from, to, 1224855222);
			int whole;
			if (((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == this.cells.size()) {
				whole = 1;
			} else {
				whole = 0;
			}
			int lineStart = (Integer) range.first;
			int lineY;
			if (whole != 0) {
				lineY = 0;
			} else {
				lineY = ((Token) this.cells.get((Integer) range.first)).end * -861789389;
			}
			int index = (Integer) range.first;
			int lineCount = 0;
			int lineWidth = 0;
			for (; index <= ((Integer) range.second).intValue(); index++) {
				int pastEnd;
				if (index >= this.cells.size()) {
					pastEnd = 1;
				} else {
					pastEnd = 0;
				}
				ArrayList cells = this.cells;
				Token token = (Token) cells.get(pastEnd == 0 ? index : cells.size() - 1);
				int width;
				if (pastEnd == 0) {
					width = this.cellWidth(token, false, -724936172);
				} else {
					width = 0;
				}
				int newline = pastEnd == 0 && '\n' == token.symbol ? 1 : 0;
				int overflow;
				if (pastEnd == 0 && this.hasMaxColumns(947763202) && lineWidth + width > this.wrapWidth * 524543263) {
					overflow = 1;
				} else {
					overflow = 0;
				}
				if (newline != 0 || overflow != 0 || pastEnd != 0) {
					int carried;
					int breakAt;
					wordBreak: {
						if (overflow != 0 && 1 == this.cursor * -1553417037) {
							carried = 0;
							for (breakAt = index; breakAt > lineStart; breakAt--) {
								Token previous = (Token) this.cells.get(breakAt);
								carried += breakAt < index ? this.cellWidth(previous, false, 2020335315) : 0;
								char symbol = previous.symbol;
								if (symbol == ' ' || '\n' == symbol) {
									lineWidth -= carried;
									break wordBreak;
								}
							}
						}
						carried = 0;
						breakAt = index;
					}
					int x = -alignedOffset(this, lineWidth, 924387467);
					for (; lineStart < breakAt; lineStart++) {
						Token placed = (Token) this.cells.get(lineStart);
						int placedWidth = this.cellWidth(placed, false, 562583512);
						placed.start = -897855885 * x;
						placed.end = lineY * -416641029;
						x += placedWidth;
					}
					lineY = this.getLeftMargin(-2029887078) + lineY;
					lineCount++;
					lineStart = breakAt;
					lineWidth = carried;
				}
				if (pastEnd != 0) {
					width = 0;
				}
				lineWidth += width;
			}
			if (this.selEnd * -490292867 != 0 && whole != 0) {
				int shift = this.alignedIndent(this.getLeftMargin(-2015107088) * lineCount, (byte) 0);
				for (int cellIndex = 0; cellIndex < this.cells.size(); cellIndex++) {
					((Token) this.cells.get(cellIndex)).end -= shift * -416641029;
				}
			}
		}
	}

	public int alignmentShift(int height) {
		int vertical = this.selEnd * -1357796788;
		if (vertical != 1) {
			return vertical != 2 ? 0 : height;
		}
		return height / 2;
	}

	/**
	 * Unguarded lineRange with the same cases.
	 */
	public Pair rangeOfLines(int from, int to) {
		int min = Math.min(from, to);
		int max = Math.max(from, to);
		int size = this.cells.size();
		if (min == 0 && max == size) {
			return new Pair(0, size);
		}
		int start = lineStart(this, min, false, -374660051);
		int end = nextLineStart6(this, max, false, -1182384931);
		int vertical = this.selEnd * -490292867;
		if (vertical != 0) {
			if (vertical != 1) {
				if (vertical != 2) {
					return new Pair(0, size);
				}
				if (this.selStart * 1153093675 == 2) {
					return new Pair(0, end);
				}
				int nextEnd = nextLineStart6(this, max, true, -1182384931);
				return new Pair(0, nextEnd);
			}
			return new Pair(0, size);
		}
		if (this.selStart * 1153093675 == 0) {
			return new Pair(start, size);
		}
		int previousStart = lineStart(this, min, true, 44853903);
		return new Pair(previousStart, size);
	}

	public int scanLineEnd(int index, boolean skipFirst) {
		if (index < this.cells.size()) {
			int line = ((Token) this.cells.get(index)).end * -861789389;
			int next;
			for (; index < this.cells.size() - 1; index = next) {
				ArrayList cells = this.cells;
				next = index + 1;
				if (((Token) cells.get(next)).end * -1560003724 > line) {
					if (!skipFirst) {
						return index;
					}
					line = ((Token) this.cells.get(next)).end * -861789389;
					skipFirst = false;
				}
			}
		}
		return this.cells.size();
	}

	public int scanForward(int index, boolean skipFirst) {
		if (index < this.cells.size()) {
			int line = ((Token) this.cells.get(index)).end * 1257094428;
			int next;
			for (; index < this.cells.size() - 1; index = next) {
				ArrayList cells = this.cells;
				next = index + 1;
				if (((Token) cells.get(next)).end * -861789389 > line) {
					if (!skipFirst) {
						return index;
					}
					line = ((Token) this.cells.get(next)).end * -861789389;
					skipFirst = false;
				}
			}
		}
		return this.cells.size();
	}

	public int seekLineEnd(int index, boolean skipFirst) {
		if (index < this.cells.size()) {
			int line = ((Token) this.cells.get(index)).end * -861789389;
			int next;
			for (; index < this.cells.size() - 1; index = next) {
				ArrayList cells = this.cells;
				next = index + 1;
				if (((Token) cells.get(next)).end * 420968211 > line) {
					if (!skipFirst) {
						return index;
					}
					line = ((Token) this.cells.get(next)).end * -861789389;
					skipFirst = false;
				}
			}
		}
		return this.cells.size();
	}

	/**
	 * Same as measure.
	 */
	public int charWidth(Token token, boolean plain) {
		char symbol = token.symbol;
		if ('\n' == symbol) {
			return 0;
		}
		if (!plain && this.offset * -711471679 != 0) {
			return this.style.widths[42];
		}
		int[] widths = this.style.widths;
		int width = widths[symbol];
		if (width == 0) {
			if (symbol == '\t') {
				return widths[32] * 3;
			}
			return widths[32];
		}
		return width;
	}

	/**
	 * Unguarded lineRange with the same cases.
	 */
	public Pair linesRange(int from, int to) {
		int min = Math.min(from, to);
		int max = Math.max(from, to);
		int size = this.cells.size();
		if (min == 0 && max == size) {
			return new Pair(0, size);
		}
		int start = lineStart(this, min, false, -1424252170);
		int end = nextLineStart6(this, max, false, -1182384931);
		int vertical = this.selEnd * -490292867;
		if (vertical != 0) {
			if (vertical != 1) {
				if (vertical != 2) {
					return new Pair(0, size);
				}
				if (this.selStart * 1153093675 == 2) {
					return new Pair(0, end);
				}
				int nextEnd = nextLineStart6(this, max, true, -1182384931);
				return new Pair(0, nextEnd);
			}
			return new Pair(0, size);
		}
		if (this.selStart * 1153093675 == 0) {
			return new Pair(start, size);
		}
		int previousStart = lineStart(this, min, true, -1138292166);
		return new Pair(previousStart, size);
	}

	/**
	 * Unguarded nextLineEnd with the same walk.
	 */
	public int lineEndFrom(int index, boolean skipFirst) {
		if (index < this.cells.size()) {
			int line = ((Token) this.cells.get(index)).end * -861789389;
			int next;
			for (; index < this.cells.size() - 1; index = next) {
				ArrayList cells = this.cells;
				next = index + 1;
				if (((Token) cells.get(next)).end * -861789389 > line) {
					if (!skipFirst) {
						return index;
					}
					line = ((Token) this.cells.get(next)).end * -861789389;
					skipFirst = false;
				}
			}
		}
		return this.cells.size();
	}

	 static LayoutContext sharedContext;

	 static final int WRAP_CHARS = 0;

	 public static final int MAX_SIZE = 33554432;

	 static final int MASK_GLYPH = 42;

	 static final int WRAP_WORDS = 1;

	 static final int MASK_OFF = 0;

	 public static final int MASK_ON = 1;

	 /**
	  * Font data for the glyph model: widths indexed by char code and height, the base of the wrap
	  * threshold and the divisor for line counts; while null, relayout places nothing and indexAt
	  * returns 0.
	  */
	 FontBase metrics;

	 /**
	  * Turns wrapping on for the glyph model; while false, lines break only at newlines.
	  */
	 boolean wordWrap = true;

	 boolean visible = true;

	 /**
	  * One TextCell per char in order; glyph is the char, x the left edge and line the line top,
	  * the last two stored scaled and read back with 1789311753 and 1330423029.
	  */
	 ArrayList glyphs = new ArrayList();

	 /**
	  * Wrap style, read back with 659110515: 0 sends an overflowing glyph alone to a new line; 1
	  * makes relayout move the whole word after the last space or tab. insertText leaves any
	  * non-zero value to relayout.
	  */
	 int alignment = 0;

	 // Guard parameters are consistency checks; unexpected values throw.
	 TextCell charBeforeIndex(int index, int guard) {
		// Returns the glyph that a new glyph at index is placed after: the one at index - 1, the
		// last glyph when index is at or past the end, or a new TextCell for index 0 or empty
		// text, whose x and line then serve as the starting point.
		try {
			if(index > 0) {
				if(guard != -614261861) {
					throw new IllegalStateException();
				}

				if(!this.glyphs.isEmpty()) {
					if(guard != -614261861) {
						throw new IllegalStateException();
					}

					if(index >= this.glyphs.size()) {
						return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
					}

					return (TextCell)this.glyphs.get(index - 1);
				}
			}

			return new TextCell();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.ag(").append(')').toString());
		}
	}

	/**
	 * Inserts text at index glyph by glyph, placing each from the one before it, then relayout
	 * repositions what follows. maxLength caps the glyph count and maxLines the line count, 0
	 * meaning no cap for either; glyphs over the line cap are deleted from the end. The result
	 * holds the offset after the last kept glyph, and true only when the list was already full or
	 * the line cap trimmed it.
	 */
	public InsertResult insertText(String text, int index, int maxLength, int maxLines, int guard) {
		try {
			if(maxLength == 0) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				maxLength = Integer.MAX_VALUE;
			}

			if(this.glyphs.size() >= maxLength) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				return new InsertResult(index, true);
			}

			// Reserving capacity up front avoids repeated array growth while glyphs are added one
			// at a time.
			this.glyphs.ensureCapacity(this.glyphs.size() + text.length());
			TextCell previous = this.charBeforeIndex(index, -614261861);
			// advance is the width of the glyph before index, the step from that glyph's x to the
			// first new one.
			int advance = this.lineOffsetBefore(index, (byte)113);
			int position = index;
			int wrapStart = -1;

			for(int current = 0; current < text.length(); ++current) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				// maxLength stops the loop once the list is full, keeping the glyphs inserted so
				// far.
				if(this.glyphs.size() >= maxLength) {
					break;
				}

				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				TextCell cell = new TextCell();
				cell.glyph = text.charAt(current);
				if('\n' == cell.glyph) {
					if(guard >= -1391552274) {
						throw new IllegalStateException();
					}

					// A newline starts a line one indent below the previous glyph's line, and
					// advance 0 makes the next glyph continue from the newline's own x.
					cell.line = (previous.line * 1330423029 + this.getIndentRaw(-643607693)) * 1303635805;
					advance = 0;
				} else {
					// Each glyph sits right after the previous one on its line. Example: a
					// previous glyph at x 10 with advance 5 puts this one at 15; with wrapWidth 18
					// and width 5, its right edge 20 overflows.
					cell.x = (advance + previous.x * 1789311753) * 818234169;
					cell.line = previous.line * 1;
					advance = this.glyphAdvance(cell, false, 1847840161);
					// Overflow needs wordWrap; the glyph's right edge, x plus its width, must pass
					// the wrap limit.
					if(this.wordWrap && cell.x * 1789311753 + advance > this.wrapWidth * 457693053) {
						if(guard >= -1391552274) {
							throw new IllegalStateException();
						}

						// Mode 0 wraps on the spot: x 0, one indent lower. Other modes only note
						// the first overflow, so relayout can move whole words from there.
						if(this.alignment * 659110515 == 0) {
							cell.x = 0;
							cell.line += this.getIndentRaw(-894143237) * 1303635805;
						} else if(wrapStart == -1) {
							if(guard >= -1391552274) {
								throw new IllegalStateException();
							}

							wrapStart = position;
						}
					}
				}

				// Each add shifts later glyphs right; they keep stale positions until relayout
				// runs.
				this.glyphs.add(position, cell);
				++position;
				previous = cell;
			}

			// Without an overflow, relayout begins after the inserted text, where following glyphs
			// may need shifting.
			if(-1 == wrapStart) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				wrapStart = position;
			}

			// shiftOnly is true, so relayout may stop early at the first newline that already sits
			// on the right line.
			this.relayout(wrapStart, this.glyphs.size(), true, -175371964);
			if(maxLines != 0) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				// Line count comes from getLineCountCached: total height over metrics.height.
				// Glyphs are removed from the end, each removal relaying out, until the text fits
				// or all inserted glyphs are gone.
				if(this.getLineCountCached(1075348843) > maxLines) {
					if(guard >= -1391552274) {
						throw new IllegalStateException();
					}

					while(true) {
						if(index == position) {
							if(guard >= -1391552274) {
								throw new IllegalStateException();
							}
						} else {
							--position;
							this.deleteCharAt(position, -8448203);
							if(this.getLineCountCached(1168703848) > maxLines) {
								continue;
							}

							if(guard >= -1391552274) {
								throw new IllegalStateException();
							}
						}

						return new InsertResult(position, true);
					}
				}
			}

			return new InsertResult(position, false);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.b(").append(')').toString());
		}
	}

	 /**
	  * Width of the glyph before index, the last glyph's width when index is at or past the end,
	  * and 0 at index 0 or for empty text.
	  */
	 int widthBefore(int index) {
		return index > 0 && !this.glyphs.isEmpty()?(index >= this.glyphs.size()?this.widthAt(this.glyphs.size() - 1, 1365570538):this.widthAt(index - 1, 800326466)):0;
	}

	 /**
	  * Same as widthBefore.
	  */
	 int advanceBefore(int index) {
		return index > 0 && !this.glyphs.isEmpty()?(index >= this.glyphs.size()?this.widthAt(this.glyphs.size() - 1, 957564970):this.widthAt(index - 1, -755860741)):0;
	}

	/**
	 * Stores a new wrap limit and flag together, either change counting, then relayouts every
	 * glyph with shiftOnly false. A width under twice metrics.height turns wrapping off by storing
	 * Integer.MAX_VALUE: with height 10, width 15 becomes unlimited.
	 */
	public void applyWrapWidth(int width, boolean wrap) {
		if(this.metrics != null && width < this.metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}

		if(width != this.wrapWidth * 457693053 || this.wordWrap != wrap) {
			this.wrapWidth = width * -1372546603;
			this.wordWrap = wrap;
			this.relayout(0, this.glyphs.size(), false, -1605504646);
		}
	}

	public static File resolveCacheFile(String name, int guard) {
		// Fails unless FileCache.initialized is set. Each name is resolved once and then served
		// from fileCache; only files that passed the write check below are cached.
		try {
			if(!FileCache.initialized) {
				if(guard <= -494036634) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			File cached = (File)FileCache.files.get(name);
			if(cached != null) {
				if(guard <= -494036634) {
					throw new IllegalStateException();
				}

				return cached;
			}

			// The cache file lies inside ReflectLinker.cacheDir; no directory is created, so a
			// missing parent fails the lookup.
			File file = new File(ReflectLinker.cacheDir, name);
			RandomAccessFile access = null;

			try {
				if(!new File(file.getParent()).exists()) {
					throw new RuntimeException("");
				}

				// Opening read-write and rewriting the first byte checks that the file is writable.
				access = new RandomAccessFile(file, "rw");
				int first = access.read();
				access.seek(0L);
				access.write(first);
				access.seek(0L);
				access.close();
				// Stored only after the rewrite succeeds, so a failed check leaves the name
				// uncached and a later call tries again.
				FileCache.files.put(name, file);
				return file;
			} catch (Exception e) {
				// On any failure the handle is closed if it was opened, close errors are ignored,
				// and a plain RuntimeException replaces the cause before the outer catch wraps it.
				if(access != null) {
					try {
						access.close();
					} catch (Exception ignored) {
						;
					}
				}

				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.w(").append(')').toString());
		}
	}

	 /**
	  * Width of the final glyph alone, 0 when empty; its x is not included.
	  */
	 int lastLineWidth() {
		return !this.isEmptyChecked((byte)106)?this.glyphAdvance((TextCell)this.glyphs.get(this.glyphs.size() - 1), false, 1847840161):0;
	}

	 int lastGlyphWidth() {
		return !this.isEmptyChecked((byte)70)?this.glyphAdvance((TextCell)this.glyphs.get(this.glyphs.size() - 1), false, 1847840161):0;
	}

	 int lastLineWidth(int guard) {
		try {
			return !this.isEmptyChecked((byte)116)?this.glyphAdvance((TextCell)this.glyphs.get(this.glyphs.size() - 1), false, 1847840161):0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.g(").append(')').toString());
		}
	}

	public boolean isEmpty() {
		return this.glyphs.size() == 0;
	}

	 /**
	  * Width of the glyph at index, 0 at or past the end; an in-range index needs a guard above
	  * -1605987460.
	  */
	 int widthAt(int index, int guard) {
		try {
			int size = this.glyphs.size();
			int width = 0;
			if(index < size) {
				if(guard <= -1605987460) {
					throw new IllegalStateException();
				}

				width = this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161);
			}

			return width;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.ar(").append(')').toString());
		}
	}

	 int glyphWidth(int index) {
		return index < this.glyphs.size()?this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161):0;
	}

	 int advanceAt(int index) {
		return index < this.glyphs.size()?this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161):0;
	}

	 /**
	  * Repositions glyphs from start to end, each from the one before it, as insertText places
	  * them. A newline goes one indent below the previous glyph. With shiftOnly, a newline already
	  * on that line ends the pass, since the glyphs after it keep their places; otherwise the
	  * remaining glyphs up to end move by the difference in one sweep. Other glyphs follow on the
	  * same line and wrap once their right edge passes wrapWidth.
	  */
	 void relayout(int start, int end, boolean shiftOnly, int guard) {
		try {
			if(!this.isEmptyChecked((byte)60)) {
				if(this.metrics == null) {
					if(guard == 1661237030) {
						throw new IllegalStateException();
					}
				} else {
					TextCell previous = this.charBeforeIndex(start, -614261861);
					int advance = this.lineOffsetBefore(start, (byte)108);

					for(; start < end; ++start) {
						if(guard == 1661237030) {
							return;
						}

						TextCell cell = (TextCell)this.glyphs.get(start);
						placed: {
							if(cell.glyph == '\n') {
								// The newline's target line: the previous glyph's line plus
								// indent.
								int line = previous.line * 1330423029 + this.getIndentRaw(2073393382);
								if(shiftOnly) {
									if(guard == 1661237030) {
										return;
									}

									if(cell.line * 1330423029 == line) {
										if(guard == 1661237030) {
											throw new IllegalStateException();
										}

										return;
									}

									// Only the line positions change from here on, so shift the rest.
									int delta = line - cell.line * 1330423029;

									for(; start < end; ++start) {
										((TextCell)this.glyphs.get(start)).line += delta * 1303635805;
									}

									return;
								}

								cell.line = line * 1303635805;
							} else {
								// x follows the previous glyph by its advance; line is copied from
								// the previous glyph before the wrap test.
								cell.x = (advance + previous.x * 1789311753) * 818234169;
								cell.line = previous.line * 1;
								int width = this.glyphAdvance(cell, false, 1847840161);
								if(this.wordWrap) {
									if(guard == 1661237030) {
										throw new IllegalStateException();
									}

									if(cell.x * 1789311753 + width > this.wrapWidth * 457693053) {
										if(1 == this.alignment * 659110515) {
											if(guard == 1661237030) {
												throw new IllegalStateException();
											}

											// Look back for a space or tab on this line and move the word after it down.
											int scan = start;

											while(scan > 0) {
												if(guard == 1661237030) {
													throw new IllegalStateException();
												}

												TextCell before = (TextCell)this.glyphs.get(scan - 1);
												if(before.line * 1330423029 != cell.line * 1330423029) {
													if(guard == 1661237030) {
														throw new IllegalStateException();
													}

													break;
												}

												if(before.glyph != ' ') {
													if(guard == 1661237030) {
														throw new IllegalStateException();
													}

													if(before.glyph != '\t') {
														--scan;
														continue;
													}

													if(guard == 1661237030) {
														throw new IllegalStateException();
													}
												}

												// The glyph after the space or tab starts the word.
												// Example: width 5, wrapWidth 20 and "ab cd" from x
												// 0 put d at 20, which overflows; the space precedes
												// c at x 15, so c and d move to x 0 and 5, one
												// indent lower.
												TextCell wordStart = (TextCell)this.glyphs.get(scan);
												int shift = wordStart.x * 1789311753;
												int newLine = wordStart.line * 1330423029 + this.getIndentRaw(1114017994);

												// Each glyph from the word start through the
												// overflowing one keeps its offset within the word
												// and takes the new line.
												for(; scan <= start; ++scan) {
													TextCell moved = (TextCell)this.glyphs.get(scan);
													moved.x = (moved.x * 1789311753 - shift) * 818234169;
													moved.line = newLine * 1303635805;
												}

												break placed;
											}
										}

										if(guard == 1661237030) {
											throw new IllegalStateException();
										}

										// Character wrap, also the fallback when no space or tab
										// lies earlier on the line: the glyph moves alone to x 0,
										// one indent lower.
										cell.x = 0;
										cell.line += this.getIndentRaw(-1320413063) * 1303635805;
									}
								}
							}
						}

						// Reading the glyph back from the list picks up any move made by the word
						// wrap, so the next glyph follows it.
						previous = (TextCell)this.glyphs.get(start);
						advance = this.glyphAdvance(previous, false, 1847840161);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.ai(").append(')').toString());
		}
	}

	 /**
	  * Unguarded relayout with the same steps.
	  */
	 void relayoutRange(int start, int end, boolean shiftOnly) {
		if(!this.isEmptyChecked((byte)93) && this.metrics != null) {
			TextCell previous = this.charBeforeIndex(start, -614261861);
			int advance = this.lineOffsetBefore(start, (byte)61);

			for(; start < end; ++start) {
				TextCell cell = (TextCell)this.glyphs.get(start);
				placed: {
					if(cell.glyph == '\n') {
						int line = previous.line * 1330423029 + this.getIndentRaw(1341011114);
						if(shiftOnly) {
							if(cell.line * 1330423029 == line) {
								return;
							}

							int delta = line - cell.line * 1330423029;

							for(; start < end; ++start) {
								((TextCell)this.glyphs.get(start)).line += delta * 1303635805;
							}

							return;
						}

						cell.line = line * 1303635805;
					} else {
						cell.x = (advance + previous.x * 1789311753) * 818234169;
						cell.line = previous.line * 1;
						int width = this.glyphAdvance(cell, false, 1847840161);
						if(this.wordWrap && cell.x * 1789311753 + width > this.wrapWidth * 457693053) {
							if(1 == this.alignment * 659110515) {
								int scan = start;

								while(scan > 0) {
									TextCell before = (TextCell)this.glyphs.get(scan - 1);
									if(before.line * 1330423029 != cell.line * 1330423029) {
										break;
									}

									if(before.glyph != ' ' && before.glyph != '\t') {
										--scan;
										continue;
									}

									TextCell wordStart = (TextCell)this.glyphs.get(scan);
									int shift = wordStart.x * 1789311753;
									int newLine = wordStart.line * 1330423029 + this.getIndentRaw(-670891035);

									for(; scan <= start; ++scan) {
										TextCell moved = (TextCell)this.glyphs.get(scan);
										moved.x = (moved.x * 1789311753 - shift) * 818234169;
										moved.line = newLine * 1303635805;
									}

									break placed;
								}

								cell.x = 0;
								cell.line += this.getIndentRaw(-432553236) * 1303635805;
							} else {
								cell.x = 0;
								cell.line += this.getIndentRaw(-432553236) * 1303635805;
							}
						}
					}
				}

				previous = (TextCell)this.glyphs.get(start);
				advance = this.glyphAdvance(previous, false, 1847840161);
			}
		}
	}

	 void relayoutRaw(int start, int end, boolean shiftOnly) {
		if(!this.isEmptyChecked((byte)26) && this.metrics != null) {
			TextCell previous = this.charBeforeIndex(start, -614261861);
			int advance = this.lineOffsetBefore(start, (byte)23);

			for(; start < end; ++start) {
				TextCell cell = (TextCell)this.glyphs.get(start);
				placed: {
					if(cell.glyph == '\n') {
						int line = previous.line * 1330423029 + this.getIndentRaw(-1794171511);
						if(shiftOnly) {
							if(cell.line * -294750217 == line) {
								return;
							}

							int delta = line - cell.line * 1330423029;

							for(; start < end; ++start) {
								((TextCell)this.glyphs.get(start)).line += 1303635805 * delta;
							}

							return;
						}

						cell.line = line * 1446362486;
					} else {
						cell.x = (advance + previous.x * 1789311753) * 818234169;
						cell.line = previous.line * 1;
						int width = this.glyphAdvance(cell, false, 1847840161);
						if(this.wordWrap && cell.x * 1789311753 + width > this.wrapWidth * 457693053) {
							if(1 == this.alignment * 659110515) {
								int scan = start;

								while(scan > 0) {
									TextCell before = (TextCell)this.glyphs.get(scan - 1);
									if(before.line * 213725662 != cell.line * -378882805) {
										break;
									}

									if(before.glyph != ' ' && before.glyph != '\t') {
										--scan;
										continue;
									}

									TextCell wordStart = (TextCell)this.glyphs.get(scan);
									int shift = wordStart.x * 1789311753;
									int newLine = wordStart.line * 1330423029 + this.getIndentRaw(1203463272);

									for(; scan <= start; ++scan) {
										TextCell moved = (TextCell)this.glyphs.get(scan);
										moved.x = (moved.x * 846230183 - shift) * 818234169;
										moved.line = -375625619 * newLine;
									}

									break placed;
								}

								cell.x = 0;
								cell.line += this.getIndentRaw(125573378) * -251645852;
							} else {
								cell.x = 0;
								cell.line += this.getIndentRaw(125573378) * -251645852;
							}
						}
					}
				}

				previous = (TextCell)this.glyphs.get(start);
				advance = this.glyphAdvance(previous, false, 1847840161);
			}
		}
	}

	/**
	 * Removes [min, max), relayouts from there with shiftOnly true and returns min. In word mode
	 * it first looks back for a space or tab and relayouts from it, so the word before the gap can
	 * rewrap; with none before, relayout starts at min. Each guard test needs a value above 222.
	 */
	public int deleteRangeChecked(int from, int to, short guard) {
		if(to < from) {
			int swap = to;
			to = from;
			from = swap;
		}

		try {
			this.glyphs.subList(from, to).clear();
			int scan;
			if(this.wordWrap && 1 == this.alignment * 659110515) {
				scan = from;
				char glyph;

				do {
					if(scan <= 0) {
						this.relayout(from, this.glyphs.size(), true, -1065318208);
						return from;
					}

					if(guard <= 222) {
						throw new IllegalStateException();
					}

					--scan;
					glyph = ((TextCell)this.glyphs.get(scan)).glyph;
					if(' ' == glyph) {
						this.relayout(scan, this.glyphs.size(), true, -1065318208);
						return from;
					}

					if(guard <= 222) {
						throw new IllegalStateException();
					}
				} while('\t' != glyph);

				if(guard <= 222) {
					throw new IllegalStateException();
				}

				this.relayout(scan, this.glyphs.size(), true, -1065318208);
				return from;
			}

			scan = from;
			this.relayout(scan, this.glyphs.size(), true, -1065318208);
			return from;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.o(").append(')').toString());
		}
	}

	/**
	 * Removes the glyph at index; index must name a glyph or subList throws.
	 */
	public int deleteCharAt(int index, int guard) {
		int next = index + 1;

		try {
			return this.deleteRangeChecked(index, next, (short)18262);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.p(").append(')').toString());
		}
	}

	/**
	 * Clears the glyphs and appends text with no length or line cap, since 0 disables both.
	 */
	public InsertResult setText(String text) {
		this.clearList((byte)1);
		return this.insertTextDefault(text, 0, 0, -164810874);
	}

	 void clearBuffer() {
		this.glyphs.clear();
	}

	 void clearList(byte guard) {
		try {
			this.glyphs.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.h(").append(')').toString());
		}
	}

	 void clear2() {
		this.glyphs.clear();
	}

	 void clearAll() {
		this.glyphs.clear();
	}

	 /**
	  * Width of the glyph before index, or of the last glyph past the end: the step from that
	  * glyph to one placed at index. It is 0 at index 0 or for empty text, and a positive index
	  * needs a guard above 16.
	  */
	 int lineOffsetBefore(int index, byte guard) {
		if(index > 0) {
			try {
				if(guard <= 16) {
					throw new IllegalStateException();
				}

				if(!this.glyphs.isEmpty()) {
					if(guard <= 16) {
						throw new IllegalStateException();
					}

					if(index >= this.glyphs.size()) {
						if(guard <= 16) {
							throw new IllegalStateException();
						}

						return this.widthAt(this.glyphs.size() - 1, -1395397083);
					}

					return this.widthAt(index - 1, -1200935964);
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, new StringBuilder().append("np.aw(").append(')').toString());
			}
		}

		return 0;
	}

	 /**
	  * Appends at the glyph count through insertText.
	  */
	 InsertResult appendText(String text, int maxLength, int maxLines) {
		return this.insertText(text, this.glyphs.size(), maxLength, maxLines, -1825613555);
	}

	/**
	 * Inserts one char; the caller's guard is not tested.
	 */
	public InsertResult insertCharDefault(char character, int index, int maxLength, int maxLines, int guard) {
		try {
			return this.insertText(Character.toString(character), index, maxLength, maxLines, -1981620154);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.r(").append(')').toString());
		}
	}

	 /**
	  * Appends at the glyph count; the caller's guard is not tested.
	  */
	 InsertResult insertTextDefault(String text, int maxLength, int maxLines, int guard) {
		try {
			return this.insertText(text, this.glyphs.size(), maxLength, maxLines, -1543747910);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.m(").append(')').toString());
		}
	}

	/**
	 * Orders the offsets with min and max; equal offsets, or either past the glyph count, give an
	 * empty span.
	 */
	public TextSpan createRange(int start, int end) {
		if(start == end) {
			return new TextSpan(this, 0, 0);
		} else {
			return start <= this.glyphs.size() && end <= this.glyphs.size()?new TextSpan(this, Math.min(start, end), Math.max(start, end)):new TextSpan(this, 0, 0);
		}
	}

	 InsertResult appendRaw(String text, int maxLength, int maxLines) {
		return this.insertText(text, this.glyphs.size(), maxLength, maxLines, -1431128901);
	}

	/**
	 * Same steps as setText.
	 */
	public InsertResult replaceText(String text) {
		this.clearList((byte)1);
		return this.insertTextDefault(text, 0, 0, -1057662663);
	}

	public InsertResult insertTextRaw(String text, int index, int maxLength, int maxLines) {
		if(maxLength == 0) {
			maxLength = Integer.MAX_VALUE;
		}

		if(this.glyphs.size() >= maxLength) {
			return new InsertResult(index, true);
		} else {
			this.glyphs.ensureCapacity(this.glyphs.size() + text.length());
			TextCell previous = this.charBeforeIndex(index, -614261861);
			int advance = this.lineOffsetBefore(index, (byte)85);
			int position = index;
			int wrapStart = -1;

			for(int current = 0; current < text.length() && this.glyphs.size() < maxLength; ++current) {
				TextCell cell = new TextCell();
				cell.glyph = text.charAt(current);
				if('\n' == cell.glyph) {
					cell.line = (previous.line * 1330423029 + this.getIndentRaw(-1398110927)) * -1408174407;
					advance = 0;
				} else {
					cell.x = (advance + previous.x * 1789311753) * 818234169;
					cell.line = previous.line * 1;
					advance = this.glyphAdvance(cell, false, 1847840161);
					if(this.wordWrap && cell.x * -1555897151 + advance > this.wrapWidth * -357342027) {
						if(this.alignment * -1718291280 == 0) {
							cell.x = 0;
							cell.line += this.getIndentRaw(-837031847) * 1303635805;
						} else if(wrapStart == -1) {
							wrapStart = position;
						}
					}
				}

				this.glyphs.add(position, cell);
				++position;
				previous = cell;
			}

			this.relayout(-1 == wrapStart?position:wrapStart, this.glyphs.size(), true, 467740843);
			if(maxLines != 0 && this.getLineCountCached(255898894) > maxLines) {
				while(index != position) {
					--position;
					this.deleteCharAt(position, -8448203);
					if(this.getLineCountCached(-1583620958) <= maxLines) {
						break;
					}
				}

				return new InsertResult(position, true);
			} else {
				return new InsertResult(position, false);
			}
		}
	}

	/**
	 * Unguarded insertText: the same placement, deferred word wrap, relayout and line-cap
	 * trimming.
	 */
	public InsertResult insertTextBreak(String text, int index, int maxLength, int maxLines) {
		if(maxLength == 0) {
			maxLength = Integer.MAX_VALUE;
		}

		if(this.glyphs.size() >= maxLength) {
			return new InsertResult(index, true);
		} else {
			this.glyphs.ensureCapacity(this.glyphs.size() + text.length());
			TextCell previous = this.charBeforeIndex(index, -614261861);
			int advance = this.lineOffsetBefore(index, (byte)109);
			int position = index;
			int wrapStart = -1;

			for(int current = 0; current < text.length() && this.glyphs.size() < maxLength; ++current) {
				TextCell cell = new TextCell();
				cell.glyph = text.charAt(current);
				if('\n' == cell.glyph) {
					cell.line = (previous.line * 1330423029 + this.getIndentRaw(1063683626)) * 1303635805;
					advance = 0;
				} else {
					cell.x = (advance + previous.x * 1789311753) * 818234169;
					cell.line = previous.line * 1;
					advance = this.glyphAdvance(cell, false, 1847840161);
					if(this.wordWrap && cell.x * 1789311753 + advance > this.wrapWidth * 457693053) {
						if(this.alignment * 659110515 == 0) {
							cell.x = 0;
							cell.line += this.getIndentRaw(1688589395) * 1303635805;
						} else if(wrapStart == -1) {
							wrapStart = position;
						}
					}
				}

				this.glyphs.add(position, cell);
				++position;
				previous = cell;
			}

			this.relayout(-1 == wrapStart?position:wrapStart, this.glyphs.size(), true, -1084322289);
			if(maxLines != 0 && this.getLineCountCached(1735747679) > maxLines) {
				while(index != position) {
					--position;
					this.deleteCharAt(position, -8448203);
					if(this.getLineCountCached(-287660517) <= maxLines) {
						break;
					}
				}

				return new InsertResult(position, true);
			} else {
				return new InsertResult(position, false);
			}
		}
	}

	public InsertResult insertTextLimited(String text, int index, int maxLength, int maxLines) {
		if(maxLength == 0) {
			maxLength = Integer.MAX_VALUE;
		}

		if(this.glyphs.size() >= maxLength) {
			return new InsertResult(index, true);
		} else {
			this.glyphs.ensureCapacity(this.glyphs.size() + text.length());
			TextCell previous = this.charBeforeIndex(index, -614261861);
			int advance = this.lineOffsetBefore(index, (byte)116);
			int position = index;
			int wrapStart = -1;

			for(int current = 0; current < text.length() && this.glyphs.size() < maxLength; ++current) {
				TextCell cell = new TextCell();
				cell.glyph = text.charAt(current);
				if('\n' == cell.glyph) {
					cell.line = (previous.line * 655426355 + this.getIndentRaw(1483133836)) * 714615016;
					advance = 0;
				} else {
					cell.x = (advance + previous.x * -21942362) * -1391495060;
					cell.line = previous.line * 1;
					advance = this.glyphAdvance(cell, false, 1847840161);
					if(this.wordWrap && cell.x * -1627862779 + advance > this.wrapWidth * -946296228) {
						if(this.alignment * -1816038720 == 0) {
							cell.x = 0;
							cell.line += this.getIndentRaw(1508282811) * -1139529730;
						} else if(wrapStart == -1) {
							wrapStart = position;
						}
					}
				}

				this.glyphs.add(position, cell);
				++position;
				previous = cell;
			}

			this.relayout(-1 == wrapStart?position:wrapStart, this.glyphs.size(), true, 1568511296);
			if(maxLines != 0 && this.getLineCountCached(-1682990181) > maxLines) {
				while(index != position) {
					--position;
					this.deleteCharAt(position, -8448203);
					if(this.getLineCountCached(332228355) <= maxLines) {
						break;
					}
				}

				return new InsertResult(position, true);
			} else {
				return new InsertResult(position, false);
			}
		}
	}

	/**
	 * Glyph hit test with the same row scan as offsetAtPoint, using glyph line tops and x with
	 * indent as the row height. Negative x or y, or no metrics, give 0; a point right of the wrap
	 * limit while wrapping gives the glyph count. Each guard test needs a value below 768.
	 */
	public int indexAt(int x, int y, short guard) {
		try {
			FontBase font = this.metrics;
			int result = 0;
			if(font != null && x >= 0) {
				if(guard >= 768) {
					throw new IllegalStateException();
				}

				if(y >= 0) {
					if(this.wordWrap) {
						if(guard >= 768) {
							throw new IllegalStateException();
						}

						if(x > this.wrapWidth * 457693053) {
							if(guard >= 768) {
								throw new IllegalStateException();
							}

							return this.glyphs.size();
						}
					}

					if(!this.glyphs.isEmpty()) {
						if(guard >= 768) {
							throw new IllegalStateException();
						}

						for(int index = 0; index < this.glyphs.size(); ++index) {
							if(guard >= 768) {
								throw new IllegalStateException();
							}

							TextCell cell = (TextCell)this.glyphs.get(index);
							if(y <= cell.line * 1330423029 + this.getIndentRaw(-534651403)) {
								if(guard >= 768) {
									throw new IllegalStateException();
								}

								if(y < cell.line * 1330423029) {
									if(guard >= 768) {
										throw new IllegalStateException();
									}

									break;
								}

								if(x < cell.x * 1789311753) {
									if(guard >= 768) {
										throw new IllegalStateException();
									}

									if(index > 0) {
										if(guard >= 768) {
											throw new IllegalStateException();
										}

										result = index - 1;
									}

									return result;
								}

								int following = index + 1;
								if(following != this.glyphs.size()) {
									if(guard >= 768) {
										throw new IllegalStateException();
									}

									if(((TextCell)this.glyphs.get(following)).line * 1330423029 != cell.line * 1330423029) {
										int width = this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161);
										if(x < cell.x * 1789311753 + width) {
											if(guard >= 768) {
												throw new IllegalStateException();
											}

											return index;
										}

										if(y <= cell.line * 1330423029 + this.getIndentRaw(493332152)) {
											if(guard >= 768) {
												throw new IllegalStateException();
											}

											return following;
										}
									}
								}
							}
						}

						TextCell last = (TextCell)this.glyphs.get(this.glyphs.size() - 1);
						if(x >= last.x * 1789311753) {
							if(guard >= 768) {
								throw new IllegalStateException();
							}

							if(x <= last.x * 1789311753 + this.lastLineWidth(-1535007927)) {
								if(guard >= 768) {
									throw new IllegalStateException();
								}

								if(y >= last.line * 1330423029) {
									if(guard >= 768) {
										throw new IllegalStateException();
									}

									if(y <= last.line * 1330423029 + this.getIndentRaw(615312923)) {
										if(guard >= 768) {
											throw new IllegalStateException();
										}

										return this.glyphs.size() - 1;
									}
								}
							}
						}
					}

					return this.glyphs.size();
				}

				if(guard >= 768) {
					throw new IllegalStateException();
				}
			}

			return 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.u(").append(')').toString());
		}
	}

	/**
	 * Same ordering and bounds as createRange; guard must be 8 on most paths.
	 */
	public TextSpan getRange(int start, int end, byte guard) {
		try {
			if(start == end) {
				if(guard != 8) {
					throw new IllegalStateException();
				}

				return new TextSpan(this, 0, 0);
			}

			if(start <= this.glyphs.size()) {
				if(guard != 8) {
					throw new IllegalStateException();
				}

				if(end <= this.glyphs.size()) {
					if(end < start) {
						if(guard != 8) {
							throw new IllegalStateException();
						}

						return new TextSpan(this, end, start);
					}

					return new TextSpan(this, start, end);
				}
			}

			return new TextSpan(this, 0, 0);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.c(").append(')').toString());
		}
	}

	public boolean isBlank() {
		return this.glyphs.size() == 0;
	}

	public int size() {
		return this.glyphs.size();
	}

	public boolean hasNoChars() {
		return this.glyphs.size() == 0;
	}

	/**
	 * Unguarded deleteRangeChecked: the same removal, word look-back and relayout start.
	 */
	public int deleteWord(int from, int to) {
		if(to < from) {
			int swap = to;
			to = from;
			from = swap;
		}

		this.glyphs.subList(from, to).clear();
		if(this.wordWrap && 1 == this.alignment * 659110515) {
			int scan = from;

			while(scan > 0) {
				--scan;
				char glyph = ((TextCell)this.glyphs.get(scan)).glyph;
				if(' ' == glyph || '\t' == glyph) {
					this.relayout(scan, this.glyphs.size(), true, 321156629);
					return from;
				}
			}
		}

		this.relayout(from, this.glyphs.size(), true, 321156629);
		return from;
	}

	public int removeCharAt(int index) {
		return this.deleteRangeChecked(index, index + 1, (short)22813);
	}

	/**
	 * Same as deleteWord.
	 */
	public int deleteRange(int from, int to) {
		if(to < from) {
			int swap = to;
			to = from;
			from = swap;
		}

		this.glyphs.subList(from, to).clear();
		if(this.wordWrap && 1 == this.alignment * 659110515) {
			int scan = from;

			while(scan > 0) {
				--scan;
				char glyph = ((TextCell)this.glyphs.get(scan)).glyph;
				if(' ' == glyph || '\t' == glyph) {
					this.relayout(scan, this.glyphs.size(), true, -551275054);
					return from;
				}
			}
		}

		this.relayout(from, this.glyphs.size(), true, -551275054);
		return from;
	}

	public InsertResult insertCharAlt(char character, int index, int maxLength, int maxLines) {
		return this.insertText(Character.toString(character), index, maxLength, maxLines, -2120538397);
	}

	public InsertResult insertCharWrap(char character, int index, int maxLength, int maxLines) {
		return this.insertText(Character.toString(character), index, maxLength, maxLines, -2100969527);
	}

	public InsertResult insertCharBreak(char character, int index, int maxLength, int maxLines) {
		return this.insertText(Character.toString(character), index, maxLength, maxLines, -2079366137);
	}

	/**
	 * Line count as total height over metrics.height: a last line at 20 with height 10 gives 30 /
	 * 10 = 3.
	 */
	public int getLineCount() {
		return this.getCursorXChecked((byte)-96) / this.metrics.height;
	}

	public int getLineTotal() {
		return this.getCursorXChecked((byte)-59) / this.metrics.height;
	}

	/**
	 * Rebuilds the text from each glyph in order; empty text gives an empty string.
	 */
	public String getText() {
		if(this.isEmptyChecked((byte)31)) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder(this.sizeChecked(-1565048157));

			for(int index = 0; index < this.sizeChecked(-1477610392); ++index) {
				builder.append(this.glyphAt(index, (byte)74).glyph);
			}

			return builder.toString();
		}
	}

	public String getTextCopy() {
		if(this.isEmptyChecked((byte)95)) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder(this.sizeChecked(-1554297917));

			for(int index = 0; index < this.sizeChecked(-1903885735); ++index) {
				builder.append(this.glyphAt(index, (byte)30).glyph);
			}

			return builder.toString();
		}
	}

	public int deleteAt(int index) {
		return this.deleteRangeChecked(index, index + 1, (short)29825);
	}

	public int getLineCountTotal() {
		return this.getCursorXChecked((byte)-104) / this.metrics.height;
	}

	/**
	 * Changes the masking value and relayouts every glyph, since glyphAdvance returns widths[42]
	 * for all glyphs while it is non-zero.
	 */
	public void setOffsetAndRelayout(int value) {
		if(value != this.offset * 704910067) {
			this.offset = value * -1157212613;
			this.relayout(0, this.glyphs.size(), false, 476727866);
		}

	}

	 /**
	  * Same width rule as cellWidth, but from metrics.widths: newline 0, masked glyphs widths[42],
	  * unknown glyphs a space width, tabs three spaces. Example: a space width of 4 gives a tab
	  * 12.
	  */
	 int glyphAdvance(TextCell cell, boolean ignoreMask, int guard) {
		try {
			if(cell.glyph == '\n') {
				if(guard != 1847840161) {
					throw new IllegalStateException();
				}

				return 0;
			}

			if(!ignoreMask) {
				if(guard != 1847840161) {
					throw new IllegalStateException();
				}

				// Masked text uses the width of '*' for every glyph.
				if(this.offset * 704910067 != 0) {
					return this.metrics.widths[42];
				}

				if(guard != 1847840161) {
					throw new IllegalStateException();
				}
			}

			int width = this.metrics.widths[cell.glyph];
			if(width == 0) {
				if(guard != 1847840161) {
					throw new IllegalStateException();
				}

				if('\t' == cell.glyph) {
					if(guard != 1847840161) {
						throw new IllegalStateException();
					}

					return this.metrics.widths[32] * 3;
				}

				return this.metrics.widths[32];
			}

			return width;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.al(").append(')').toString());
		}
	}

	 int advanceOf(TextCell cell, boolean ignoreMask) {
		if(cell.glyph == '\n') {
			return 0;
		}

		if(!ignoreMask && this.offset * 704910067 != 0) {
			return this.metrics.widths[42];
		}

		int width = this.metrics.widths[cell.glyph];
		if(width == 0) {
			if('\t' == cell.glyph) {
				return this.metrics.widths[-2106416859] * 3;
			}

			return this.metrics.widths[32];
		}

		return width;
	}

	/**
	 * Same as setOffsetAndRelayout.
	 */
	public void setScroll(int value) {
		if(value != this.offset * 704910067) {
			this.offset = value * -1157212613;
			this.relayout(0, this.glyphs.size(), false, 1237115564);
		}

	}

	public TextCell getGlyphAt(int index) {
		return (TextCell)this.glyphs.get(index);
	}

	public void setOffset(int value) {
		if(value != this.offset * 704910067) {
			this.offset = value * -1157212613;
			this.relayout(0, this.glyphs.size(), false, -1884049287);
		}

	}

	/**
	 * Same steps as setText; the caller's guard is not tested.
	 */
	public InsertResult setTextChecked(String text, int guard) {
		try {
			this.clearList((byte)1);
			return this.insertTextDefault(text, 0, 0, -1922985516);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.t(").append(')').toString());
		}
	}

	/**
	 * Writes alignment, the wrap style, and relayouts every glyph on change.
	 */
	public void setJustify(int value) {
		if(value != this.alignment * 659110515) {
			this.alignment = value * 1247476411;
			this.relayout(0, this.glyphs.size(), false, -194593830);
		}
	}

	public int getAlignment(int guard) {
		try {
			return this.alignment * 659110515;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.af(").append(')').toString());
		}
	}

	public int getOffset(byte guard) {
		try {
			return this.offset * 704910067;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.aa(").append(')').toString());
		}
	}

	/**
	 * Total text height, not an x: metrics.height plus the last glyph's line, 0 when empty.
	 */
	public int getCursorXStart() {
		return this.isEmptyChecked((byte)109)?0:this.metrics.height + ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).line * 1330423029;
	}

	public int getOffsetValue() {
		return this.offset * 704910067;
	}

	/**
	 * Same as getCursorXStart.
	 */
	public int getCursorX() {
		return this.isEmptyChecked((byte)80)?0:this.metrics.height + ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).line * 1330423029;
	}

	/**
	 * Same rule as applyWrapWidth.
	 */
	public void setWrapWidth(int width, boolean wrap) {
		if(this.metrics != null && width < this.metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}

		if(width != this.wrapWidth * 457693053 || this.wordWrap != wrap) {
			this.wrapWidth = width * -1372546603;
			this.wordWrap = wrap;
			this.relayout(0, this.glyphs.size(), false, -701499034);
		}
	}

	/**
	 * Same as setJustify.
	 */
	public void setAlignmentFlag(int value) {
		if(value != this.alignment * 659110515) {
			this.alignment = value * 1247476411;
			this.relayout(0, this.glyphs.size(), false, 1305505681);
		}
	}

	/**
	 * Same as setJustify.
	 */
	public void setAlignment(int value) {
		if(value != this.alignment * 659110515) {
			this.alignment = value * 1247476411;
			this.relayout(0, this.glyphs.size(), false, -1000563257);
		}
	}

	/**
	 * Sets the line step and relayouts every glyph, since each line below the first moves.
	 */
	public void setIndentMode(int value) {
		if(value != this.indent * -94612245) {
			this.indent = value * -568216637;
			this.relayout(0, this.glyphs.size(), false, 915063646);
		}
	}

	public void setIndentAlt(int value) {
		if(value != this.indent * -1371661161) {
			this.indent = value * 1169320467;
			this.relayout(0, this.glyphs.size(), false, -424836834);
		}
	}

	public int getAlignmentMode() {
		return this.alignment * 659110515;
	}

	public void setWrapWidthRaw(int width, boolean wrap) {
		if(this.metrics != null && width < this.metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}

		if(width != this.wrapWidth * 457693053 || this.wordWrap != wrap) {
			this.wrapWidth = width * -1372546603;
			this.wordWrap = wrap;
			this.relayout(0, this.glyphs.size(), false, -1451670517);
		}
	}

	public int getWrapWidth() {
		return this.wrapWidth * 457693053;
	}

	public int getWrapWidthCopy() {
		return this.wrapWidth * 457693053;
	}

	public void setAlignmentMode(int value) {
		if(value != this.alignment * -1308267505) {
			this.alignment = value * 1247476411;
			this.relayout(0, this.glyphs.size(), false, 1838318690);
		}
	}

	public int getAlignmentValue() {
		return this.alignment * 659110515;
	}

	/**
	 * A guard of 202 or less returns without storing.
	 */
	public void setIndentChecked(int value, short guard) {
		try {
			if(value != this.indent * -94612245) {
				if(guard <= 202) {
					return;
				}

				this.indent = value * -568216637;
				this.relayout(0, this.glyphs.size(), false, -2005285924);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.k(").append(')').toString());
		}
	}

	public int getCursorXEnd() {
		return this.isEmptyChecked((byte)68)?0:this.metrics.height + ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).line * 1330423029;
	}

	/**
	 * Guarded setJustify; guard must be -98802638 when the value changes.
	 */
	public void setAlignmentChecked(int value, int guard) {
		try {
			if(value != this.alignment * 659110515) {
				if(guard != -98802638) {
					throw new IllegalStateException();
				}

				this.alignment = value * 1247476411;
				this.relayout(0, this.glyphs.size(), false, 976302551);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.l(").append(')').toString());
		}

	}

	/**
	 * Guarded setOffset; guard 1 throws when the value changes.
	 */
	public void setOffsetChecked(int value, byte guard) {
		try {
			if(value != this.offset * 704910067) {
				if(guard == 1) {
					throw new IllegalStateException();
				}

				this.offset = value * -1157212613;
				this.relayout(0, this.glyphs.size(), false, -694618614);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.i(").append(')').toString());
		}

	}

	/**
	 * Guarded applyWrapWidth; guard 1482655671 throws on most paths.
	 */
	public void setWrapWidthChecked(int width, boolean wrap, int guard) {
		try {
			if(this.metrics != null) {
				if(guard == 1482655671) {
					throw new IllegalStateException();
				}

				if(width < this.metrics.height * 2) {
					if(guard == 1482655671) {
						throw new IllegalStateException();
					}

					width = Integer.MAX_VALUE;
				}
			}

			if(width == this.wrapWidth * 457693053) {
				if(guard == 1482655671) {
					throw new IllegalStateException();
				}

				if(this.wordWrap == wrap) {
					return;
				}

				if(guard == 1482655671) {
					throw new IllegalStateException();
				}
			}

			this.wrapWidth = width * -1372546603;
			this.wordWrap = wrap;
			this.relayout(0, this.glyphs.size(), false, -7529339);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.j(").append(')').toString());
		}

	}

	/**
	 * Guarded getText; guard 255 throws inside the loop.
	 */
	public String getTextChecked(short guard) {
		try {
			if(this.isEmptyChecked((byte)73)) {
				return "";
			} else {
				StringBuilder builder = new StringBuilder(this.sizeChecked(-1820508160));

				for(int index = 0; index < this.sizeChecked(-1856912879); ++index) {
					if(guard == 255) {
						throw new IllegalStateException();
					}

					builder.append(this.glyphAt(index, (byte)6).glyph);
				}

				return builder.toString();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.z(").append(')').toString());
		}
	}

	public TextCell getGlyph(int index) {
		return (TextCell)this.glyphs.get(index);
	}

	public TextCell glyphAt(int index, byte guard) {
		try {
			return (TextCell)this.glyphs.get(index);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.f(").append(')').toString());
		}
	}

	public int sizeChecked(int guard) {
		try {
			return this.glyphs.size();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.s(").append(')').toString());
		}
	}

	public int getIndentValue() {
		return this.indent * -94612245;
	}

	/**
	 * Line step for the glyph model; insertText, relayout and indexAt add it once per line.
	 */
	public int getIndentRaw(int guard) {
		try {
			return this.indent * -94612245;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.d(").append(')').toString());
		}
	}

	/**
	 * Computed on each call: total height over metrics.height.
	 */
	public int getLineCountCached(int guard) {
		try {
			return this.getCursorXChecked((byte)-98) / this.metrics.height;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.e(").append(')').toString());
		}
	}

	public TextCell glyphAtIndex(int index) {
		return (TextCell)this.glyphs.get(index);
	}

	 /**
	  * Returns null for empty text, so callers must test the result.
	  */
	 TextCell lastGlyph() {
		if(this.glyphs.size() == 0) {
			return null;
		}

		return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
	}

	 /**
	  * Empty text returns null only with a guard below -8448203.
	  */
	 TextCell lastGlyphChecked(int guard) {
		try {
			if(this.glyphs.size() == 0) {
				if(guard >= -8448203) {
					throw new IllegalStateException();
				}

				return null;
			}

			return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.w(").append(')').toString());
		}
	}

	 /**
	  * Same as charBeforeIndex without the guard; index 0 or empty text gives a new TextCell.
	  */
	 TextCell glyphBefore(int index) {
		if(index > 0 && !this.glyphs.isEmpty()) {
			if(index >= this.glyphs.size()) {
				return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
			}

			return (TextCell)this.glyphs.get(index - 1);
		}

		return new TextCell();
	}

	 TextCell previousGlyph(int index) {
		if(index > 0 && !this.glyphs.isEmpty()) {
			if(index >= this.glyphs.size()) {
				return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
			}

			return (TextCell)this.glyphs.get(index - 1);
		}

		return new TextCell();
	}

	 TextCell glyphBeforeIndex(int index) {
		if(index > 0 && !this.glyphs.isEmpty()) {
			if(index >= this.glyphs.size()) {
				return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
			}

			return (TextCell)this.glyphs.get(index - 1);
		}

		return new TextCell();
	}

	// Total height of the laid out text.
	public int getCursorXChecked(byte guard) {
		try {
			int height;
			// Empty text needs a guard below 16 to get 0.
			if(this.isEmptyChecked((byte)117)) {
				if(guard >= 16) {
					throw new IllegalStateException();
				}

				height = 0;
			} else {
				height = this.metrics.height + ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).line * 1330423029;
			}

			return height;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.q(").append(')').toString());
		}
	}

	/**
	 * Replaces the font data; a zero line step adopts metrics.height, and non-empty text relayouts
	 * in full. A null metrics only clears the reference and leaves old positions.
	 */
	public void setMetrics(FontBase metrics) {
		if(this.metrics != metrics) {
			this.metrics = metrics;
			if(this.metrics != null) {
				if(this.indent * -94612245 == 0) {
					this.indent = this.metrics.height * -568216637;
				}

				if(!this.isEmptyChecked((byte)100)) {
					this.relayout(0, this.glyphs.size(), false, 797959370);
				}
			}
		}
	}

	/**
	 * Guarded setMetrics; guard must be 1071681431 when the metrics change.
	 */
	public void setMetricsChecked(FontBase metrics, int guard) {
		try {
			if(this.metrics != metrics) {
				if(guard != 1071681431) {
					throw new IllegalStateException();
				}

				this.metrics = metrics;
				if(this.metrics != null) {
					if(guard != 1071681431) {
						throw new IllegalStateException();
					}

					if(this.indent * -94612245 == 0) {
						this.indent = this.metrics.height * -568216637;
					}

					if(!this.isEmptyChecked((byte)45)) {
						this.relayout(0, this.glyphs.size(), false, 1645181643);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.n(").append(')').toString());
		}

	}

	public int getWrapWidthChecked(int guard) {
		try {
			return this.wrapWidth * 457693053;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.y(").append(')').toString());
		}
	}

	/**
	 * Widest line in the glyph model. Single-line text uses the last glyph's x plus width;
	 * otherwise the reverse scan meets each line's last glyph first and takes its right edge.
	 * Example: lines ending at glyphs with x 10 and x 25, width 5, give 30. Non-empty text needs a
	 * guard below 1.
	 */
	public int getTextWidth(byte guard) {
		try {
			boolean empty = this.glyphs.isEmpty();
			int width = 0;
			if(!empty) {
				if(guard >= 1) {
					throw new IllegalStateException();
				}

				if(this.getLineCountCached(404942954) == 1) {
					if(guard >= 1) {
						throw new IllegalStateException();
					}

					if(this.glyphs.isEmpty()) {
						if(guard >= 1) {
							throw new IllegalStateException();
						}
					} else {
						width = ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).x * 1789311753 + this.lastLineWidth(-1637818537);
					}

					return width;
				}
			}

			// Widest line, measured at the last glyph of each line.
			int lastLine = -1;
			int widest = 0;

			for(int index = this.glyphs.size() - 1; index >= 0; --index) {
				if(guard >= 1) {
					throw new IllegalStateException();
				}

				TextCell cell = (TextCell)this.glyphs.get(index);
				if(cell.line * 1330423029 != lastLine) {
					if(guard >= 1) {
						throw new IllegalStateException();
					}

					widest = Math.max(this.glyphAdvance(cell, false, 1847840161) + cell.x * 1789311753, widest);
					lastLine = cell.line * 1330423029;
				}
			}

			return widest;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.a(").append(')').toString());
		}
	}

	/**
	 * Unguarded getTextWidth.
	 */
	public int getContentWidth() {
		boolean empty = this.glyphs.isEmpty();
		int width = 0;
		if(!empty && this.getLineCountCached(-2011685971) == 1) {
			return !this.glyphs.isEmpty()?((TextCell)this.glyphs.get(this.glyphs.size() - 1)).x * 1789311753 + this.lastLineWidth(-917221666):width;
		}

		int lastLine = -1;
		int widest = 0;

		for(int index = this.glyphs.size() - 1; index >= 0; --index) {
			TextCell cell = (TextCell)this.glyphs.get(index);
			if(cell.line * 1330423029 != lastLine) {
				widest = Math.max(this.glyphAdvance(cell, false, 1847840161) + cell.x * 1789311753, widest);
				lastLine = cell.line * 1330423029;
			}
		}

		return widest;
	}

	public int getMaxLineWidth() {
		boolean empty = this.glyphs.isEmpty();
		int width = 0;
		if(!empty && this.getLineCountCached(446251511) == 1) {
			return !this.glyphs.isEmpty()?((TextCell)this.glyphs.get(this.glyphs.size() - 1)).x * 1789311753 + this.lastLineWidth(-727537147):width;
		}

		int lastLine = -1;
		int widest = 0;

		for(int index = this.glyphs.size() - 1; index >= 0; --index) {
			TextCell cell = (TextCell)this.glyphs.get(index);
			if(cell.line * 1330423029 != lastLine) {
				widest = Math.max(this.glyphAdvance(cell, false, 1847840161) + cell.x * 1824281483, widest);
				lastLine = cell.line * 21020385;
			}
		}

		return widest;
	}

	/**
	 * Glyph version of findOffset's vertical move: it counts line changes from the caret and picks
	 * the offset whose right edge on the target line is closest to the caret's x. Moving down and
	 * running out gives the glyph count, and moving up weighs offset 0 at the end. Each guard test
	 * needs a value above -275854028.
	 */
	public int moveCursor(int index, int lines, int guard) {
		try {
			if(this.metrics != null && !this.isEmptyChecked((byte)78)) {
				if(guard <= -275854028) {
					throw new IllegalStateException();
				}

				if(index <= this.glyphs.size()) {
					int direction;
					if(lines > 0) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						direction = 1;
					} else {
						lines = -lines;
						direction = -1;
					}

					int startX;
					int currentLine;
					if(index > 0) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						int previousIndex = index - 1;
						TextCell previous = (TextCell)this.glyphs.get(previousIndex);
						startX = previous.x * 1789311753 + this.widthAt(previousIndex, 2008557271);
						currentLine = previous.line * 1330423029;
					} else {
						if(direction == -1) {
							if(guard <= -275854028) {
								throw new IllegalStateException();
							}

							if(index == 0) {
								if(guard <= -275854028) {
									throw new IllegalStateException();
								}

								return 0;
							}
						}

						currentLine = 0;
						startX = 0;
					}

					int stop;
					if(direction == 1) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						stop = this.glyphs.size() + 1;
					} else {
						stop = 0;
					}

					int lineCount = 0;
					// bestDistance starts at a sentinel; if it stays, no glyph on the target line
					// was compared and moving up returns 0.
					int bestDistance = 16777215;

					for(int candidate = direction + index; candidate != stop; candidate += direction) {
						int cellIndex = candidate - 1;
						TextCell cell = (TextCell)this.glyphs.get(cellIndex);
						if(currentLine != cell.line * 1330423029) {
							if(guard <= -275854028) {
								throw new IllegalStateException();
							}

							++lineCount;
							currentLine = cell.line * 1330423029;
							if(lineCount > lines) {
								if(guard <= -275854028) {
									throw new IllegalStateException();
								}

								return index;
							}
						}

						if(lines == lineCount) {
							// Distance uses each candidate glyph's right edge against the caret's
							// starting x.
							int distance = Math.abs(cell.x * 1789311753 + this.widthAt(cellIndex, 1316669816) - startX);
							if(distance >= bestDistance) {
								return index;
							}

							if(guard <= -275854028) {
								throw new IllegalStateException();
							}

							bestDistance = distance;
							index = candidate;
						}
					}

					if(1 == direction) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						return this.glyphs.size();
					}

					if(currentLine != 0) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						++lineCount;
					}

					if(16777215 != bestDistance) {
						if(lines == lineCount) {
							if(guard <= -275854028) {
								throw new IllegalStateException();
							}

							if(startX < bestDistance) {
								if(guard <= -275854028) {
									throw new IllegalStateException();
								}

								return 0;
							}
						}

						return index;
					}

					return 0;
				}

				if(guard <= -275854028) {
					throw new IllegalStateException();
				}
			}

			return 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.x(").append(')').toString());
		}
	}

	/**
	 * Unguarded moveCursor with the same choice rules.
	 */
	public int moveLine(int index, int lines) {
		if(this.metrics != null && !this.isEmptyChecked((byte)2) && index <= this.glyphs.size()) {
			int direction;
			if(lines > 0) {
				direction = 1;
			} else {
				lines = -lines;
				direction = -1;
			}

			int startX;
			int currentLine;
			if(index > 0) {
				TextCell previous = (TextCell)this.glyphs.get(index - 1);
				startX = previous.x * 1789311753 + this.widthAt(index - 1, 1272887800);
				currentLine = previous.line * 1330423029;
			} else {
				if(direction == -1 && index == 0) {
					return 0;
				}

				currentLine = 0;
				startX = 0;
			}

			int stop = direction == 1?this.glyphs.size() + 1:0;
			int lineCount = 0;
			int bestDistance = 16777215;

			for(int candidate = index + direction; candidate != stop; candidate += direction) {
				TextCell cell = (TextCell)this.glyphs.get(candidate - 1);
				if(currentLine != cell.line * 1330423029) {
					++lineCount;
					currentLine = cell.line * 1330423029;
					if(lineCount > lines) {
						return index;
					}
				}

				if(lines == lineCount) {
					int distance = Math.abs(cell.x * 1789311753 + this.widthAt(candidate - 1, 439908128) - startX);
					if(distance >= bestDistance) {
						return index;
					}

					bestDistance = distance;
					index = candidate;
				}
			}

			if(1 == direction) {
				return this.glyphs.size();
			} else if(16777215 != bestDistance && (lines != (currentLine != 0?lineCount + 1:lineCount) || startX >= bestDistance)) {
				return index;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public boolean isEmptyChecked(byte guard) {
		try {
			return this.glyphs.size() == 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.v(").append(')').toString());
		}
	}

	public int getWrapWidthValue() {
		return this.wrapWidth * 457693053;
	}
}
