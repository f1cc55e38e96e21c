package java.awt;

import java.io.Serializable;

public class Dimension implements Serializable
{
	private static final long serialVersionUID = 4723952579491349524L;

	public int width;

	public int height;

	public Dimension()
	{
	}

	public Dimension(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public Dimension(Dimension d)
	{
		this(d.width, d.height);
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Dimension))
			return false;
		Dimension d = (Dimension) obj;
		return d.width == width && d.height == height;
	}

	@Override
	public int hashCode()
	{
		return width * 31 + height;
	}

	@Override
	public String toString()
	{
		return getClass().getName() + "[width=" + width + ",height=" + height + "]";
	}
}
