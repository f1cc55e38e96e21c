package unnamed;

import net.runelite.rs.api.RSSpritePixels;

/**
 * True-colour sprite: pixels holds width by height 0xRRGGBB values, 0 being transparent. They
 * form a trimmed area placed at (xOffset, yOffset) inside a maxWidth by maxHeight frame. The draw
 * methods write into the SoftwareRasterizer2D target within its clip rectangle; unqualified
 * width, height and pixels are the sprite's own.
 */
public final class Sprite extends SoftwareRasterizer2D implements RSSpritePixels
{
	public int[] pixels;
	public int width;
	public int height;
	public int xOffset;
	public int yOffset;
	public int maxWidth;
	public int maxHeight;

	public Sprite()
	{
	}

	public Sprite(int width, int height)
	{
		this(new int[width * height], width, height);
	}

	public Sprite(int[] pixels, int width, int height)
	{
		this.pixels = pixels;
		this.width = this.maxWidth = width;
		this.height = this.maxHeight = height;
		this.xOffset = this.yOffset = 0;
	}

	/**
	 * Makes this sprite the rasterizer's target, so that the raster calls that follow draw into it.
	 */
	public void setRaster()
	{
		SoftwareRasterizer2D.bindPixels(this.pixels, this.width, this.height);
	}

	/**
	 * Pads the trimmed pixels out to the full maxWidth by maxHeight frame, as
	 * SpriteImage.expandToOriginal does for indexed sprites; the offsets drop to zero because the
	 * padding now carries the placement.
	 */
	public void normalize()
	{
		if (this.width != this.maxWidth || this.height != this.maxHeight)
		{
			int[] expanded = new int[this.maxWidth * this.maxHeight];
			int srcIndex = 0;
			for (int row = 0; row < this.height; row++)
			{
				for (int column = 0; column < this.width; column++)
				{
					expanded[column + this.xOffset + (row + this.yOffset) * this.maxWidth] = this.pixels[srcIndex++];
				}
			}
			this.pixels = expanded;
			this.width = this.maxWidth;
			this.height = this.maxHeight;
			this.xOffset = 0;
			this.yOffset = 0;
		}
	}

	/**
	 * Copies rows of src into dst, leaving the pixels where src is 0; alpha 0 copies the colour,
	 * otherwise color is mixed in at alpha/256. pixel is a scratch value the callers pass as 0.
	 */
	static void copyPixels(int[] dst, int[] src, int pixel, int srcIndex, int destIndex, int width, int height, int destStep, int srcStep, int alpha, int color)
	{
		int keep = 256 - alpha;
		int rb = (color & 0xff00ff) * alpha;
		int g = (color & 0xff00) * alpha;
		for (int row = -height; row < 0; row++)
		{
			for (int col = -width; col < 0; col++)
			{
				pixel = src[srcIndex++];
				if (pixel != 0)
				{
					dst[destIndex] = alpha == 0 ? pixel
						: ((pixel & 0xff00ff) * keep + rb & 0xff00ff00 | (pixel & 0xff00) * keep + g & 0xff0000) >>> 8;
				}
				destIndex++;
			}
			destIndex += destStep;
			srcIndex += srcStep;
		}
	}

	/**
	 * Draws at (x, y) shifted by the trim offsets, clipped; 0 pixels are transparent.
	 */
	public void draw(int x, int y)
	{
		drawHighlighted(x, y, 0, 0);
	}

	/**
	 * As draw, with color mixed into every drawn pixel at alpha/256 (the hover highlight).
	 */
	public void drawHighlighted(int x, int y, int alpha, int color)
	{
		LinkedListIterator.drawClipped(this, x, y, alpha, color);
	}

	/**
	 * Draws every pixel at (x, y) shifted by the trim offsets, clipped, transparent ones included.
	 */
	public void drawOpaque(int x, int y)
	{
		x += this.xOffset;
		y += this.yOffset;
		int x0 = Math.max(x, SoftwareRasterizer2D.clipLeft);
		int x1 = Math.min(x + this.width, SoftwareRasterizer2D.clipRight);
		int y0 = Math.max(y, SoftwareRasterizer2D.clipTop);
		int y1 = Math.min(y + this.height, SoftwareRasterizer2D.clipBottom);
		if (x1 <= x0)
		{
			return;
		}
		for (int row = y0; row < y1; row++)
		{
			System.arraycopy(this.pixels, (row - y) * this.width + x0 - x, SoftwareRasterizer2D.pixels, row * SoftwareRasterizer2D.width + x0, x1 - x0);
		}
	}

	/**
	 * Draws the whole maxWidth by maxHeight frame scaled to drawWidth by drawHeight at (x, y),
	 * clipped; 0 pixels are transparent.
	 */
	public void drawScaled(int x, int y, int drawWidth, int drawHeight)
	{
		drawScaledAlpha(x, y, drawWidth, drawHeight, 256);
	}

