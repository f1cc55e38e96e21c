/*
 * Lays out children along one axis with BoxLayout, and makes invisible Filler components whose
 * minimum, preferred and maximum sizes shape the space between them. The static factories set
 * those three sizes. Glue asks for no space but may grow to Short.MAX_VALUE. Struts hold a fixed
 * length on one axis. Rigid areas keep a single size in both directions.
 */
package javax.swing;

import java.awt.Component;
import java.awt.Dimension;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

public class Box extends JComponent implements Accessible
{
	private static final long serialVersionUID = 1L;

	public static class Filler extends JComponent implements Accessible
	{
		private static final long serialVersionUID = 1L;

		public Filler(java.awt.Dimension pMinimum, java.awt.Dimension pPreferred, java.awt.Dimension pMaximum)
		{
			setMinimumSize(pMinimum);
			setPreferredSize(pPreferred);
			setMaximumSize(pMaximum);
		}

		@Override
		public javax.accessibility.AccessibleContext getAccessibleContext()
		{
			return null;
		}

		public void changeShape(java.awt.Dimension pMinimum, java.awt.Dimension pPreferred, java.awt.Dimension pMaximum)
		{
			setMinimumSize(pMinimum);
			setPreferredSize(pPreferred);
			setMaximumSize(pMaximum);
		}
	}

	public Box(int pAxis)
	{
		// The layout gets this box as its target, and pAxis picks the direction in which children
		// are stacked.
		setLayout(new BoxLayout(this, pAxis));
	}

	public static java.awt.Component createGlue()
	{
		return new Filler(new Dimension(), new Dimension(), new Dimension(java.lang.Short.MAX_VALUE, java.lang.Short.MAX_VALUE));
	}

	public static javax.swing.Box createHorizontalBox()
	{
		return new Box(BoxLayout.X_AXIS);
	}

	public static java.awt.Component createHorizontalGlue()
	{
		return new Filler(new java.awt.Dimension(), new java.awt.Dimension(), new Dimension(Short.MAX_VALUE, 0));
	}

	public static Component createHorizontalStrut(int pWidth)
	{
		// Width stays fixed at pWidth for minimum, preferred and maximum, while height may
		// stretch. For example, pWidth 10 gives a minimum of 10x0 and a maximum of 10x32767.
		return new Filler(new java.awt.Dimension(pWidth, 0), new java.awt.Dimension(pWidth, 0), new Dimension(pWidth, Short.MAX_VALUE));

	}

	public static Component createRigidArea(Dimension pSize)
	{
		// The same Dimension serves as all three sizes, so the area neither shrinks nor grows.
		return new Filler(pSize, pSize, pSize);
	}

	public static javax.swing.Box createVerticalBox()
	{
		return new Box(BoxLayout.Y_AXIS);
	}

	public static java.awt.Component createVerticalGlue()
	{
		return new Filler(new java.awt.Dimension(), new java.awt.Dimension(), new Dimension(0, Short.MAX_VALUE));
	}

	public static java.awt.Component createVerticalStrut(int pHeight)
	{
		return new Filler(new java.awt.Dimension(0, pHeight), new java.awt.Dimension(0, pHeight), new Dimension(Short.MAX_VALUE, pHeight));
	}

	@Override
	public AccessibleContext getAccessibleContext()
	{
		return null;
	}

}
