package javax.swing.border;

import java.awt.Component;
import java.awt.Insets;
import java.io.Serializable;

/**
 * Blank space of fixed widths around a component.
 */
public class EmptyBorder extends AbstractBorder implements Serializable
{
	private static final long serialVersionUID = -8116076291731988694L;

	protected int left;

	protected int right;

	protected int top;

	protected int bottom;

	public EmptyBorder(int top, int left, int bottom, int right)
	{
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public EmptyBorder(Insets borderInsets)
	{
		this(borderInsets.top, borderInsets.left, borderInsets.bottom, borderInsets.right);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return new Insets(top, left, bottom, right);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(top, left, bottom, right);
		return insets;
	}
}
