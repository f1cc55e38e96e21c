/*
 * Stores the bounds, selection ends, cursor flag and four drawing values of a text box, and paints
 * the box from them. The setters store each argument multiplied by a fixed constant, and draw
 * reads the fields back with other constants. draw then clips to the box, fills behind the
 * selected glyphs, draws the text in up to three spans and, when newDirection is set, draws a
 * cursor line. All drawing goes through SoftwareRasterizer2D, and draw leaves that clip set to the
 * box.
 */
package unnamed;

public class WidgetLayout {
	static Sprite[] sprites;
	static client context;
	int topMargin;
	int bottomMargin;
	int height;
	int leftMargin;
	boolean newDirection;
	int rightMargin;
	int startX;
	int startY;
	int endX;
	int offsetX;
	int offsetY;
	int endY;
	int width;

	public WidgetLayout() {
		this.offsetX = 0;
		this.offsetY = 0;
	}

	/**
	 * Stores the bounds, the two selection ends and the cursor flag; any RuntimeException is
	 * rethrown through Errors.wrap with a tag.
	 */
	public void setBounds(int startX, int startY, int endX, int endY, int width, int height, int reserved1, int reserved2, int offsetX, int offsetY, boolean newDirection, byte dummy) {
		try {
			this.startX = startX * -1314258115;
			this.startY = startY * 1809151197;
			this.endX = endX * -772640171;
			this.endY = endY * 901473911;
			this.width = width * 1390999777;
			this.height = height * -386768043;
			this.offsetX = offsetX * -1563324205;
			this.offsetY = offsetY * -183041081;
			this.newDirection = newDirection;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rj.f(" + ')');
		}
	}

	/**
	 * Stores the four values draw uses: left for normal text and the cursor line, right as the
	 * second drawSpan value and the shadow line, bottom for selected text and top for the
	 * highlight fill.
	 */
	public void setMargins(int leftMargin, int rightMargin, int bottomMargin, int topMargin) {
		this.leftMargin = leftMargin * -1940048417;
		this.rightMargin = rightMargin * -1400571079;
		this.bottomMargin = bottomMargin * 1986411527;
		this.topMargin = topMargin * 1266180841;
	}

	/**
	 * Same stores as setBounds, without the exception wrapping.
	 */
	public void setBoundsA(int startX, int startY, int endX, int endY, int width, int height, int reserved1, int reserved2, int offsetX, int offsetY, boolean newDirection) {
		this.startX = startX * -1314258115;
		this.startY = startY * 1809151197;
		this.endX = endX * -772640171;
		this.endY = endY * 901473911;
		this.width = width * 1390999777;
		this.height = height * -386768043;
		this.offsetX = offsetX * -1563324205;
		this.offsetY = offsetY * -183041081;
		this.newDirection = newDirection;
	}

	public void setPadding(int leftMargin, int rightMargin, int bottomMargin, int topMargin) {
		this.leftMargin = leftMargin * -1940048417;
		this.rightMargin = rightMargin * -1400571079;
		this.bottomMargin = bottomMargin * 1986411527;
		this.topMargin = topMargin * 1266180841;
	}

	/**
	 * Whatever its parameter names say, it writes the same four fields as setMargins, in the same
	 * order.
	 */
	public void setOffsets(int offsetX, int endX, int offsetY, int newDirection) {
		this.leftMargin = offsetX * -1940048417;
		this.rightMargin = endX * -1400571079;
		this.bottomMargin = offsetY * 1986411527;
		this.topMargin = newDirection * 1266180841;
	}

	public void setBoundsB(int startX, int startY, int endX, int endY, int width, int height, int reserved1, int reserved2, int offsetX, int offsetY, boolean newDirection) {
		this.startX = startX * -1314258115;
		this.startY = startY * 1809151197;
		this.endX = endX * -772640171;
		this.endY = endY * 901473911;
		this.width = width * 1390999777;
		this.height = height * -386768043;
		this.offsetX = offsetX * -1563324205;
		this.offsetY = offsetY * -183041081;
		this.newDirection = newDirection;
	}

	/**
	 * Values of check at or below -8448203 make draw return or throw at the checks below. With a
	 * null font, a value above that returns quietly, and any other value throws a wrapped
	 * IllegalStateException.
	 */
	public void draw(TextLayout layout, ClippedFont font, int check) {
		RuntimeException error;
		if (font != null) {
			try {
				int ascent = font.ascent;
				// The cursor is the lesser of the endY value and 90% of the ascent, truncated;
				// with ascent 12 and a taller box this gives 10.
				int cursorHeight = Math.min(this.endY * -584953017, (int)((float)ascent * 0.9F));
				// The text origin is the box start shifted back by the width and height fields,
				// with y moved down by the ascent.
				int textX = this.startX * -42963947 - this.width * 181291809;
				int textY = this.startY * 1689191285 - this.height * -556891651 + ascent;
				SoftwareRasterizer2D.setClip(this.startX * -42963947, this.startY * 1689191285, this.startX * -42963947 + this.endX * 180812541, this.startY * 1689191285 + this.endY * -584953017);
				int selectionStart = this.offsetY * -1491874313;
				int selectionEnd = this.offsetX * 1072514907;
				// Ordering the ends lets a selection made in either direction give the same three
				// spans; toCursor still uses the unswapped offsetX end.
				if (selectionStart > selectionEnd) {
					int swap = selectionEnd;
					selectionEnd = selectionStart;
					selectionStart = swap;
				}

				TextSpan before = layout.getRange(0, selectionStart, (byte)8);
				TextSpan selected = layout.getRange(selectionStart, selectionEnd, (byte)8);
				TextSpan after = layout.getRange(selectionEnd, layout.sizeChecked(-1897919085), (byte)8);
				TextSpan toCursor = layout.getRange(0, this.offsetX * 1072514907, (byte)8);
				// Highlight the selected characters.
				if (!selected.checkEmpty(147383283)) {
					if (check <= -8448203) {
						return;
					}

					int lineHeight = font.maxAscent + font.maxDescent;

					// Each selected glyph gets a rectangle as wide as its character, maxAscent +
					// maxDescent tall, starting ascent above its line position.
					for(int index = 0; index < selected.count(1907458407); ++index) {
						if (check <= -8448203) {
							return;
						}

						TextCell glyph = selected.fetch(index, 1716209155);
						int glyphX = glyph.x * 1789311753 + textX;
						int glyphWidth = font.charWidth(glyph.glyph);
						int glyphY = glyph.line * 1330423029 + textY - ascent;
						SoftwareRasterizer2D.fillRect(glyphX, glyphY, glyphWidth, lineHeight, this.topMargin * -529230503);
					}
				}

				// The spans are drawn after the fill so the text lands on top of its highlight;
				// before and after use the left value, while selected uses the bottom value.
				if (!before.checkEmpty(1421591264)) {
					font.drawSpan(before, textX, textY, this.leftMargin * -2139830753, this.rightMargin * -940735735, -1);
				}

				if (!selected.checkEmpty(21049589)) {
					font.drawSpan(selected, textX, textY, this.bottomMargin * -583765577, this.rightMargin * -940735735, -1);
				}

				if (!after.checkEmpty(2142273232)) {
					if (check <= -8448203) {
						throw new IllegalStateException();
					}

					font.drawSpan(after, textX, textY, this.leftMargin * -2139830753, this.rightMargin * -940735735, -1);
				}

				// Draw the cursor, with a shadow line when a shadow colour is set.
				if (this.newDirection) {
					if (check <= -8448203) {
						return;
					}

					Pair cursorPoint = toCursor.endPointChecked((byte)4);
					int cursorX = textX + (Integer)cursorPoint.first;
					int cursorBottom = textY + (Integer)cursorPoint.second;
					int cursorTop = cursorBottom - cursorHeight;
					SoftwareRasterizer2D.drawLine(cursorX, cursorBottom, cursorX, cursorTop, this.leftMargin * -2139830753);
					// A value of -1 turns the shadow line off; the same value is the fourth
					// argument of every drawSpan call.
					if (-1 != this.rightMargin * -940735735) {
						if (check <= -8448203) {
							throw new IllegalStateException();
						}

						++cursorX;
						++cursorBottom;
						++cursorTop;
						SoftwareRasterizer2D.drawLine(cursorX, cursorBottom, cursorX, cursorTop, this.rightMargin * -940735735);
					}
				}

				return;
			} catch (RuntimeException e) {
				error = e;
			}
		} else {
			if (check > -8448203) {
				return;
			}

			try {
				throw new IllegalStateException();
			} catch (RuntimeException e) {
				error = e;
			}
		}

		// Every RuntimeException caught above, including the null-font case, leaves through
		// Errors.wrap with this tag.
		throw Errors.wrap(error, "rj.v(" + ')');
	}

	/**
	 * Same stores as setMargins, with failures wrapped like setBounds.
	 */
	public void initMargins(int leftMargin, int rightMargin, int bottomMargin, int topMargin, int dummy) {
		int scaledLeft = leftMargin * -1940048417;
		try {
			this.leftMargin = scaledLeft;
			this.rightMargin = rightMargin * -1400571079;
			this.bottomMargin = bottomMargin * 1986411527;
			this.topMargin = topMargin * 1266180841;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rj.w(" + ')');
		}
	}

	/**
	 * Same stores as setBoundsA.
	 */
	public void setBoundsC(int startX, int startY, int endX, int endY, int width, int height, int reserved1, int reserved2, int offsetX, int offsetY, boolean newDirection) {
		this.startX = startX * -1314258115;
		this.startY = startY * 1809151197;
		this.endX = endX * -772640171;
		this.endY = endY * 901473911;
		this.width = width * 1390999777;
		this.height = height * -386768043;
		this.offsetX = offsetX * -1563324205;
		this.offsetY = offsetY * -183041081;
		this.newDirection = newDirection;
	}
}
