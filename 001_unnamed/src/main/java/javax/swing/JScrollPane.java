package javax.swing;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseWheelEvent;

/**
 * Shows a window onto a taller view: the view is moved up by the vertical scroll bar's value,
 * and the mouse wheel moves that value by the bar's unit increment per unit scrolled.
 */
public class JScrollPane extends JComponent
{
	private static final long serialVersionUID = 5203525440012340014L;

	private static final int BAR_WIDTH = 16;

	private final JScrollBar verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);

	private Component view;

	public JScrollPane()
	{
		this(null);
	}

	public JScrollPane(Component view)
	{
		add(verticalScrollBar);
		setViewportView(view);
		addMouseWheelListener(this::scrollByWheel);
	}

	public void setViewportView(Component view)
	{
		if (this.view != null)
			remove(this.view);
		this.view = view;
		if (view != null)
			add(view);
		revalidate();
	}

	private void scrollByWheel(MouseWheelEvent e)
	{
		JScrollBar bar = verticalScrollBar;
		bar.setValue(bar.getValue() + e.getUnitsToScroll() * bar.getUnitIncrement());
		doLayout();
		repaint();
	}

	/**
	 * The view takes the inner width (less the bar when the view is taller than the pane) and
	 * at least the inner height, and is offset by the bar's value.
	 */
	@Override
	public void doLayout()
	{
		Insets in = getInsets();
		int innerWidth = getWidth() - in.left - in.right;
		int innerHeight = getHeight() - in.top - in.bottom;
		int viewHeight = view == null ? innerHeight : Math.max(view.getPreferredSize().height, innerHeight);
		JScrollBar bar = verticalScrollBar;
		bar.setValues(bar.getValue(), Math.max(0, innerHeight), 0, Math.max(0, viewHeight));
		boolean showBar = viewHeight > innerHeight;
		bar.setVisible(showBar);
		bar.setBounds(in.left + innerWidth - BAR_WIDTH, in.top, BAR_WIDTH, innerHeight);
		if (view != null)
			view.setBounds(in.left, in.top - bar.getValue(), innerWidth - (showBar ? BAR_WIDTH : 0), viewHeight);
	}
}
