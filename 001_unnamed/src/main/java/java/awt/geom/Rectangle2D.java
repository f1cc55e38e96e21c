package java.awt.geom;

import java.awt.Rectangle;
import java.awt.Shape;
import java.io.Serializable;

public abstract class Rectangle2D implements Shape, Cloneable
{
	public static class Float extends Rectangle2D implements Serializable
	{
		private static final long serialVersionUID = 3798716824173675777L;

		public float x;

		public float y;

		public float width;

		public float height;

		public Float()
		{
		}

		public Float(float x, float y, float width, float height)
		{
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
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
	}

	public static class Double extends Rectangle2D implements Serializable
	{
		private static final long serialVersionUID = 7771313791441850493L;

		public double x;

		public double y;

		public double width;

		public double height;

		public Double()
		{
		}

		public Double(double x, double y, double width, double height)
		{
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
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
	}

	protected Rectangle2D()
	{
	}

	public abstract double getX();

	public abstract double getY();

	public abstract double getWidth();

	public abstract double getHeight();

	public boolean isEmpty()
	{
		return getWidth() <= 0 || getHeight() <= 0;
	}

	@Override
	public boolean contains(double px, double py)
	{
		double x = getX();
		double y = getY();
		return px >= x && py >= y && px < x + getWidth() && py < y + getHeight();
	}

	@Override
	public boolean contains(double px, double py, double w, double h)
	{
		if (isEmpty() || w <= 0 || h <= 0)
			return false;
		double x = getX();
		double y = getY();
		return px >= x && py >= y && px + w <= x + getWidth() && py + h <= y + getHeight();
	}

	@Override
	public boolean intersects(double px, double py, double w, double h)
	{
		if (isEmpty() || w <= 0 || h <= 0)
			return false;
		double x = getX();
		double y = getY();
		return px + w > x && py + h > y && px < x + getWidth() && py < y + getHeight();
	}

	@Override
	public Rectangle getBounds()
	{
		// The smallest integer rectangle that covers this one.
		int x1 = (int) Math.floor(getX());
		int y1 = (int) Math.floor(getY());
		int x2 = (int) Math.ceil(getX() + getWidth());
		int y2 = (int) Math.ceil(getY() + getHeight());
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	@Override
	public Rectangle2D getBounds2D()
	{
		return new Double(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * The outline as move, three lines and a close, clockwise from the top-left corner.
	 */
	@Override
	public PathIterator getPathIterator(AffineTransform transform)
	{
		double x = getX();
		double y = getY();
		double[] corners = { x, y, x + getWidth(), y, x + getWidth(), y + getHeight(), x, y + getHeight() };
		if (transform != null)
			transform.transform(corners, 0, corners, 0, 4);
		return new PathIterator()
		{
			private int index;

			@Override
			public int currentSegment(float[] coords)
			{
				if (index < 4)
				{
					coords[0] = (float) corners[index * 2];
					coords[1] = (float) corners[index * 2 + 1];
				}
				return index == 0 ? SEG_MOVETO : index < 4 ? SEG_LINETO : SEG_CLOSE;
			}

			@Override
			public int currentSegment(double[] coords)
			{
				if (index < 4)
				{
					coords[0] = corners[index * 2];
					coords[1] = corners[index * 2 + 1];
				}
				return index == 0 ? SEG_MOVETO : index < 4 ? SEG_LINETO : SEG_CLOSE;
			}

			@Override
			public int getWindingRule()
			{
				return WIND_NON_ZERO;
			}

			@Override
			public boolean isDone()
			{
				return index > 4;
			}

			@Override
			public void next()
			{
				index++;
			}
		};
	}

	@Override
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e);
		}
	}
}
