package javax.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;

/**
 * Lays the children of one container out in a row (X) or a column (Y), each at its preferred
 * length along the axis and stretched across it up to its maximum size.
 */
public class BoxLayout implements LayoutManager2, Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int X_AXIS = 0;

	public static final int Y_AXIS = 1;

	public static final int LINE_AXIS = 2;

	public static final int PAGE_AXIS = 3;

	private final Container target;

	private final int axis;

	public BoxLayout(Container target, int axis)
	{
		if (axis < X_AXIS || axis > PAGE_AXIS)
			throw new Error("Invalid axis");
		this.target = target;
		this.axis = axis;
	}

	private boolean horizontal()
	{
		return axis == X_AXIS || axis == LINE_AXIS;
	}

	private void check(Container target)
	{
		if (this.target != target)
			throw new Error("BoxLayout can't be shared");
	}

	@Override
	public void addLayoutComponent(String name, Component comp)
	{
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints)
	{
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
	}

	@Override
	public void invalidateLayout(Container target)
	{
		check(target);
	}

	private Dimension size(Container target, int kind)
	{
		check(target);
		long along = 0;
		int across = 0;
		for (Component c : target.getComponents())
		{
			if (!c.isVisible())
				continue;
			Dimension d = kind == 0 ? c.getPreferredSize() : kind == 1 ? c.getMinimumSize() : c.getMaximumSize();
			along += horizontal() ? d.width : d.height;
			across = Math.max(across, horizontal() ? d.height : d.width);
		}
		Insets in = target.getInsets();
		int alongSize = (int) Math.min(Integer.MAX_VALUE, along);
		return horizontal()
			? new Dimension(alongSize + in.left + in.right, across + in.top + in.bottom)
			: new Dimension(across + in.left + in.right, alongSize + in.top + in.bottom);
	}

	@Override
	public Dimension preferredLayoutSize(Container target)
	{
		return size(target, 0);
	}

	@Override
	public Dimension minimumLayoutSize(Container target)
	{
		return size(target, 1);
	}

	@Override
	public Dimension maximumLayoutSize(Container target)
	{
		return size(target, 2);
	}

	@Override
	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}

	@Override
	public void layoutContainer(Container target)
	{
		check(target);
		Insets in = target.getInsets();
		int innerWidth = target.getWidth() - in.left - in.right;
		int innerHeight = target.getHeight() - in.top - in.bottom;
		int pos = horizontal() ? in.left : in.top;
		for (Component c : target.getComponents())
		{
			if (!c.isVisible())
				continue;
			Dimension pref = c.getPreferredSize();
			Dimension max = c.getMaximumSize();
			if (horizontal())
			{
				int h = Math.min(innerHeight, max.height);
				int y = in.top + (int) ((innerHeight - h) * c.getAlignmentY());
				c.setBounds(pos, y, pref.width, h);
				pos += pref.width;
			}
			else
			{
				int w = Math.min(innerWidth, max.width);
				int x = in.left + (int) ((innerWidth - w) * c.getAlignmentX());
				c.setBounds(x, pos, w, pref.height);
				pos += pref.height;
			}
		}
	}
}
