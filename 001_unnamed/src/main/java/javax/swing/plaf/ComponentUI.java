package javax.swing.plaf;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The look of one component, installed on it by JComponent.setUI.
 */
public abstract class ComponentUI
{
	public ComponentUI()
	{
	}

	public void installUI(JComponent c)
	{
	}

	public void uninstallUI(JComponent c)
	{
	}

	public void paint(Graphics g, JComponent c)
	{
	}

	/**
	 * Fills an opaque component with its background, then paints.
	 */
	public void update(Graphics g, JComponent c)
	{
		if (c.isOpaque() && c.getBackground() != null)
		{
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		paint(g, c);
	}

	public Dimension getPreferredSize(JComponent c)
	{
		return null;
	}
}
