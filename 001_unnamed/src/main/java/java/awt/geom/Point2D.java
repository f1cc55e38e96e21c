package java.awt.geom;

import java.io.Serializable;

public abstract class Point2D implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	public static class Double extends Point2D
	{
		private static final long serialVersionUID = 6150783262733311327L;

		public double x;

		public double y;

		public Double()
		{
		}

		public Double(double x, double y)
		{
			this.x = x;
			this.y = y;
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
		public void setLocation(double x, double y)
		{
			this.x = x;
			this.y = y;
		}
	}

	protected Point2D()
	{
	}

	public abstract double getX();

	public abstract double getY();

	public abstract void setLocation(double x, double y);
}
