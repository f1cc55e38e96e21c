package java.awt;

import java.io.Serializable;

/**
 * A font by family name, style and point size; its glyphs come from a matching font installed on
 * the machine (see GlyphRaster).
 */
public class Font implements Serializable
{
	private static final long serialVersionUID = -4206021311591459213L;

	public static final String DIALOG = "Dialog";

	public static final String SANS_SERIF = "SansSerif";

	public static final String SERIF = "Serif";

	public static final String MONOSPACED = "Monospaced";

	public static final int PLAIN = 0;

	public static final int BOLD = 1;

	public static final int ITALIC = 2;

	protected String name;

	protected int style;

	protected int size;

	protected float pointSize;

	public Font(String name, int style, int size)
	{
		this(name, style, (float) size);
	}

	private Font(String name, int style, float pointSize)
	{
		this.name = name == null ? DIALOG : name;
		this.style = (style & ~(BOLD | ITALIC)) == 0 ? style : PLAIN;
		this.size = (int) (pointSize + 0.5f);
		this.pointSize = pointSize;
	}

	public String getName()
	{
		return name;
	}

	public int getStyle()
	{
		return style;
	}

	public int getSize()
	{
		return size;
	}

	public float getSize2D()
	{
		return pointSize;
	}

	public boolean isBold()
	{
		return (style & BOLD) != 0;
	}

	public boolean isItalic()
	{
		return (style & ITALIC) != 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Font))
			return false;
		Font f = (Font) obj;
		return f.name.equals(name) && f.style == style && f.pointSize == pointSize;
	}

	@Override
	public int hashCode()
	{
		return name.hashCode() ^ style ^ Float.floatToIntBits(pointSize);
	}

	@Override
	public String toString()
	{
		return getClass().getName() + "[family=" + name + ",style=" + style + ",size=" + size + "]";
	}
}
