package javax.swing;

import java.io.Serializable;

/**
 * Each setter moves the other values as little as needed to keep
 * minimum <= value <= value + extent <= maximum.
 */
public class DefaultBoundedRangeModel implements BoundedRangeModel, Serializable
{
	private static final long serialVersionUID = 1L;

	private int value;

	private int extent;

	private int min;

	private int max = 100;

	private boolean isAdjusting;

	public DefaultBoundedRangeModel()
	{
	}

	public DefaultBoundedRangeModel(int value, int extent, int min, int max)
	{
		if (max < min || value < min || extent < 0 || value + extent > max)
			throw new IllegalArgumentException("invalid range properties");
		this.value = value;
		this.extent = extent;
		this.min = min;
		this.max = max;
	}

	@Override
	public int getMinimum()
	{
		return min;
	}

	@Override
	public void setMinimum(int n)
	{
		int newMax = Math.max(n, max);
		int newValue = Math.max(n, value);
		int newExtent = Math.min(newMax - newValue, extent);
		setRangeProperties(newValue, newExtent, n, newMax, isAdjusting);
	}

	@Override
	public int getMaximum()
	{
		return max;
	}

	@Override
	public void setMaximum(int n)
	{
		int newMin = Math.min(n, min);
		int newExtent = Math.min(n - newMin, extent);
		int newValue = Math.min(n - newExtent, value);
		setRangeProperties(newValue, newExtent, newMin, n, isAdjusting);
	}

	@Override
	public int getValue()
	{
		return value;
	}

	@Override
	public void setValue(int n)
	{
		n = Math.min(n, Integer.MAX_VALUE - extent);
		n = Math.max(n, min);
		if (n + extent > max)
			n = max - extent;
		setRangeProperties(n, extent, min, max, isAdjusting);
	}

	@Override
	public int getExtent()
	{
		return extent;
	}

	@Override
	public void setExtent(int n)
	{
		int newExtent = Math.max(0, n);
		if (value + newExtent > max)
			newExtent = max - value;
		setRangeProperties(value, newExtent, min, max, isAdjusting);
	}

	@Override
	public boolean getValueIsAdjusting()
	{
		return isAdjusting;
	}

	@Override
	public void setValueIsAdjusting(boolean b)
	{
		isAdjusting = b;
	}

	/**
	 * Takes the values as given, widening the range to hold the value and its extent.
	 */
	@Override
	public void setRangeProperties(int newValue, int newExtent, int newMin, int newMax, boolean adjusting)
	{
		if (newMin > newMax)
			newMin = newMax;
		if (newValue > newMax)
			newMax = newValue;
		if (newValue < newMin)
			newMin = newValue;
		if ((long) newExtent + newValue > newMax)
			newExtent = newMax - newValue;
		if (newExtent < 0)
			newExtent = 0;
		value = newValue;
		extent = newExtent;
		min = newMin;
		max = newMax;
		isAdjusting = adjusting;
	}
}
