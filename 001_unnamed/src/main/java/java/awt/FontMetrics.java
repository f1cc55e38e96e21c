package java.awt;

import java.io.Serializable;

/**
 * Measures of one font, taken from the typeface that draws it.
 */
public class FontMetrics implements Serializable
{
	private static final long serialVersionUID = 1681126225205050147L;

	protected Font font;

	private final int[] metrics;

	protected FontMetrics(Font font)
	{
		this.font = font;
		this.metrics = GlyphRaster.metrics(font);
	}

	public Font getFont()
	{
		return font;
	}

	public int getAscent()
	{
		return metrics[0];
	}

	public int getDescent()
	{
		return metrics[1];
	}

	public int getLeading()
	{
		return metrics[2];
	}

	public int getHeight()
	{
		return getAscent() + getDescent() + getLeading();
	}

	public int stringWidth(String s)
	{
		return GlyphRaster.stringWidth(font, s);
	}

	public int charWidth(char c)
	{
		return GlyphRaster.stringWidth(font, String.valueOf(c));
	}

}
