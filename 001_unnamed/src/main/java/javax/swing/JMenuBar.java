package javax.swing;

/**
 * A row of menus at the top of a root pane.
 */
public class JMenuBar extends JComponent
{
	private static final long serialVersionUID = 1L;
}
