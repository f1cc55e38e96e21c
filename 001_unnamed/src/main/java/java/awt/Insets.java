package java.awt;

import java.io.Serializable;

public class Insets implements Cloneable, Serializable
{
	private static final long serialVersionUID = -2272572637695466749L;

	public int top;

	public int left;

	public int bottom;

	public int right;

	public Insets(int top, int left, int bottom, int right)
	{
		set(top, left, bottom, right);
	}

	public void set(int top, int left, int bottom, int right)
	{
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Insets))
			return false;
		Insets i = (Insets) obj;
		return i.top == top && i.left == left && i.bottom == bottom && i.right == right;
	}

	@Override
	public int hashCode()
	{
		return ((top * 31 + left) * 31 + bottom) * 31 + right;
	}

	@Override
	public Object clone()
	{
		return new Insets(top, left, bottom, right);
	}

	@Override
	public String toString()
	{
		return getClass().getName() + "[top=" + top + ",left=" + left + ",bottom=" + bottom + ",right=" + right + "]";
	}
}
