package javax.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

/**
 * A window's content: the menu bar across the top and the content pane below it. The layered
 * pane and the (hidden) glass pane are only held for callers; they are not children, so they
 * take no part in layout or painting.
 */
public class JRootPane extends JComponent
{
	private static final long serialVersionUID = 8690748000348575668L;

	private Container contentPane;

	private JLayeredPane layeredPane = new JLayeredPane();

	private Component glassPane;

	private JMenuBar menuBar;

	public JRootPane()
	{
		setLayout(new BorderLayout());
		setContentPane(new JPanel(new BorderLayout()));
		JPanel glass = new JPanel();
		glass.setOpaque(false);
		glass.setVisible(false);
		setGlassPane(glass);
	}

	public Container getContentPane()
	{
		return contentPane;
	}

	public void setContentPane(Container content)
	{
		if (content == null)
			throw new IllegalArgumentException("contentPane cannot be set to null.");
		if (contentPane != null)
			remove(contentPane);
		contentPane = content;
		add(content, BorderLayout.CENTER);
	}

	public JLayeredPane getLayeredPane()
	{
		return layeredPane;
	}

	public void setLayeredPane(JLayeredPane layered)
	{
		if (layered == null)
			throw new IllegalArgumentException("layeredPane cannot be set to null.");
		layeredPane = layered;
	}

	public Component getGlassPane()
	{
		return glassPane;
	}

	public void setGlassPane(Component glass)
	{
		if (glass == null)
			throw new NullPointerException("glassPane cannot be set to null.");
		glassPane = glass;
	}

	public JMenuBar getJMenuBar()
	{
		return menuBar;
	}

	public void setJMenuBar(JMenuBar menu)
	{
		if (menuBar != null)
			remove(menuBar);
		menuBar = menu;
		if (menu != null)
			add(menu, BorderLayout.NORTH);
	}
}
