package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FontTest
{
	static final int WIDTH = 100;
	static final int HEIGHT = 40;

	/** 'I' and '<' are 2 by 4 blocks of ink one pixel in, advance 4; every other glyph is empty. */
	static ClippedFont font()
	{
		byte[] advances = new byte[256];
		int[] offX = new int[256];
		int[] offY = new int[256];
		int[] widths = new int[256];
		int[] heights = new int[256];
		byte[][] pixels = new byte[256][];
		for (char c : new char[] {'I', '<'})
		{
			advances[c] = 4;
			offX[c] = 1;
			widths[c] = 2;
			heights[c] = 4;
			pixels[c] = new byte[] {1, 1, 1, 1, 1, 1, 1, 1};
		}
		advances[' '] = 3;
		return new ClippedFont(advances, offX, offY, widths, heights, null, pixels);
	}

	static int[] raster()
	{
		int[] pixels = new int[WIDTH * HEIGHT];
		SoftwareRasterizer2D.bindPixels(pixels, WIDTH, HEIGHT);
		return pixels;
	}

	/** {minX, maxX, minY, maxY} of the pixels holding color, or {-1, ...} when none does. */
	static int[] bounds(int[] pixels, int color)
	{
		int[] b = {-1, -1, -1, -1};
		for (int i = 0; i < pixels.length; i++)
		{
			if (pixels[i] == color)
			{
				int x = i % WIDTH;
				int y = i / WIDTH;
				b[0] = b[0] < 0 ? x : Math.min(b[0], x);
				b[1] = Math.max(b[1], x);
				b[2] = b[2] < 0 ? y : Math.min(b[2], y);
				b[3] = Math.max(b[3], y);
			}
		}
		return b;
	}

	@Test
	public void centredTextLandsCentredOnTheBaseline()
	{
		ClippedFont font = font();
		int[] pixels = raster();
		font.drawCentered("II", 50, 20, 0xffffff, 0x000001);
		int[] ink = bounds(pixels, 0xffffff);
		// 8 wide from x 46: ink at 47..48 and 51..52, standing on baseline 20.
		assertEquals(47, ink[0]);
		assertEquals(52, ink[1]);
		assertEquals(50, (ink[0] + ink[1] + 1) / 2);
		assertEquals(16, ink[2]);
		assertEquals(19, ink[3]);
		// The shadow sits one pixel down and right, under the ink.
		assertEquals(53, bounds(pixels, 0x000001)[1]);
		assertEquals(20, bounds(pixels, 0x000001)[3]);
	}

	@Test
	public void tagsColourAndEscapeAndTakeNoRoom()
	{
		ClippedFont font = font();
		String text = "<col=ff0000>I</col>I" + FontBase.escapeTags("<");
		assertEquals(12, font.stringWidth(text));
		int[] pixels = raster();
		font.draw(text, 0, 10, 0x00ff00, -1);
		assertEquals(1, bounds(pixels, 0xff0000)[0]);
		assertEquals(2, bounds(pixels, 0xff0000)[1]);
		assertEquals(5, bounds(pixels, 0x00ff00)[0]);
		// The escaped bracket is drawn as its glyph.
		assertEquals(10, bounds(pixels, 0x00ff00)[1]);
	}

	@Test
	public void linesWrapAtSpacesAndBreaksAndCentreInTheBox()
	{
		ClippedFont font = font();
		String[] lines = new String[4];
		assertEquals(3, font.splitLines("II II<br>I", new int[] {10}, lines));
		assertEquals("II", lines[0]);
		assertEquals("II", lines[1]);
		assertEquals("I", lines[2]);
		int[] pixels = raster();
		// Two lines 8 wide and 4 high in a 12 by 20 box at (10, 10): centred, they start at
		// x 12 and the block spans y 16..23.
		assertEquals(2, font.drawLines("II II", 10, 10, 12, 20, 0xffffff, -1, 1, 1, 0));
		int[] ink = bounds(pixels, 0xffffff);
		assertEquals(13, ink[0]);
		assertEquals(18, ink[1]);
		assertEquals(16, ink[2]);
		assertEquals(23, ink[3]);
	}

	@Test
	public void glyphsAreClippedToTheClipRectangle()
	{
		ClippedFont font = font();
		int[] pixels = raster();
		SoftwareRasterizer2D.setClip(0, 0, 48, HEIGHT);
		font.drawCentered("II", 50, 20, 0xffffff, -1);
		assertEquals(47, bounds(pixels, 0xffffff)[1]);
		// The first glyph straddles the left edge: only its column at x 0 is drawn.
		font.drawCentered("II", 2, 20, 0xffffff, -1);
		assertEquals(0, bounds(pixels, 0xffffff)[0]);
	}
}
