package javax.swing;

/**
 * A value with an extent inside minimum..maximum: minimum <= value <= value + extent <= maximum.
 */
public interface BoundedRangeModel
{
	int getMinimum();

	void setMinimum(int newMinimum);

	int getMaximum();

	void setMaximum(int newMaximum);

	int getValue();

	void setValue(int newValue);

	int getExtent();

	void setExtent(int newExtent);

	boolean getValueIsAdjusting();

	void setValueIsAdjusting(boolean b);

	void setRangeProperties(int value, int extent, int min, int max, boolean adjusting);
}
