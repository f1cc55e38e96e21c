package javax.swing;

import java.awt.LayoutManager;

/**
 * A plain opaque container.
 */
public class JPanel extends JComponent
{
	private static final long serialVersionUID = -8074979657041211008L;

	public JPanel()
	{
		setOpaque(true);
	}

	public JPanel(LayoutManager layout)
	{
		this();
		setLayout(layout);
	}
}
