package java.awt;

import java.io.Serializable;

public class Color implements Paint, Serializable
{
	private static final long serialVersionUID = 118526816881161077L;

	public static final Color white = new Color(255, 255, 255);

	public static final Color WHITE = white;

	public static final Color LIGHT_GRAY = new Color(192, 192, 192);

	public static final Color gray = new Color(128, 128, 128);

	public static final Color GRAY = gray;

	public static final Color DARK_GRAY = new Color(64, 64, 64);

	public static final Color black = new Color(0, 0, 0);

	public static final Color BLACK = black;

	public static final Color red = new Color(255, 0, 0);

	public static final Color ORANGE = new Color(255, 200, 0);

	public static final Color BLUE = new Color(0, 0, 255);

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
