package java.awt;

import java.io.Serializable;

/**
 * Places up to five children: north and south across the top and bottom at their preferred
 * heights, west and east at their preferred widths between them, and the centre in what is left.
 */
public class BorderLayout implements LayoutManager2, Serializable
{
	private static final long serialVersionUID = -8658291919501921765L;

	public static final String NORTH = "North";

	public static final String SOUTH = "South";

	public static final String EAST = "East";

	public static final String WEST = "West";

	public static final String CENTER = "Center";

	private int hgap;

	private int vgap;

	private Component north;

	private Component south;

	private Component east;

	private Component west;

	private Component center;

	public BorderLayout()
	{
		this(0, 0);
	}

	public BorderLayout(int hgap, int vgap)
	{
		this.hgap = hgap;
		this.vgap = vgap;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints)
	{
		if (constraints != null && !(constraints instanceof String))
			throw new IllegalArgumentException("cannot add to layout: constraint must be a string (or null)");
		addLayoutComponent((String) constraints, comp);
	}

	/**
	 * A null name means the centre.
	 */
	@Override
	public void addLayoutComponent(String name, Component comp)
	{
		synchronized (comp.getTreeLock())
		{
			if (name == null || CENTER.equals(name))
				center = comp;
			else if (NORTH.equals(name))
				north = comp;
			else if (SOUTH.equals(name))
				south = comp;
			else if (EAST.equals(name))
				east = comp;
			else if (WEST.equals(name))
				west = comp;
			else
				throw new IllegalArgumentException("cannot add to layout: unknown constraint: " + name);
		}
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
		if (comp == center)
			center = null;
		else if (comp == north)
			north = null;
		else if (comp == south)
			south = null;
		else if (comp == east)
			east = null;
		else if (comp == west)
			west = null;
	}

	private static boolean shown(Component c)
	{
		return c != null && c.isVisible();
	}

	private Dimension layoutSize(Container target, boolean preferred)
	{
		Dimension dim = new Dimension();
		Component[] sides = { east, west };
		for (Component c : sides)
		{
			if (shown(c))
			{
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				dim.width += d.width + hgap;
				dim.height = Math.max(d.height, dim.height);
			}
		}
		if (shown(center))
		{
			Dimension d = preferred ? center.getPreferredSize() : center.getMinimumSize();
			dim.width += d.width;
			dim.height = Math.max(d.height, dim.height);
		}
		Component[] ends = { north, south };
		for (Component c : ends)
		{
			if (shown(c))
			{
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				dim.width = Math.max(d.width, dim.width);
				dim.height += d.height + vgap;
			}
		}
		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;
		return dim;
	}

	@Override
	public Dimension preferredLayoutSize(Container target)
	{
		return layoutSize(target, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container target)
	{
		return layoutSize(target, false);
	}

	@Override
	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container parent)
	{
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container parent)
	{
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target)
	{
	}

	@Override
	public void layoutContainer(Container target)
	{
		Insets insets = target.getInsets();
		int top = insets.top;
		int bottom = target.getHeight() - insets.bottom;
		int left = insets.left;
		int right = target.getWidth() - insets.right;
		if (shown(north))
		{
			Dimension d = north.getPreferredSize();
			north.setBounds(left, top, right - left, d.height);
			top += d.height + vgap;
		}
		if (shown(south))
		{
			Dimension d = south.getPreferredSize();
			south.setBounds(left, bottom - d.height, right - left, d.height);
			bottom -= d.height + vgap;
		}
		if (shown(east))
		{
			Dimension d = east.getPreferredSize();
			east.setBounds(right - d.width, top, d.width, bottom - top);
			right -= d.width + hgap;
		}
		if (shown(west))
		{
			Dimension d = west.getPreferredSize();
			west.setBounds(left, top, d.width, bottom - top);
			left += d.width + hgap;
		}
		if (shown(center))
			center.setBounds(left, top, right - left, bottom - top);
	}
}
