package unnamed;

/**
 * The font base under the names part 001 uses for it: FontBase with 001's glyph writers (the
 * clipped writers of FontRef), metric names and static forms.
 */
public abstract class ColorLookup extends FontBase
{
	/** maxDescent and ascent under 001's names. */
	public int descent;
	public int baseline;

	public ColorLookup(byte[] advances, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, byte[][] glyphPixels)
	{
		super(advances, xOffsets, yOffsets, widths, heights, null, glyphPixels);
		setNames();
	}

	public ColorLookup(byte[] data)
	{
		super(data);
		setNames();
	}

	private void setNames()
	{
		descent = maxDescent;
		baseline = ascent;
	}

	public abstract void drawClipped(byte[] source, int x, int y, int width, int height, int color, int alpha);

	public abstract void drawClippedAlpha(byte[] source, int x, int y, int width, int height, int color, int alpha);

	public abstract void drawClippedShadow(byte[] source, int x, int y, int width, int height, int color, int alpha);

	public abstract void drawClippedScaled(byte[] source, int x, int y, int width, int height, int color);

	public abstract void drawClippedFlipped(byte[] source, int x, int y, int width, int height, int color);

	@Override
	final void drawGlyph(byte[] glyph, int x, int y, int width, int height, int color)
	{
		drawClippedScaled(glyph, x, y, width, height, color);
	}

	@Override
	final void drawGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha)
	{
		drawClipped(glyph, x, y, width, height, color, alpha);
	}

	static void drawRegion(int[] raster, byte[] glyph, int color, int src, int dst, int width, int height, int dstGap, int srcGap, int alpha)
	{
		placeGlyphAlpha(raster, glyph, color, src, dst, width, height, dstGap, srcGap, alpha);
	}

	static void drawRegionScaled(int[] raster, byte[] glyph, int color, int src, int dst, int width, int height, int dstGap, int srcGap)
	{
		placeGlyph(raster, glyph, color, src, dst, width, height, dstGap, srcGap);
	}

	public void drawLeft(String text, int x, int y, int color, int shadow)
	{
		draw(text, x, y, color, shadow);
	}

	public void drawText(String text, int x, int y, int color, int shadow)
	{
		draw(text, x, y, color, shadow);
	}

	@Override
	public void drawString(String text, int x, int y, int color, int shadow)
	{
		drawCentered(text, x, y, color, shadow);
	}

	/** Centred on x and drawn with the given alpha (0 to 255). */
	public void drawCenteredAlpha(String text, int x, int y, int color, int shadow, int alpha)
	{
		drawLine(text, x - stringWidth(text) / 2, y, color, shadow, alpha, null, null, null);
	}

	public int getWidth(String text)
	{
		return stringWidth(text);
	}

	/** Widest line of text wrapped at maxWidth. */
	public int measureWidth(String text, int maxWidth)
	{
		return textWidth(text, maxWidth);
	}

	/** Height of text wrapped at maxWidth: its lines times the line height. */
	public int measureHeight(String text, int maxWidth)
	{
		return lineCount(text, maxWidth) * height;
	}

	/**
	 * Draws the laid-out characters of a TextLayout range: each token's start is its x and its
	 * end its line's y, both from the given origin.
	 */
	public void drawText(ElementList list, int x, int y, int color, int shadow, int alpha)
	{
		for (int i = 0; i < list.length(-1902758053); i++)
		{
			Token token = list.charAtOffset(i, -2067560159);
			String glyph = token.symbol == '<' ? "<lt>" : token.symbol == '>' ? "<gt>" : String.valueOf(token.symbol);
			drawLine(glyph, x + token.start * -1333754181, y + token.end * -861789389, color, shadow, alpha == -1 ? 256 : alpha, null, null, null);
		}
	}

	public void renderText(ElementList list, int x, int y, int color, int shadow, int alpha)
	{
		drawText(list, x, y, color, shadow, alpha);
	}

	public static int charWidth(ColorLookup font, char c)
	{
		return font.charWidth(c);
	}

	public static int splitLines(ColorLookup font, String text, int[] maxWidths, String[] lines)
	{
		return font.splitLines(text, maxWidths, lines);
	}

	/** Left-aligned text with glyph i coloured colors[i]. */
	public static void drawText(ColorLookup font, String text, int x, int y, int color, int shadow, int[] colors)
	{
		font.drawLine(text, x, y, color, shadow, 256, colors, null, null);
	}

	public static int drawTextBox(ColorLookup font, String text, int x, int y, int width, int height, int color, int shadow, int alpha, int xAlign, int yAlign, int spacing)
	{
		return font.drawLinesAlpha(text, x, y, width, height, color, shadow, alpha, xAlign, yAlign, spacing);
	}
}
