package javax.swing;

/**
 * A key with its modifiers, as a menu item's accelerator; the program's menu items keep none.
 */
public class KeyStroke
{
	private KeyStroke()
	{
	}
}
