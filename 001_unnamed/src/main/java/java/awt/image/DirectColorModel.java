package java.awt.image;

import java.awt.color.ColorSpace;

/**
 * Pixels with red, green, blue and optional alpha as bit fields of one int.
 */
public class DirectColorModel extends ColorModel
{
	private final int[] masks;

	private final int[] shifts;

	public DirectColorModel(int bits, int rmask, int gmask, int bmask)
	{
		this(bits, rmask, gmask, bmask, 0);
	}

	public DirectColorModel(int bits, int rmask, int gmask, int bmask, int amask)
	{
		this(ColorSpace.getInstance(ColorSpace.CS_sRGB), bits, rmask, gmask, bmask, amask, false, DataBuffer.TYPE_INT);
	}

	public DirectColorModel(ColorSpace space, int bits, int rmask, int gmask, int bmask, int amask, boolean isAlphaPremultiplied, int transferType)
	{
		super(bits, amask != 0, amask != 0 && isAlphaPremultiplied, transferType);
		masks = new int[] { rmask, gmask, bmask, amask };
		shifts = new int[4];
		for (int i = 0; i < 4; i++)
			shifts[i] = masks[i] == 0 ? 0 : Integer.numberOfTrailingZeros(masks[i]);
	}

	private int component(int pixel, int index)
	{
		int mask = masks[index];
		if (mask == 0)
			return index == 3 ? 255 : 0;
		int value = (pixel & mask) >>> shifts[index];
		int max = mask >>> shifts[index];
		return max == 255 ? value : value * 255 / max;
	}

	/**
	 * The pixel as non-premultiplied 0xAARRGGBB; with no alpha mask it is opaque, and a colour
	 * with no mask is 0.
	 */
	@Override
	public int getRGB(int pixel)
	{
		int a = component(pixel, 3);
		int r = component(pixel, 0);
		int g = component(pixel, 1);
		int b = component(pixel, 2);
		if (premultiplied && a != 0 && a != 255)
		{
			r = Math.min(255, r * 255 / a);
			g = Math.min(255, g * 255 / a);
			b = Math.min(255, b * 255 / a);
		}
		return a << 24 | r << 16 | g << 8 | b;
	}
}
