package javax.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A one-pixel line across (or down) its area, centred.
 */
public class JSeparator extends JComponent implements SwingConstants
{
	private static final long serialVersionUID = 1L;

	private final int orientation;

	public JSeparator(int orientation)
	{
		this.orientation = orientation;
	}

	public int getOrientation()
	{
		return orientation;
	}

	@Override
	public Dimension getPreferredSize()
	{
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		return orientation == VERTICAL ? new Dimension(3, 0) : new Dimension(0, 3);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		Color fg = getForeground();
		g.setColor(fg != null ? fg : Color.gray);
		if (orientation == VERTICAL)
			g.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight() - 1);
		else
			g.drawLine(0, getHeight() / 2, getWidth() - 1, getHeight() / 2);
	}
}
