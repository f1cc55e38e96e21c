package java.awt.image;

import java.awt.Transparency;

/**
 * How an int pixel maps to ARGB. The program's images are all packed ints, so the one concrete
 * model is DirectColorModel.
 */
public abstract class ColorModel implements Transparency
{
	private static ColorModel rgbDefault;

	protected int pixel_bits;

	protected int transferType;

	final boolean hasAlpha;

	final boolean premultiplied;

	protected ColorModel(int bits, boolean hasAlpha, boolean premultiplied, int transferType)
	{
		this.pixel_bits = bits;
		this.hasAlpha = hasAlpha;
		this.premultiplied = premultiplied;
		this.transferType = transferType;
	}

	public static ColorModel getRGBdefault()
	{
		if (rgbDefault == null)
			rgbDefault = new DirectColorModel(32, 0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000);
		return rgbDefault;
	}

	public final boolean hasAlpha()
	{
		return hasAlpha;
	}

	public final boolean isAlphaPremultiplied()
	{
		return premultiplied;
	}

	@Override
	public int getTransparency()
	{
		return hasAlpha ? TRANSLUCENT : OPAQUE;
	}

	public abstract int getRGB(int pixel);

	public SampleModel createCompatibleSampleModel(int w, int h)
	{
		return new SampleModel(transferType, w, h);
	}
}
