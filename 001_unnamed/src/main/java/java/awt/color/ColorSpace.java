package java.awt.color;

import java.io.Serializable;

public class ColorSpace implements Serializable
{
	private static final long serialVersionUID = -409452704308689724L;

	public static final int TYPE_RGB = 5;

	public static final int CS_sRGB = 1000;

	private static final ColorSpace SRGB = new ColorSpace(TYPE_RGB, 3);

	private final int type;

	private final int numComponents;

	protected ColorSpace(int type, int numComponents)
	{
		this.type = type;
		this.numComponents = numComponents;
	}

	/**
	 * Only sRGB is known: the program's images are all packed RGB.
	 */
	public static ColorSpace getInstance(int colorspace)
	{
		if (colorspace != CS_sRGB)
			throw new IllegalArgumentException("Unknown color space");
		return SRGB;
	}

}
