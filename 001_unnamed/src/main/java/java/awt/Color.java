package java.awt;

import java.io.Serializable;

public class Color implements Paint, Serializable
{
	private static final long serialVersionUID = 118526816881161077L;

	public static final Color white = new Color(255, 255, 255);

	public static final Color WHITE = white;

	public static final Color lightGray = new Color(192, 192, 192);

	public static final Color LIGHT_GRAY = lightGray;

	public static final Color gray = new Color(128, 128, 128);

	public static final Color GRAY = gray;

	public static final Color darkGray = new Color(64, 64, 64);

	public static final Color DARK_GRAY = darkGray;

	public static final Color black = new Color(0, 0, 0);

	public static final Color BLACK = black;

	public static final Color red = new Color(255, 0, 0);

	public static final Color RED = red;

	public static final Color pink = new Color(255, 175, 175);

	public static final Color PINK = pink;

	public static final Color orange = new Color(255, 200, 0);

	public static final Color ORANGE = orange;

	public static final Color yellow = new Color(255, 255, 0);

	public static final Color YELLOW = yellow;

	public static final Color green = new Color(0, 255, 0);

	public static final Color GREEN = green;

	public static final Color magenta = new Color(255, 0, 255);

	public static final Color MAGENTA = magenta;

	public static final Color cyan = new Color(0, 255, 255);

	public static final Color CYAN = cyan;

	public static final Color blue = new Color(0, 0, 255);

	public static final Color BLUE = blue;

	/**
	 * Packed as 0xAARRGGBB.
	 */
	private final int value;

	public Color(int r, int g, int b)
	{
		this(r, g, b, 255);
	}

	public Color(int r, int g, int b, int a)
	{
		if ((r | g | b | a) < 0 || r > 255 || g > 255 || b > 255 || a > 255)
			throw new IllegalArgumentException("Color parameter outside of expected range: " + r + "," + g + "," + b + "," + a);
		value = a << 24 | r << 16 | g << 8 | b;
	}

	public Color(int rgb)
	{
		value = 0xff000000 | rgb;
	}

	public Color(int rgba, boolean hasAlpha)
	{
		value = hasAlpha ? rgba : 0xff000000 | rgba;
	}

	public Color(float r, float g, float b)
	{
		this((int) (r * 255 + 0.5f), (int) (g * 255 + 0.5f), (int) (b * 255 + 0.5f));
	}

	public Color(float r, float g, float b, float a)
	{
		this((int) (r * 255 + 0.5f), (int) (g * 255 + 0.5f), (int) (b * 255 + 0.5f), (int) (a * 255 + 0.5f));
	}

	public int getRed()
	{
		return value >> 16 & 0xff;
	}

	public int getGreen()
	{
		return value >> 8 & 0xff;
	}

	public int getBlue()
	{
		return value & 0xff;
	}

	public int getAlpha()
	{
		return value >>> 24;
	}

	public int getRGB()
	{
		return value;
	}

	@Override
	public int getTransparency()
	{
		int a = getAlpha();
		return a == 255 ? OPAQUE : a == 0 ? BITMASK : TRANSLUCENT;
	}

	/**
	 * Each channel scaled by 0.7, alpha kept.
	 */
	public Color darker()
	{
		return new Color((int) (getRed() * 0.7), (int) (getGreen() * 0.7), (int) (getBlue() * 0.7), getAlpha());
	}

	/**
	 * Each channel divided by 0.7 and capped at 255; a zero channel starts from 3 so black
	 * brightens too.
	 */
	public Color brighter()
	{
		int r = getRed();
		int g = getGreen();
		int b = getBlue();
		int i = (int) (1.0 / 0.3);
		if (r == 0 && g == 0 && b == 0)
			return new Color(i, i, i, getAlpha());
		if (r > 0 && r < i)
			r = i;
		if (g > 0 && g < i)
			g = i;
		if (b > 0 && b < i)
			b = i;
		return new Color(Math.min((int) (r / 0.7), 255), Math.min((int) (g / 0.7), 255), Math.min((int) (b / 0.7), 255), getAlpha());
	}

	public static Color decode(String s)
	{
		return new Color(Integer.decode(s));
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Color && ((Color) obj).value == value;
	}

	@Override
	public int hashCode()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return getClass().getName() + "[r=" + getRed() + ",g=" + getGreen() + ",b=" + getBlue() + "]";
	}
}
