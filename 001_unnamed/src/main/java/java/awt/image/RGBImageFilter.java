package java.awt.image;

/**
 * An image filter that maps each pixel through filterRGB, in the default ARGB model.
 */
public abstract class RGBImageFilter extends ImageFilter
{
	protected boolean canFilterIndexColorModel;

	public abstract int filterRGB(int x, int y, int rgb);

	public void filterRGBPixels(int x, int y, int w, int h, int[] pixels, int off, int scansize)
	{
		for (int row = 0; row < h; row++)
		{
			int index = off + row * scansize;
			for (int col = 0; col < w; col++, index++)
				pixels[index] = filterRGB(x + col, y + row, pixels[index]);
		}
		consumer.setPixels(x, y, w, h, ColorModel.getRGBdefault(), pixels, off, scansize);
	}

	@Override
	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize)
	{
		int[] rgb = new int[w * h];
		for (int row = 0; row < h; row++)
			for (int col = 0; col < w; col++)
				rgb[row * w + col] = model.getRGB(pixels[off + row * scansize + col]);
		filterRGBPixels(x, y, w, h, rgb, 0, w);
	}

	@Override
	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize)
	{
		int[] rgb = new int[w * h];
		for (int row = 0; row < h; row++)
			for (int col = 0; col < w; col++)
				rgb[row * w + col] = model.getRGB(pixels[off + row * scansize + col] & 0xff);
		filterRGBPixels(x, y, w, h, rgb, 0, w);
	}
}
