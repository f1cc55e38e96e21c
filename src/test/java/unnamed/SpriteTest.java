package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Sprites drawn into the 2D rasterizer's target: placement by the trim offsets, transparency of
 * 0 pixels, the clip rectangle, the hover highlight, scaling, and a sprite as the target.
 */
public class SpriteTest
{
	static final int BG = 0x111111;

	static int[] raster(int width, int height)
	{
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, BG);
		SoftwareRasterizer2D.bindPixels(pixels, width, height);
		return pixels;
	}

	static Sprite sprite(int[] pixels, int width, int height, int xOffset, int yOffset)
	{
		Sprite sprite = new Sprite(pixels, width, height);
		sprite.xOffset = xOffset;
		sprite.yOffset = yOffset;
		sprite.maxWidth = width + xOffset;
		sprite.maxHeight = height + yOffset;
		return sprite;
	}

	@Test
	public void drawPlacesPixelsAtTheOffsetAndSkipsTransparentOnes()
	{
		int[] pixels = raster(8, 6);
		sprite(new int[] {0xff0000, 0, 0x00ff00, 0x0000ff, 0xffffff, 0}, 3, 2, 1, 1).draw(2, 1);

		int[] expected = new int[8 * 6];
		Arrays.fill(expected, BG);
		expected[2 * 8 + 3] = 0xff0000;
		expected[2 * 8 + 5] = 0x00ff00;
		expected[3 * 8 + 3] = 0x0000ff;
		expected[3 * 8 + 4] = 0xffffff;
		assertArrayEquals(expected, pixels);
	}

	@Test
	public void drawStaysInsideTheClip()
	{
		int[] pixels = raster(6, 4);
		SoftwareRasterizer2D.setClip(1, 1, 3, 3);
		int[] solid = new int[16];
		Arrays.fill(solid, 0xabcdef);
		sprite(solid, 4, 4, 0, 0).draw(-1, -1);

		for (int y = 0; y < 4; y++)
		{
			for (int x = 0; x < 6; x++)
			{
				boolean inside = x >= 1 && x < 3 && y >= 1 && y < 3;
				assertEquals("pixel " + x + "," + y, inside ? 0xabcdef : BG, pixels[y * 6 + x]);
			}
		}
	}

	@Test
	public void highlightMixesTheColourIntoDrawnPixelsOnly()
	{
		int[] pixels = raster(2, 1);
		sprite(new int[] {0xff0000, 0}, 2, 1, 0, 0).drawHighlighted(0, 0, 128, 0xffffff);

		assertEquals(0xff7f7f, pixels[0]);
		assertEquals(BG, pixels[1]);
	}

	@Test
	public void drawScaledStretchesEachPixel()
	{
		int[] pixels = raster(4, 4);
		sprite(new int[] {1, 2, 3, 4}, 2, 2, 0, 0).drawScaled(0, 0, 4, 4);

		assertArrayEquals(new int[] {1, 1, 2, 2, 1, 1, 2, 2, 3, 3, 4, 4, 3, 3, 4, 4}, pixels);
	}

	@Test
	public void aSpriteSetAsRasterReceivesTheRasterDraws()
	{
		Sprite target = new Sprite(3, 2);
		target.setRaster();
		SoftwareRasterizer2D.fillRect(1, 0, 2, 2, 0x123456);

		// fillRect writes opaque pixels (alpha byte set)
		int c = 0xff123456;
		assertArrayEquals(new int[] {0, c, c, 0, c, c}, target.pixels);
	}
}
