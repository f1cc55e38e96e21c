package unnamed;

import java.util.BitSet;

/**
 * One 2D raster kept as an object (SoftwareRasterizer2D holds the raster being drawn into as
 * statics): its pixels, where it sits, its size, clip rectangle and centre, its row and column
 * masks, and a grid of flag bits over it, addressed x * xStride + y * yStride + z * zStride + sub.
 */
public class Canvas2
{
	public int[] pixels;
	public int originX;
	public int originY;
	public int width;
	public int height;
	public int clipLeft;
	public int clipTop;
	public int clipRight;
	public int clipBottom;
	public int centerX;
	public int centerY;
	public BitSet rowMask = new BitSet();
	public BitSet columnMask = new BitSet();
	/** The flag bits a rectangle is tested against (RestCall.testFlags). */
	public BitSet flags = new BitSet();
	public int xStride = 1;
	public int yStride;
	public int zStride;

	/** Points this raster at new pixels and resets the clip to the whole of it. */
	public void setRaster(int[] pixels, int originX, int originY, int width, int height)
	{
		FontRef.resetRasterState(this, pixels, originX, originY, width, height);
		this.yStride = width;
		this.zStride = width * height;
	}

	/** Sets the clip rectangle, kept inside the raster. */
	public void setClip(int left, int top, int right, int bottom)
	{
		this.clipLeft = Math.max(left, 0);
		this.clipTop = Math.max(top, 0);
		this.clipRight = Math.min(right, this.width);
		this.clipBottom = Math.min(bottom, this.height);
	}

	/** True when any bit of the rectangle (x, y, width, height) is set in bits. */
	public boolean checkFlags(BitSet bits, int x, int y, int width, int height)
	{
		for (int row = y; row < y + height; row++)
		{
			int start = x * this.xStride + row * this.yStride;
			int next = bits.nextSetBit(start);
			if (next >= 0 && next < start + width * this.xStride)
			{
				return true;
			}
		}
		return false;
	}

	/** Sets the bit at (x, y, z, sub) of bits. */
	public void fillBits(BitSet bits, int x, int y, int z, int sub)
	{
		bits.set(x * this.xStride + y * this.yStride + z * this.zStride + sub);
	}
}
