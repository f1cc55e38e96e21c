package javax.swing;

/**
 * A list of values shown through a cell renderer.
 */
public class JList<E> extends JComponent
{
	private static final long serialVersionUID = 1L;
}