	/**
	 * As drawScaled, each pixel mixed over the raster at alpha/256.
	 */
	public void drawScaledAlpha(int x, int y, int drawWidth, int drawHeight, int alpha)
	{
		if (drawWidth <= 0 || drawHeight <= 0 || this.maxWidth <= 0 || this.maxHeight <= 0)
		{
			return;
		}
		// 16.16 source step per raster pixel, and the trimmed area's place in raster pixels
		int stepX = (this.maxWidth << 16) / drawWidth;
		int stepY = (this.maxHeight << 16) / drawHeight;
		int left = x + (this.xOffset * drawWidth + this.maxWidth - 1) / this.maxWidth;
		int top = y + (this.yOffset * drawHeight + this.maxHeight - 1) / this.maxHeight;
		int right = x + (this.xOffset + this.width) * drawWidth / this.maxWidth;
		int bottom = y + (this.yOffset + this.height) * drawHeight / this.maxHeight;
		int x0 = Math.max(left, SoftwareRasterizer2D.clipLeft);
		int x1 = Math.min(right, SoftwareRasterizer2D.clipRight);
		int y0 = Math.max(top, SoftwareRasterizer2D.clipTop);
		int y1 = Math.min(bottom, SoftwareRasterizer2D.clipBottom);
		for (int row = y0; row < y1; row++)
		{
			int sy = Math.min(((row - y) * stepY >> 16) - this.yOffset, this.height - 1);
			if (sy < 0)
			{
				continue;
			}
			int dest = row * SoftwareRasterizer2D.width;
			for (int col = x0; col < x1; col++)
			{
				int sx = Math.min(((col - x) * stepX >> 16) - this.xOffset, this.width - 1);
				int pixel = sx < 0 ? 0 : this.pixels[sy * this.width + sx];
				if (pixel != 0)
				{
					int under = SoftwareRasterizer2D.pixels[dest + col];
					SoftwareRasterizer2D.pixels[dest + col] = alpha >= 256 ? pixel
						: ((pixel & 0xff00ff) * alpha + (under & 0xff00ff) * (256 - alpha) & 0xff00ff00 | (pixel & 0xff00) * alpha + (under & 0xff00) * (256 - alpha) & 0xff0000) >>> 8;
				}
			}
		}
	}

	/**
	 * As draw, each pixel mixed over the raster at alpha/256.
	 */
	static void drawAlpha(Sprite sprite, int x, int y, int alpha)
	{
		sprite.drawScaledAlpha(x, y, sprite.maxWidth, sprite.maxHeight, alpha);
	}

	/**
	 * Draws at (x, y) relative to a mask placed at (maskX, maskY) on the raster: only the pixels
	 * on a mask row's span (row r covers starts[r] to starts[r] + spans[r]) and inside the mask's
	 * maskWidth by maskHeight are drawn, 0 pixels staying transparent.
	 */
	public void drawClipped(int x, int y, int maskX, int maskY, int maskWidth, int maskHeight, int[] starts, int[] spans)
	{
		for (int row = 0; row < this.height; row++)
		{
			int my = y + this.yOffset + row;
			if (my < 0 || my >= maskHeight || my >= starts.length)
			{
				continue;
			}
			int screenY = maskY + my;
			if (screenY < SoftwareRasterizer2D.clipTop || screenY >= SoftwareRasterizer2D.clipBottom)
			{
				continue;
			}
			int from = Math.max(starts[my], 0);
			int to = Math.min(starts[my] + spans[my], maskWidth);
			for (int col = 0; col < this.width; col++)
			{
				int mx = x + this.xOffset + col;
				int screenX = maskX + mx;
				int pixel = this.pixels[row * this.width + col];
				if (pixel != 0 && mx >= from && mx < to && screenX >= SoftwareRasterizer2D.clipLeft && screenX < SoftwareRasterizer2D.clipRight)
				{
					SoftwareRasterizer2D.pixels[screenY * SoftwareRasterizer2D.width + screenX] = pixel;
				}
			}
		}
	}

	/**
	 * Draws into the box at (x, y) of width by height, rotated by angle (radians) about the
	 * point (anchorX, anchorY) of the box and scaled by zoom/256; 0 pixels are transparent.
	 */
	public void drawRotated(int x, int y, int width, int height, int anchorX, int anchorY, float angle, int zoom)
	{
		if (zoom <= 0)
		{
			return;
		}
		double cos = Math.cos(angle) * 256.0 / zoom;
		double sin = Math.sin(angle) * 256.0 / zoom;
		// the sprite's own anchor: its centre as the box's anchor is the box's
		double centreX = this.maxWidth / 2.0;
		double centreY = this.maxHeight / 2.0;
		int x0 = Math.max(x, SoftwareRasterizer2D.clipLeft);
		int x1 = Math.min(x + width, SoftwareRasterizer2D.clipRight);
		int y0 = Math.max(y, SoftwareRasterizer2D.clipTop);
		int y1 = Math.min(y + height, SoftwareRasterizer2D.clipBottom);
		for (int py = y0; py < y1; py++)
		{
			for (int px = x0; px < x1; px++)
			{
				double dx = px + 0.5 - x - anchorX;
				double dy = py + 0.5 - y - anchorY;
				int sx = (int) Math.floor(dx * cos + dy * sin + centreX) - this.xOffset;
				int sy = (int) Math.floor(dy * cos - dx * sin + centreY) - this.yOffset;
				if (sx >= 0 && sy >= 0 && sx < this.width && sy < this.height)
				{
					int pixel = this.pixels[sy * this.width + sx];
					if (pixel != 0)
					{
						SoftwareRasterizer2D.pixels[py * SoftwareRasterizer2D.width + px] = pixel;
					}
				}
			}
		}
	}

