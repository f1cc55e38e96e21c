/*
 * Represents a half-open range of cells [start, end) inside a shared TextLayout. It reports the
 * range's length, its characters as tokens or as a String, and the position and width of its last
 * cell. Cells are fetched through TextLayout.getCell, and widths come from the layout style's
 * width table, indexed by character code. Several predicates depend only on the layout's mode
 * value, read from text.offset: mode 2 answers true, mode 0 answers false, and any other mode
 * compares a token with the layout's last cell.
 */
package unnamed;

public class ElementList {
	static final int MAX_SPAN = 57;
	TextLayout text;
	int start;
	int end;
	/**
	 * In any mode other than 2 or 0, the result is true unless the token is the same object that
	 * lastCellOrNull returns.
	 */
	public boolean isAtEnd(Token token) {
		if(text.offset * -711471679 == 2) {
			return true;
		}
		if(text.offset * -711471679 == 0) {
			return false;
		}
		return text.lastCellOrNull((byte)80) != token;
	}
	/**
	 * Returns the point just after the last cell. x is that cell's start plus the width from
	 * getCharWidth, and y is the cell's end value; an empty range gives (0, 0). Example: a last
	 * cell whose start reads as 40, with width 6, gives x = 46.
	 */
	public static Pair getBounds(ElementList elemList) {
		if(elemList == null) {
			elemList.isZeroLength();
		}
		if(elemList.isEmptyAt(1147634579)) {
			Integer x = 0;
			Integer y = 0;
			return new Pair(x, y);
		}
		// Because the range is half-open, end - 1 is the index of its last cell.
		Token cell = TextLayout.getCell(elemList.text, elemList.end * 277099519 - 1, 1157310996);
		Integer x = cell.start * -1333754181 + elemList.getCharWidth(2136587888);
		Integer y = cell.end * -861789389;
		return new Pair(x, y);
	}
	/**
	 * The bounds are stored multiplied by constants, and every reader multiplies them by other
	 * constants. Any new code that reads start or end must use the same expressions as the
	 * existing readers.
	 */
	public ElementList(TextLayout textLayout, int start, int end) {
		text = textLayout;
		this.start = start * -1333302203;
		this.end = end * 82562047;
	}
	/**
	 * Walks next links from the sentinel head until it comes back to head, so an empty ring counts
	 * 0. A ring whose links never return to head would loop forever.
	 */
	public static int countNodes(IntrusiveRing elemList) {
		if(elemList == null) {
			elemList.ringIterator();
		}
		int nodeCount = 0;
		ListNode curNode = (ListNode) elemList.head.next;
		while(curNode != elemList.head) {
			nodeCount++;
			curNode = (ListNode) curNode.next;
		}
		return nodeCount;
	}
	/**
	 * True in mode 2. In mode 1 it is true unless the layout is dirty and nextCellIdx is the
	 * range's last cell. Any other mode gives false.
	 */
	public static boolean canAdvance(ElementList elemList, int nextCellIdx) {
		return elemList.text.getOffset((byte) 0) == 2 || (elemList.text.getOffset((byte) 0) == 1 && (!elemList.text.dirty || elemList.end * 277099519 - 1 != nextCellIdx));
	}
	/**
	 * Concatenates the symbol of each cell from start up to, but not including, end.
	 */
	public static String toText(ElementList elemList) {
		if(elemList == null) {
			elemList.isEmptyRange();
		}
		if(elemList.isEmptyAt(-1951608937)) {
			return "";
		}
		// The capacity is preset to the range length, so the builder never has to grow.
		StringBuilder text = new StringBuilder(elemList.length(1191436836));
		for(int i = elemList.start * 1102890637; i < elemList.end * 277099519; i++) {
			text.append(TextLayout.getCell(elemList.text, i, 1157310996).symbol);
		}
		return text.toString();
	}
	/**
	 * offset is relative to start. Negative offsets and offsets at or past the length return null
	 * instead of throwing.
	 */
	public static Token charAt(ElementList elemList, int offset) {
		if(elemList == null) {
			elemList.isEmptyRange();
		}
		if(offset >= 0 && offset < elemList.length(-720260151)) {
			return TextLayout.getCell(elemList.text, elemList.start * 1102890637 + offset, 1157310996);
		}
		return null;
	}
	/**
	 * Computes the same pair as getBounds, but any RuntimeException is rethrown through
	 * Errors.wrap with a tag. For an empty range, any __dummy other than -1917036672 throws
	 * IllegalStateException.
	 */
	public Pair getTailBounds(int __dummy) {
		try {
			if(isEmptyAt(-203988779)) {
				if(__dummy == -1917036672) {
				} else
					throw new IllegalStateException();
				return new Pair(0, 0);
			}
			final Token tail = TextLayout.getCell(text, end * 277099519 - 1, 1157310996);
			return new Pair(tail.start * -1333754181 + getCharWidth(2135245945), tail.end * -861789389);
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rs.aa(" + ')');
		}
	}
	/**
	 * Gives the same result as getBounds applied to this object.
	 */
	public Pair getTailPoint() {
		if(isEmptyAt(218000769)) {
			Integer x = 0;
			Integer y = 0;
			return new Pair(x, y);
		}
		Token cell = TextLayout.getCell(text, end * 277099519 - 1, 1157310996);
		Integer x = cell.start * -1333754181 + getCharWidth(2127329510);
		Integer y = cell.end * -861789389;
		return new Pair(x, y);
	}
	/**
	 * Width of the last cell. It is 0 for an empty range or a newline, and widths[42] when
	 * isSpecialChar accepts the cell. Otherwise it is the cell's own table entry; if that entry is
	 * 0, a tab gets three times widths[32] and anything else gets widths[32]. Example: a tab whose
	 * entry is 0, with widths[32] = 4, gives 12.
	 */
	public int getCharWidth(int __dummy) {
		try {
			if(isEmptyAt(-510872320)) {
				if(__dummy <= 2123542845) {
					throw new IllegalStateException();
				}
				return 0;
			}
			Token token = TextLayout.getCell(text, end * 277099519 - 1, 1157310996);
			if(token.symbol == '\n') {
				if(__dummy <= 2123542845) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if(isSpecialChar(token, (byte)-39)) {
				if(__dummy <= 2123542845) {
					throw new IllegalStateException();
				}
				return text.style.widths[42];
			}
			// The table is indexed directly by char code, so it must be long enough for every
			// symbol that can appear in the layout.
			int symbol = text.style.widths[token.symbol];
			return symbol != 0 ? symbol : token.symbol == '\t' ? text.style.widths[32] * 3 : text.style.widths[32];
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rs.ac(" + ')');
		}
	}
	/**
	 * isEmpty, hasNoRemaining, isZeroLength and isEmptyRange all perform the same test, start
	 * equal to end.
	 */
	public boolean isEmpty() {
		return end * 277099519 == start * 1102890637;
	}
	public boolean hasNoRemaining() {
		return end * 277099519 == start * 1102890637;
	}
	public int length(int __dummy) {
		try {
			return end * 277099519 - start * 1102890637;
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rs.ai(" + ')');
		}
	}
	/**
	 * Follows the same rule as canAdvance, with nodeIdx as the compared index, inside an
	 * Errors.wrap handler.
	 */
	public boolean hasMore(int nodeIdx, int __dummy) {
		try {
			int mode = text.getOffset((byte) 0);
			boolean result = true;
			if(mode != 2) {
				if(__dummy == -1192548268) {
					throw new IllegalStateException();
				}
				if(text.getOffset((byte) 0) == 1) {
					if(__dummy == -1192548268) {
						throw new IllegalStateException();
					}
					if(!text.dirty) {
						return result;
					}
					if(end * 277099519 - 1 != nodeIdx) {
						if(__dummy == -1192548268) {
							throw new IllegalStateException();
						}
						return result;
					}
				}
				result = false;
			}
			return result;
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rs.aj(" + ')');
		}
	}
	public boolean isZeroLength() {
		return end * 277099519 == start * 1102890637;
	}
	/**
	 * Uses the same three-mode test as isAtEnd. When __dummy is 71 or more, every return except
	 * the final false throws IllegalStateException instead.
	 */
	public boolean isSpecialChar(Token token, byte __dummy) {
		try {
			if(text.offset * -711471679 == 2) {
				if(__dummy >= 71) {
					throw new IllegalStateException();
				}
				return true;
			}
			if(text.offset * -711471679 == 0) {
				if(__dummy >= 71) {
					throw new IllegalStateException();
				}
				return false;
			}
			if(text.lastCellOrNull((byte)9) != token) {
				if(__dummy >= 71) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rs.al(" + ')');
		}
	}
	/**
	 * Bounds-checked like charAt. However, a __dummy at or above -57951534 throws for any
	 * non-negative offset.
	 */
	public Token charAtOffset(int offset, int __dummy) {
		try {
			if(offset >= 0) {
				if(__dummy >= -57951534) {
					throw new IllegalStateException();
				}
				if(offset < length(1644239159)) {
					return TextLayout.getCell(text, start * 1102890637 + offset, 1157310996);
				}
				if(__dummy >= -57951534) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rs.am(" + ')');
		}
	}
	/**
	 * When __dummy is 1320487133 or more, an empty range throws IllegalStateException instead of
	 * returning true.
	 */
	public boolean isEmptyAt(int __dummy) {
		try {
			if(end * 277099519 == start * 1102890637) {
				if(__dummy >= 1320487133) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rs.an(" + ')');
		}
	}
	public boolean isDelimiter(Token token) {
		if(text.offset * -711471679 == 2) {
			return true;
		}
		if(text.offset * -711471679 == 0) {
			return false;
		}
		return text.lastCellOrNull((byte)114) != token;
	}
	/**
	 * Builds the same string as toText for this object.
	 */
	public String substring(int __dummy) {
		try {
			if(isEmptyAt(1116445836)) {
				if(__dummy >= -2133076468) {
					throw new IllegalStateException();
				}
				return "";
			}
			StringBuilder text = new StringBuilder(length(-694406901));
			for(int i = start * 1102890637; i < end * 277099519; i++) {
				if(__dummy >= -2133076468) {
					throw new IllegalStateException();
				}
				text.append(TextLayout.getCell(this.text, i, 1157310996).symbol);
			}
			return text.toString();
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rs.ap(" + ')');
		}
	}
	public boolean isEmptyRange() {
		return end * 277099519 == start * 1102890637;
	}
	/**
	 * getCurrentWidth and getLastWidth apply the same width rule as getCharWidth, without its
	 * exception handler.
	 */
	public int getCurrentWidth() {
		if(isEmptyAt(-1128376666)) {
			return 0;
		}
		Token cell = TextLayout.getCell(text, end * 277099519 - 1, 1157310996);
		if(cell.symbol == '\n') {
			return 0;
		}
		if(isSpecialChar(cell, (byte)34)) {
			return text.style.widths[42];
		}
		int widthWithOffset = text.style.widths[cell.symbol];
		return widthWithOffset != 0 ? widthWithOffset : cell.symbol == '\t' ? text.style.widths[32] * 3 : text.style.widths[32];
	}
	public boolean atLineEnd(Token token) {
		if(text.offset * -711471679 == 2) {
			return true;
		}
		if(text.offset * -711471679 == 0) {
			return false;
		}
		return text.lastCellOrNull((byte)31) != token;
	}
	public boolean isAfter(Token token) {
		if(text.offset * -711471679 == 2) {
			return true;
		}
		if(text.offset * -711471679 == 0) {
			return false;
		}
		return text.lastCellOrNull((byte)54) != token;
	}
	/**
	 * remaining and available both equal length: end minus start.
	 */
	public int remaining() {
		return end * 277099519 - start * 1102890637;
	}
	public int getLastWidth() {
		if(isEmptyAt(-1532763370)) {
			return 0;
		}
		Token cell = TextLayout.getCell(text, end * 277099519 - 1, 1157310996);
		if(cell.symbol == '\n') {
			return 0;
		}
		if(isSpecialChar(cell, (byte)36)) {
			return text.style.widths[42];
		}
		int widthWithOffset = text.style.widths[cell.symbol];
		return widthWithOffset != 0 ? widthWithOffset : cell.symbol == '\t' ? text.style.widths[32] * 3 : text.style.widths[32];
	}
	public int available() {
		return end * 277099519 - start * 1102890637;
	}
}
