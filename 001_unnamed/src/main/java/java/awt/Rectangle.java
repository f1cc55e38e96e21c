package java.awt;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class Rectangle extends Rectangle2D implements Shape, Serializable
{
	private static final long serialVersionUID = -4345857070255674764L;

	public int x;

	public int y;

	public int width;

	public int height;

	public Rectangle()
	{
	}

	public Rectangle(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Rectangle(Rectangle r)
	{
		this(r.x, r.y, r.width, r.height);
	}

	@Override
	public double getX()
	{
		return x;
	}

	@Override
	public double getY()
	{
		return y;
	}

	@Override
	public double getWidth()
	{
		return width;
	}

	@Override
	public double getHeight()
	{
		return height;
	}

	@Override
	public Rectangle getBounds()
	{
		return new Rectangle(x, y, width, height);
	}

	public void setBounds(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public boolean contains(int px, int py)
	{
		return width > 0 && height > 0 && px >= x && py >= y && px < x + width && py < y + height;
	}

	public boolean intersects(Rectangle r)
	{
		return r.width > 0 && r.height > 0 && width > 0 && height > 0
			&& r.x < x + width && r.y < y + height && r.x + r.width > x && r.y + r.height > y;
	}

	/**
	 * The overlap of the two rectangles; an empty overlap has a zero or negative width or height.
	 */
	public Rectangle intersection(Rectangle r)
	{
		int x1 = Math.max(x, r.x);
		int y1 = Math.max(y, r.y);
		int x2 = Math.min(x + width, r.x + r.width);
		int y2 = Math.min(y + height, r.y + r.height);
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	@Override
	public boolean isEmpty()
	{
		return width <= 0 || height <= 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Rectangle))
			return false;
		Rectangle r = (Rectangle) obj;
		return r.x == x && r.y == y && r.width == width && r.height == height;
	}

	@Override
	public int hashCode()
	{
		return ((x * 31 + y) * 31 + width) * 31 + height;
	}

	@Override
	public String toString()
	{
		return getClass().getName() + "[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height + "]";
	}
}
