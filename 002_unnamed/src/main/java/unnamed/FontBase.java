package unnamed;

/**
 * The game's bitmap font: one glyph for each of 256 character codes, taken from an indexed sprite
 * group (per-glyph offsets, sizes and one byte a pixel, nonzero being ink) and drawn into
 * SoftwareRasterizer2D.pixels by the subclass's clipped glyph writers. The y of every draw call is
 * the baseline. Text may hold tags: col=rrggbb and /col set and reset the colour, br breaks a
 * line, lt and gt stand for the angle brackets, img=n draws sharedSlots[n]; any other tag takes
 * no room and is skipped.
 */
public abstract class FontBase extends SoftwareRasterizer2D
{
	/** The images that img tags draw, set once the badge sprites are loaded. */
	public static Layout[] sharedSlots;

	byte[][] glyphPixels = new byte[256][];
	int[] glyphOffsetX;
	int[] glyphOffsetY;
	int[] glyphWidth;
	int[] glyphHeight;
	/** Advance of each character code. */
	public int[] widths;
	/** Rows from the top of the glyph frame to the baseline. */
	public int ascent;
	public int maxAscent;
	public int maxDescent;
	/** Spacing of lines: ascent plus maxDescent. */
	public int height;
	public int lineHeight;

	/**
	 * Only the font file is known: its first 256 bytes are the advances. With no glyph images
	 * there is nothing to draw, so this form only measures text.
	 */
	public FontBase(byte[] advances)
	{
		this(advances, new int[256], new int[256], new int[256], new int[256], null, new byte[256][]);
	}

	/**
	 * advances is the font file; the glyph arrays come from the font's sprite group. palette is
	 * not used: glyph pixels are ink masks.
	 */
	public FontBase(byte[] advances, int[] offsetX, int[] offsetY, int[] widthsOfGlyphs, int[] heights, int[] palette, byte[][] pixels)
	{
		glyphOffsetX = offsetX;
		glyphOffsetY = offsetY;
		glyphWidth = widthsOfGlyphs;
		glyphHeight = heights;
		int count = Math.min(256, pixels.length);
		for (int c = 0; c < count; c++)
		{
			glyphPixels[c] = pixels[c];
		}
		widths = new int[256];
		for (int c = 0; c < 256; c++)
		{
			if (advances != null && c < advances.length)
			{
				widths[c] = advances[c] & 255;
			}
			else if (c < count)
			{
				widths[c] = offsetX[c] + widthsOfGlyphs[c];
			}
		}
		// The frame has no stated baseline: capital letters stand on it, so it is the lowest
		// bottom among them (or among all glyphs when the font has none).
		int baseline = 0;
		for (int c = 'A'; c <= 'Z' && c < count; c++)
		{
			if (heights[c] > 0)
			{
				baseline = Math.max(baseline, offsetY[c] + heights[c]);
			}
		}
		int top = Integer.MAX_VALUE;
		int bottom = 0;
		for (int c = 0; c < count; c++)
		{
			if (heights[c] > 0)
			{
				top = Math.min(top, offsetY[c]);
				bottom = Math.max(bottom, offsetY[c] + heights[c]);
			}
		}
		if (baseline == 0)
		{
			baseline = bottom;
		}
		ascent = baseline;
		maxAscent = top == Integer.MAX_VALUE ? baseline : baseline - top;
		maxDescent = Math.max(0, bottom - baseline);
		height = ascent + maxDescent;
		lineHeight = height;
	}

	/** Draws one glyph's ink in one colour, clipped to the raster's clip rectangle. */
	abstract void drawGlyph(byte[] glyph, int x, int y, int width, int height, int color);

	/** Draws one glyph's ink blended over the raster with alpha 0..256. */
	abstract void drawGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

	void renderGlyph(byte[] glyph, int x, int y, int width, int height, int color)
	{
		drawGlyph(glyph, x, y, width, height, color);
	}

	void paintGlyph(byte[] glyph, int x, int y, int width, int height, int color)
	{
		drawGlyph(glyph, x, y, width, height, color);
	}

	void blitGlyph(byte[] glyph, int x, int y, int width, int height, int color)
	{
		drawGlyph(glyph, x, y, width, height, color);
	}

