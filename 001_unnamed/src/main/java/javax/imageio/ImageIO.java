package javax.imageio;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jetbrains.skia.Bitmap;
import org.jetbrains.skia.ColorAlphaType;
import org.jetbrains.skia.ColorType;
import org.jetbrains.skia.Image;
import org.jetbrains.skia.ImageInfo;

/**
 * Reads encoded images (PNG, JPEG, GIF, BMP, WebP) into ARGB BufferedImages, handing the
 * decoding on to Skia (skiko).
 */
public final class ImageIO
{
	private ImageIO()
	{
	}

	/**
	 * Decoding works in memory here, so there is no disk cache to switch.
	 */
	public static void setUseCache(boolean useCache)
	{
	}

	/**
	 * Null when the data is not an image that can be decoded.
	 */
	public static BufferedImage read(InputStream input) throws IOException
	{
		if (input == null)
			throw new IllegalArgumentException("input == null!");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = input.read(chunk)) != -1; )
			out.write(chunk, 0, n);
		return decode(out.toByteArray());
	}

	public static BufferedImage read(File input) throws IOException
	{
		if (input == null)
			throw new IllegalArgumentException("input == null!");
		if (!input.canRead())
			throw new IOException("Can't read input file!");
		try (InputStream in = new FileInputStream(input))
		{
			return read(in);
		}
	}

	public static BufferedImage read(URL input) throws IOException
	{
		if (input == null)
			throw new IllegalArgumentException("input == null!");
		try (InputStream in = input.openStream())
		{
			return read(in);
		}
	}

	private static BufferedImage decode(byte[] data)
	{
		Image image;
		try
		{
			image = Image.Companion.makeFromEncoded(data);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
		try (Image decoded = image; Bitmap bitmap = Bitmap.Companion.makeFromImage(decoded))
		{
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			if (width <= 0 || height <= 0)
				return null;
			// BGRA bytes read as little-endian ints are 0xAARRGGBB.
			ImageInfo info = new ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL);
			byte[] bytes = bitmap.readPixels(info, width * 4, 0, 0);
			if (bytes == null)
				return null;
			BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(result.backingArray());
			return result;
		}
	}
}
