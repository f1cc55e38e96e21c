package java.awt.image;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.PixelGraphics;
import java.awt.Transparency;
import java.util.Hashtable;

/**
 * An image held as one int per pixel, row after row. Types with alpha keep 0xAARRGGBB (the
 * _PRE type premultiplied); the other types keep 0xRRGGBB and read as opaque.
 */
public class BufferedImage extends Image implements Transparency
{
	public static final int TYPE_CUSTOM = 0;

	public static final int TYPE_INT_RGB = 1;

	public static final int TYPE_INT_ARGB = 2;

	public static final int TYPE_INT_ARGB_PRE = 3;

	public static final int TYPE_INT_BGR = 4;

	public static final int TYPE_3BYTE_BGR = 5;

	public static final int TYPE_4BYTE_ABGR = 6;

	public static final int TYPE_4BYTE_ABGR_PRE = 7;

	public static final int TYPE_BYTE_GRAY = 10;

	private final int width;

	private final int height;

	private final int type;

	private final int[] pixels;

	private final ColorModel colorModel;

	private final WritableRaster raster;

	public BufferedImage(int width, int height, int imageType)
	{
		if (width <= 0 || height <= 0)
			throw new IllegalArgumentException("Width (" + width + ") and height (" + height + ") cannot be <= 0");
		this.width = width;
		this.height = height;
		this.type = imageType;
		this.pixels = new int[width * height];
		boolean alpha = imageType == TYPE_INT_ARGB || imageType == TYPE_INT_ARGB_PRE || imageType == TYPE_4BYTE_ABGR || imageType == TYPE_4BYTE_ABGR_PRE;
		boolean pre = imageType == TYPE_INT_ARGB_PRE || imageType == TYPE_4BYTE_ABGR_PRE;
		this.colorModel = alpha
			? new DirectColorModel(java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB), 32, 0xff0000, 0xff00, 0xff, 0xff000000, pre, DataBuffer.TYPE_INT)
			: new DirectColorModel(24, 0xff0000, 0xff00, 0xff);
		this.raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(width, height), new DataBufferInt(pixels, pixels.length), null);
	}

	/**
	 * An image over the raster's own int array: writes to that array show in the image.
	 */
	public BufferedImage(ColorModel cm, WritableRaster raster, boolean isRasterPremultiplied, Hashtable<?, ?> properties)
	{
		this.width = raster.getWidth();
		this.height = raster.getHeight();
		this.colorModel = cm;
		this.raster = raster;
		this.pixels = ((DataBufferInt) raster.getDataBuffer()).getData();
		this.type = !cm.hasAlpha() ? TYPE_INT_RGB : cm.isAlphaPremultiplied() ? TYPE_INT_ARGB_PRE : TYPE_INT_ARGB;
	}

	/**
	 * The pixel array itself, width * height ints from index 0 (see the class comment for the
	 * layout).
	 */
	public int[] backingArray()
	{
		return pixels;
	}

	public int getType()
	{
		return type;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	@Override
	public int getWidth(ImageObserver observer)
	{
		return width;
	}

	@Override
	public int getHeight(ImageObserver observer)
	{
		return height;
	}

	public ColorModel getColorModel()
	{
		return colorModel;
	}

	@Override
	public int getTransparency()
	{
		return colorModel.getTransparency();
	}

	/**
	 * The stored pixel converted to non-premultiplied 0xAARRGGBB.
	 */
	public int toARGB(int pixel)
	{
		if (!colorModel.hasAlpha)
			return 0xff000000 | pixel;
		if (!colorModel.premultiplied)
			return pixel;
		int a = pixel >>> 24;
		if (a == 255 || a == 0)
			return pixel;
		int r = Math.min(255, (pixel >> 16 & 0xff) * 255 / a);
		int g = Math.min(255, (pixel >> 8 & 0xff) * 255 / a);
		int b = Math.min(255, (pixel & 0xff) * 255 / a);
		return a << 24 | r << 16 | g << 8 | b;
	}

	/**
	 * A non-premultiplied 0xAARRGGBB value in this image's storage form.
	 */
	public int fromARGB(int argb)
	{
		if (!colorModel.hasAlpha)
			return argb & 0xffffff;
		if (!colorModel.premultiplied)
			return argb;
		int a = argb >>> 24;
		if (a == 255)
			return argb;
		int r = (argb >> 16 & 0xff) * a / 255;
		int g = (argb >> 8 & 0xff) * a / 255;
		int b = (argb & 0xff) * a / 255;
		return a << 24 | r << 16 | g << 8 | b;
	}

	public int getRGB(int x, int y)
	{
		if (x < 0 || y < 0 || x >= width || y >= height)
			throw new ArrayIndexOutOfBoundsException("Coordinate out of bounds!");
		return toARGB(pixels[y * width + x]);
	}

	/**
	 * Pixel (x+i, y+j) goes to rgbArray[offset + j*scansize + i]; a null array is allocated.
	 */
	public int[] getRGB(int x, int y, int w, int h, int[] rgbArray, int offset, int scansize)
	{
		if (rgbArray == null)
			rgbArray = new int[offset + h * scansize];
		for (int j = 0; j < h; j++)
			for (int i = 0; i < w; i++)
				rgbArray[offset + j * scansize + i] = getRGB(x + i, y + j);
		return rgbArray;
	}

	public Graphics2D createGraphics()
	{
		return new PixelGraphics(this);
	}

	@Override
	public Graphics getGraphics()
	{
		return createGraphics();
	}
}
