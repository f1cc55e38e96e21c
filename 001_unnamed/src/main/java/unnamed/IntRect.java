package unnamed;

/**
 * Axis-aligned rectangle: x and y of its top-left corner, width and height. Used as a plain size
 * (the canvas dimensions), as clip and kernel windows, and as pooled tile bounds that are
 * released after use. The four fields are kept encoded: x times -905566715 (read times
 * 597472973), y times -1276439883 (read times -587150435), width times -1940991891 (read times
 * 1305327973) and height times -350997621 (read times -939172829).
 */
public class IntRect
{
	/**
	 * Free list of released rectangles; poolCapacity is kept times -1402761739.
	 */
	public static int poolCapacity;
	public static IntRect[] pool;
	public static int poolCount;

	public int x;
	public int y;
	public int width;
	public int height;

	public IntRect(int width, int height)
	{
		this(0, 0, width, height);
	}

	public IntRect(int x, int y, int width, int height)
	{
		setPosition(x, y, (byte) 0);
		setSize(width, height, 0);
	}

	public void setSize(int width, int height, int guard)
	{
		this.width = width * -1940991891;
		this.height = height * -350997621;
	}

	public void setPosition(int x, int y, byte guard)
	{
		this.x = x * -905566715;
		this.y = y * -1276439883;
	}

	/**
	 * Stores in out the part of this rectangle that lies inside clip, in the same coordinates; no
	 * overlap gives width or height 0. Example: 10x10 at (-4, 2) inside 100x100 at (0, 0) gives
	 * 6x10 at (0, 2).
	 */
	public void intersect(IntRect clip, IntRect out, byte guard)
	{
		int left = Math.max(this.x * 597472973, clip.x * 597472973);
		int top = Math.max(this.y * -587150435, clip.y * -587150435);
		int right = Math.min(this.x * 597472973 + this.width * 1305327973, clip.x * 597472973 + clip.width * 1305327973);
		int bottom = Math.min(this.y * -587150435 + this.height * -939172829, clip.y * -587150435 + clip.height * -939172829);
		out.setPosition(left, top, guard);
		out.setSize(Math.max(0, right - left), Math.max(0, bottom - top), 0);
	}

	/**
	 * True when the two rectangles share some area; touching edges do not count.
	 */
	public boolean intersects(IntRect other, int guard)
	{
		int left = this.x * 597472973;
		int top = this.y * -587150435;
		int otherLeft = other.x * 597472973;
		int otherTop = other.y * -587150435;
		return left < otherLeft + other.width * 1305327973 && otherLeft < left + this.width * 1305327973
			&& top < otherTop + other.height * -939172829 && otherTop < top + this.height * -939172829;
	}

	/**
	 * True when the point lies inside this rectangle; the right and bottom edges are outside, as in
	 * intersects.
	 */
	public boolean contains(int px, int py, byte guard)
	{
		int left = this.x * 597472973;
		int top = this.y * -587150435;
		return px >= left && px < left + this.width * 1305327973 && py >= top && py < top + this.height * -939172829;
	}

	/**
	 * Returns this rectangle to the free list while it has room; a full list drops it.
	 */
	public void release(int guard)
	{
		synchronized (IntRect.class)
		{
			if (pool != null && poolCount < poolCapacity * -1338182051)
			{
				pool[poolCount++] = this;
			}
		}
	}
}
