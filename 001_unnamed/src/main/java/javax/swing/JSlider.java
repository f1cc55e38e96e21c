package javax.swing;

/**
 * A value picked between a minimum and a maximum by sliding a knob.
 */
public class JSlider extends JComponent implements SwingConstants
{
	private static final long serialVersionUID = 1L;

	private final BoundedRangeModel model;

	private int orientation;

	public JSlider()
	{
		this(HORIZONTAL, 0, 100, 50);
	}

	public JSlider(int orientation, int min, int max, int value)
	{
		this.orientation = orientation;
		this.model = new DefaultBoundedRangeModel(value, 0, min, max);
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
		revalidate();
	}

	public int getMinimum()
	{
		return model.getMinimum();
	}

	public int getMaximum()
	{
		return model.getMaximum();
	}

	public int getValue()
	{
		return model.getValue();
	}

	public void setValue(int n)
	{
		model.setValue(n);
		repaint();
	}
}
