package java.awt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A component holding child components, in z-order (index 0 on top), placed by its layout
 * manager when validated.
 */
public class Container extends Component
{
	private static final long serialVersionUID = 4613797578919906343L;

	private final List<Component> children = new CopyOnWriteArrayList<>();

	private LayoutManager layout;

	public Container()
	{
	}

	public int getComponentCount()
	{
		return children.size();
	}

	public Component getComponent(int n)
	{
		return children.get(n);
	}

	public Component[] getComponents()
	{
		return children.toArray(new Component[0]);
	}

	public Component add(Component comp)
	{
		addImpl(comp, null, -1);
		return comp;
	}

	public Component add(Component comp, int index)
	{
		addImpl(comp, null, index);
		return comp;
	}

	public void add(Component comp, Object constraints)
	{
		addImpl(comp, constraints, -1);
	}

	public void add(Component comp, Object constraints, int index)
	{
		addImpl(comp, constraints, index);
	}

	public Component add(String name, Component comp)
	{
		addImpl(comp, name, -1);
		return comp;
	}

	/**
	 * Takes the component from its old parent first. An index of -1 appends; another index outside
	 * 0..count throws IllegalArgumentException.
	 */
	protected void addImpl(Component comp, Object constraints, int index)
	{
		if (index < -1 || index > children.size())
			throw new IllegalArgumentException("illegal component position");
		if (comp == this || comp instanceof Window)
			throw new IllegalArgumentException("adding a window or a container's parent to a container");
		synchronized (TREE_LOCK)
		{
			if (comp.parent != null)
			{
				comp.parent.remove(comp);
				if (index > children.size())
					index = -1;
			}
			if (index == -1)
				children.add(comp);
			else
				children.add(index, comp);
			comp.parent = this;
		}
		if (layout instanceof LayoutManager2)
			((LayoutManager2) layout).addLayoutComponent(comp, constraints);
		else if (layout != null && (constraints == null || constraints instanceof String))
			layout.addLayoutComponent((String) constraints, comp);
		invalidate();
		if (comp.visible)
			repaint();
	}

	public void remove(int index)
	{
		remove(children.get(index));
	}

	public void remove(Component comp)
	{
		boolean removed;
		synchronized (TREE_LOCK)
		{
			removed = children.remove(comp);
			if (removed)
				comp.parent = null;
		}
		if (!removed)
			return;
		if (layout != null)
			layout.removeLayoutComponent(comp);
		invalidate();
		repaint();
	}

	public void removeAll()
	{
		for (Component comp : getComponents())
			remove(comp);
	}

	public LayoutManager getLayout()
	{
		return layout;
	}

	public void setLayout(LayoutManager layout)
	{
		this.layout = layout;
		invalidate();
	}

	public Insets getInsets()
	{
		return new Insets(0, 0, 0, 0);
	}

	@Override
	public void doLayout()
	{
		LayoutManager l = layout;
		if (l != null)
			l.layoutContainer(this);
	}

	@Override
	public void invalidate()
	{
		LayoutManager l = layout;
		if (l instanceof LayoutManager2)
			((LayoutManager2) l).invalidateLayout(this);
		super.invalidate();
	}

	/**
	 * Lays this container out, then validates each child container.
	 */
	@Override
	public void validate()
	{
		synchronized (TREE_LOCK)
		{
			if (!valid)
			{
				doLayout();
				for (Component c : children)
				{
					if (c instanceof Container || !c.valid)
						c.validate();
				}
				valid = true;
			}
		}
	}

	@Override
	public Dimension getPreferredSize()
	{
		if (isPreferredSizeSet() || layout == null)
			return super.getPreferredSize();
		return layout.preferredLayoutSize(this);
	}

	@Override
	public Dimension getMinimumSize()
	{
		if (isMinimumSizeSet() || layout == null)
			return super.getMinimumSize();
		return layout.minimumLayoutSize(this);
	}

	/**
	 * Paints the visible children that draw into this container's pixels (not canvases, which
	 * hold their own), bottom first, each translated and clipped to its bounds.
	 */
	@Override
	public void paint(Graphics g)
	{
		paintComponents(g);
	}

	public void paintComponents(Graphics g)
	{
		for (int i = children.size() - 1; i >= 0; i--)
		{
			Component c = children.get(i);
			if (!c.visible || c instanceof Canvas || c.width <= 0 || c.height <= 0)
				continue;
			Graphics cg = g.create(c.x, c.y, c.width, c.height);
			try
			{
				Color fg = c.getForeground();
				if (fg != null)
					cg.setColor(fg);
				Font f = c.getFont();
				if (f != null)
					cg.setFont(f);
				c.paint(cg);
			}
			finally
			{
				cg.dispose();
			}
		}
	}

	/**
	 * Keyboard focus traversal is not done here, so no cycle root is kept.
	 */
	public void setFocusCycleRoot(boolean focusCycleRoot)
	{
	}
}