	/**
	 * Draws the sprite centred on (x, y), turned by angle (2048ths of a turn) and scaled by
	 * scale/4096, so 4096 keeps its size.
	 */
	public void drawRotated(int x, int y, int angle, int scale)
	{
		int zoom = scale >> 4;
		if (zoom <= 0)
		{
			return;
		}
		int side = (int) Math.ceil(Math.sqrt((double) this.maxWidth * this.maxWidth + (double) this.maxHeight * this.maxHeight) * scale / 4096.0) + 2;
		this.drawRotated(x - side / 2, y - side / 2, side, side, side / 2, side / 2, (float) ((angle & 2047) * Math.PI / 1024.0), zoom);
	}

	/**
	 * drawRotated with the angle in 2048ths of a turn, drawn only on the mask's rows: row r of the
	 * box covers starts[r] to starts[r] + lengths[r] (the minimap compass).
	 */
	public void drawRotated(int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int[] starts, int[] lengths)
	{
		if (zoom <= 0)
		{
			return;
		}
		double theta = (angle & 2047) / 2048.0 * 2.0 * Math.PI;
		double cos = Math.cos(theta) * 256.0 / zoom;
		double sin = Math.sin(theta) * 256.0 / zoom;
		for (int row = 0; row < height && row < starts.length; row++)
		{
			int py = y + row;
			if (py < SoftwareRasterizer2D.clipTop || py >= SoftwareRasterizer2D.clipBottom)
			{
				continue;
			}
			int from = Math.max(x + Math.max(starts[row], 0), SoftwareRasterizer2D.clipLeft);
			int to = Math.min(x + Math.min(starts[row] + lengths[row], width), SoftwareRasterizer2D.clipRight);
			for (int px = from; px < to; px++)
			{
				double dx = px + 0.5 - x - anchorX;
				double dy = py + 0.5 - y - anchorY;
				int sx = (int) Math.floor(dx * cos + dy * sin + this.maxWidth / 2.0) - this.xOffset;
				int sy = (int) Math.floor(dy * cos - dx * sin + this.maxHeight / 2.0) - this.yOffset;
				if (sx >= 0 && sy >= 0 && sx < this.width && sy < this.height && this.pixels[sy * this.width + sx] != 0)
				{
					SoftwareRasterizer2D.pixels[py * SoftwareRasterizer2D.width + px] = this.pixels[sy * this.width + sx];
				}
			}
		}
	}

	/**
	 * Gives every transparent pixel that touches a drawn one (left, right, above or below) the
	 * colour, so the sprite gets a one-pixel outline.
	 */
	static void blendSprite(Sprite sprite, int colour)
	{
		int w = sprite.width;
		int h = sprite.height;
		int[] outlined = new int[w * h];
		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				int i = y * w + x;
				int pixel = sprite.pixels[i];
				if (pixel == 0 && (x > 0 && sprite.pixels[i - 1] != 0 || x < w - 1 && sprite.pixels[i + 1] != 0
					|| y > 0 && sprite.pixels[i - w] != 0 || y < h - 1 && sprite.pixels[i + w] != 0))
				{
					pixel = colour;
				}
				outlined[i] = pixel;
			}
		}
		sprite.pixels = outlined;
	}

	/**
	 * Drops a shadow of the colour down and to the right: a transparent pixel whose upper-left
	 * neighbour is drawn takes the colour.
	 */
	public void recolour(int colour)
	{
		for (int y = this.height - 1; y > 0; y--)
		{
			for (int x = this.width - 1; x > 0; x--)
			{
				int i = y * this.width + x;
				if (this.pixels[i] == 0 && this.pixels[i - 1 - this.width] != 0)
				{
					this.pixels[i] = colour;
				}
			}
		}
	}

	/**
	 * A sprite of the same size and place with its own copy of the pixels.
	 */
	public Sprite copy()
	{
		Sprite copy = new Sprite(this.pixels.clone(), this.width, this.height);
		copy.xOffset = this.xOffset;
		copy.yOffset = this.yOffset;
		copy.maxWidth = this.maxWidth;
		copy.maxHeight = this.maxHeight;
		return copy;
	}

	public int[] getPixels()
	{
		return this.pixels;
	}

	public int getWidth()
	{
		return this.width;
	}

	public int getHeight()
	{
		return this.height;
	}

	public int getMaxWidth()
	{
		return this.maxWidth;
	}

	public int getMaxHeight()
	{
		return this.maxHeight;
	}

	public int getOffsetX()
	{
		return this.xOffset;
	}

	public int getOffsetY()
	{
		return this.yOffset;
	}
}