	void renderGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha)
	{
		drawGlyphAlpha(glyph, x, y, width, height, color, alpha);
	}

	/**
	 * Writes color wherever the glyph has ink. Offsets run row by row; each row skips dstGap
	 * destination and srcGap source entries after width pixels.
	 */
	static void placeGlyph(int[] raster, byte[] glyph, int color, int src, int dst, int width, int height, int dstGap, int srcGap)
	{
		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				if (glyph[src++] != 0)
				{
					raster[dst] = color;
				}
				dst++;
			}
			dst += dstGap;
			src += srcGap;
		}
	}

	/** As placeGlyph, blending color over the raster with alpha out of 256. */
	static void placeGlyphAlpha(int[] raster, byte[] glyph, int color, int src, int dst, int width, int height, int dstGap, int srcGap, int alpha)
	{
		int inverse = 256 - alpha;
		int redBlue = (color & 0xff00ff) * alpha;
		int green = (color & 0xff00) * alpha;
		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				if (glyph[src++] != 0)
				{
					int under = raster[dst];
					raster[dst] = ((redBlue + (under & 0xff00ff) * inverse) & 0xff00ff00 | (green + (under & 0xff00) * inverse) & 0xff0000) >>> 8;
				}
				dst++;
			}
			dst += dstGap;
			src += srcGap;
		}
	}

	/** Writes the angle brackets as lt and gt tags so that they are drawn, not read as tags. */
	public static String escapeTags(String text)
	{
		int length = text.length();
		StringBuilder out = new StringBuilder(length);
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			if (c == '<')
			{
				out.append("<lt>");
			}
			else if (c == '>')
			{
				out.append("<gt>");
			}
			else
			{
				out.append(c);
			}
		}
		return out.toString();
	}

	public static String normalize(String text)
	{
		return escapeTags(text);
	}

	static int glyphIndex(char c)
	{
		return c < 256 ? c : '?';
	}

	public int charWidth(char c)
	{
		return widths[glyphIndex(c)];
	}

	/** The character a tag stands for, or -1 when it stands for none. */
	static int tagChar(String tag)
	{
		if (tag.equals("lt"))
		{
			return '<';
		}
		if (tag.equals("gt"))
		{
			return '>';
		}
		return -1;
	}

	static Layout tagImage(String tag)
	{
		if (tag.startsWith("img=") && sharedSlots != null)
		{
			try
			{
				int index = Integer.parseInt(tag.substring(4));
				if (index >= 0 && index < sharedSlots.length)
				{
					return sharedSlots[index];
				}
			}
			catch (NumberFormatException e)
			{
				return null;
			}
		}
		return null;
	}

	/** Width of one line of text, tags read as above. */
	public int stringWidth(String text)
	{
		if (text == null)
		{
			return 0;
		}
		int width = 0;
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			if (c == '<')
			{
				int end = text.indexOf('>', i + 1);
				if (end >= 0)
				{
					String tag = text.substring(i + 1, end);
					i = end;
					int stands = tagChar(tag);
					if (stands >= 0)
					{
						width += widths[stands];
					}
					else
					{
						Layout image = tagImage(tag);
						if (image != null)
						{
							width += image.originalWidth;
						}
					}
					continue;
				}
			}
			width += widths[glyphIndex(c)];
		}
		return width;
	}

	public int measureWidth(String text)
	{
		return stringWidth(text);
	}

	/**
	 * Draws one line at baseline y. shadow -1 draws no shadow, else a copy in that colour one
	 * pixel down and right under each glyph. colors, when given, colours glyph i with colors[i];
	 * dy, when given, moves glyph i down by dy[i], and dx right by dx[i]. alpha 255 or more is opaque.
	 */
	void drawLine(String text, int x, int y, int color, int shadow, int alpha, int[] colors, int[] dx, int[] dy)
	{
		if (text == null)
		{
			return;
		}
		int current = color;
		int glyph = 0;
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			int c = text.charAt(i);
			if (c == '<')
			{
				int end = text.indexOf('>', i + 1);
				if (end >= 0)
				{
					String tag = text.substring(i + 1, end);
					i = end;
					c = tagChar(tag);
					if (c < 0)
					{
						if (tag.startsWith("col="))
						{
							try
							{
								current = Integer.parseInt(tag.substring(4), 16);
							}
							catch (NumberFormatException e)
							{
								current = color;
							}
						}
						else if (tag.equals("/col"))
						{
							current = color;
						}
						else
						{
							Layout image = tagImage(tag);
							if (image != null)
							{
								image.drawAtClipped(x, y - image.originalHeight);
								x += image.originalWidth;
							}
						}
						continue;
					}
				}
			}
			int g = glyphIndex((char) c);
			int gx = x + glyphOffsetX[g] + (dx != null && glyph < dx.length ? dx[glyph] : 0);
			int gy = y - ascent + glyphOffsetY[g] + (dy != null && glyph < dy.length ? dy[glyph] : 0);
			int ink = colors != null && glyph < colors.length ? colors[glyph] : current;
			byte[] pixels = glyphPixels[g];
			if (pixels != null && glyphWidth[g] > 0 && glyphHeight[g] > 0)
			{
				if (shadow != -1)
				{
					if (alpha >= 255)
					{
						drawGlyph(pixels, gx + 1, gy + 1, glyphWidth[g], glyphHeight[g], shadow);
					}
					else
					{
						drawGlyphAlpha(pixels, gx + 1, gy + 1, glyphWidth[g], glyphHeight[g], shadow, alpha);
					}
				}
				if (alpha >= 255)
				{
					drawGlyph(pixels, gx, gy, glyphWidth[g], glyphHeight[g], ink);
				}
				else
				{
					drawGlyphAlpha(pixels, gx, gy, glyphWidth[g], glyphHeight[g], ink, alpha);
				}
			}
			x += widths[g];
			glyph++;
		}
	}

	/** Draws text with its left end at x. */
	public void draw(String text, int x, int y, int color, int shadow)
	{
		drawLine(text, x, y, color, shadow, 256, null, null, null);
	}

	public void drawString(String text, int x, int y, int color, int shadow)
	{
		draw(text, x, y, color, shadow);
	}

	/** Draws text with its right end at x. */
	public void drawRight(String text, int x, int y, int color, int shadow)
	{
		draw(text, x - stringWidth(text), y, color, shadow);
	}

	/** Draws text centred on x. */
	public void drawCentered(String text, int x, int y, int color, int shadow)
	{
		draw(text, x - stringWidth(text) / 2, y, color, shadow);
	}

	public void drawStringCentered(String text, int x, int y, int color, int shadow)
	{
		drawCentered(text, x, y, color, shadow);
	}

	/** Centred on x, glyph i coloured colors[i]. */
	public void drawCenteredWithColors(String text, int x, int y, int color, int shadow, int[] colors)
	{
		drawLine(text, x - stringWidth(text) / 2, y, color, shadow, 256, colors, null, null);
	}

	/** Centred on x, each glyph raised or lowered on a sine wave that moves with cycle. */
	public void drawWave(String text, int x, int y, int color, int shadow, int cycle, int[] colors)
	{
		int[] dy = new int[text.length()];
		for (int i = 0; i < dy.length; i++)
		{
			dy[i] = (int) (Math.sin((double) i / 2.0D + (double) cycle / 5.0D) * 5.0D);
		}
		drawLine(text, x - stringWidth(text) / 2, y, color, shadow, 256, colors, null, dy);
	}

	/** As drawWave, with each glyph also swaying sideways. */
	public void drawWaveAlt(String text, int x, int y, int color, int shadow, int cycle, int[] colors)
	{
		int[] dx = new int[text.length()];
		int[] dy = new int[text.length()];
		for (int i = 0; i < dy.length; i++)
		{
			dx[i] = (int) (Math.sin((double) i / 5.0D + (double) cycle / 5.0D) * 5.0D);
			dy[i] = (int) (Math.sin((double) i / 3.0D + (double) cycle / 5.0D) * 5.0D);
		}
		drawLine(text, x - stringWidth(text) / 2, y, color, shadow, 256, colors, dx, dy);
	}

	/**
	 * Centred on x, each glyph shaken up and down; the shake dies away as elapsed grows to 150
	 * (the overhead text's life).
	 */
	public void drawShake(String text, int x, int y, int color, int shadow, int cycle, int elapsed, int[] colors)
	{
		double strength = 7.0D - (double) elapsed / 8.0D;
		if (strength < 0.0D)
		{
			strength = 0.0D;
		}
		int[] dy = new int[text.length()];
		for (int i = 0; i < dy.length; i++)
		{
			dy[i] = (int) (Math.sin((double) i / 1.5D + (double) cycle) * strength);
		}
		drawLine(text, x - stringWidth(text) / 2, y, color, shadow, 256, colors, null, dy);
	}

	/**
	 * Draws the laid-out characters of a TextLayout range, each at its cell's x and line from the
	 * origin (x, y). alpha -1 is opaque.
	 */
	public void drawSpan(TextSpan span, int x, int y, int color, int shadow, int alpha)
	{
		for (int i = 0; i < span.count(1907458407); i++)
		{
			TextCell cell = span.fetch(i, 1716209155);
			String glyph = cell.glyph == '<' ? "<lt>" : cell.glyph == '>' ? "<gt>" : String.valueOf(cell.glyph);
			drawLine(glyph, x + cell.x * 1789311753, y + cell.line * 1330423029, color, shadow, alpha == -1 ? 256 : alpha, null, null, null);
		}
	}

	/**
	 * Breaks text into lines at br tags and, where maxWidths is given, at the last space before
	 * a line grows wider than maxWidths[line] (the last entry serves the lines after it). A
	 * colour still open at a break is opened again on the next line. Returns the line count.
	 */
	public int splitLines(String text, int[] maxWidths, String[] lines)
	{
		if (text == null)
		{
			return 0;
		}
		int count = 0;
		int lineStart = 0;
		int lineWidth = 0;
		int lastSpace = -1;
		int widthAtSpace = 0;
		String openColor = "";
		String lineColor = "";
		String colorAtSpace = "";
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			int advance;
			if (c == '<')
			{
				int end = text.indexOf('>', i + 1);
				if (end >= 0)
				{
					String tag = text.substring(i + 1, end);
					if (tag.equals("br"))
					{
						lines[count++] = lineColor + text.substring(lineStart, i);
						lineColor = openColor;
						lineStart = end + 1;
						lineWidth = 0;
						lastSpace = -1;
						i = end;
						continue;
					}
					if (tag.startsWith("col="))
					{
						openColor = "<" + tag + ">";
					}
					else if (tag.equals("/col"))
					{
						openColor = "";
					}
					i = end;
					int stands = tagChar(tag);
					Layout image = stands < 0 ? tagImage(tag) : null;
					advance = stands >= 0 ? widths[stands] : image != null ? image.originalWidth : 0;
					lineWidth += advance;
					continue;
				}
			}
			if (c == ' ')
			{
				lastSpace = i;
				widthAtSpace = lineWidth + widths[' '];
				colorAtSpace = openColor;
			}
			lineWidth += widths[glyphIndex(c)];
			if (maxWidths != null && lastSpace > lineStart)
			{
				int limit = maxWidths[Math.min(count, maxWidths.length - 1)];
				if (lineWidth > limit)
				{
					lines[count++] = lineColor + text.substring(lineStart, lastSpace);
					lineColor = colorAtSpace;
					lineStart = lastSpace + 1;
					lineWidth -= widthAtSpace;
					lastSpace = -1;
				}
			}
		}
		if (lineStart < length || count == 0)
		{
			lines[count++] = lineColor + text.substring(lineStart);
		}
		return count;
	}

	String[] wrap(String text, int maxWidth)
	{
		String[] lines = new String[text == null ? 1 : text.length() + 1];
		int count = splitLines(text, maxWidth > 0 ? new int[] {maxWidth} : null, lines);
		String[] result = new String[count];
		System.arraycopy(lines, 0, result, 0, count);
		return result;
	}

	/** Width of the widest line of text wrapped at maxWidth. */
	public int textWidth(String text, int maxWidth)
	{
		int widest = 0;
		for (String line : wrap(text, maxWidth))
		{
			widest = Math.max(widest, stringWidth(line));
		}
		return widest;
	}

	/** Lines of text wrapped at maxWidth. */
	public int lineCount(String text, int maxWidth)
	{
		return wrap(text, maxWidth).length;
	}

	/**
	 * Draws text wrapped to a box of width by height at (x, y). xAlign and yAlign: 0 left or
	 * top, 1 centre, 2 right or bottom. spacing 0 uses the font's line height. Returns the line
	 * count.
	 */
	public int drawLines(String text, int x, int y, int width, int height, int color, int shadow, int xAlign, int yAlign, int spacing)
	{
		return drawLinesAlpha(text, x, y, width, height, color, shadow, 256, xAlign, yAlign, spacing);
	}

	public int drawLinesAlpha(String text, int x, int y, int width, int height, int color, int shadow, int alpha, int xAlign, int yAlign, int spacing)
	{
		if (text == null)
		{
			return 0;
		}
		if (spacing == 0)
		{
			spacing = this.height;
		}
		String[] lines = wrap(text, width);
		int block = spacing * lines.length;
		int top = yAlign == 1 ? y + (height - block) / 2 : yAlign == 2 ? y + height - block : y;
		for (int i = 0; i < lines.length; i++)
		{
			int lineWidth = stringWidth(lines[i]);
			int left = xAlign == 1 ? x + (width - lineWidth) / 2 : xAlign == 2 ? x + width - lineWidth : x;
			drawLine(lines[i], left, top + ascent + spacing * i, color, shadow, alpha, null, null, null);
		}
		return lines.length;
	}
}
