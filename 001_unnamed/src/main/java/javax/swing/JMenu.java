package javax.swing;

/**
 * A menu item that holds no items: add and insert hand back an item without keeping it, so the
 * item count stays 0.
 */
public class JMenu extends JMenuItem
{
  private static final long serialVersionUID = 1L;

  public JMenu(String string)
  {
    super(string);
  }

  public JMenu()
  {

  }

  public JMenuItem add(JMenuItem item)
  {
    // The item is returned unchanged and not stored, so getItemCount stays 0 and getItem returns
    // null.
    return item;
  }

  public JMenuItem insert(JMenuItem item, int index)
  {
    return item;
  }

  public JMenuItem add(String s)
  {
    // Each call builds a new item from the text, so two calls with the same string give distinct
    // items.
    return new JMenuItem(s);
  }

  public JMenuItem insert(Action a, int index)
  {
    return new JMenuItem(a);
  }

  /**
   * The boolean is ignored; only the text reaches JMenuItem.
   */
  public JMenu(String s, boolean b)
  {
    super(s);
  }

  public JMenuItem add(Action a)
  {
    return new JMenuItem(a);
  }

  public JMenu(Action a)
  {
    super(a);
  }

  public void addSeparator()
  {

  }

  public JMenuItem getItem(int item)
  {
    return null;
  }

  public int getItemCount()
  {
    return 0;
  }

  public void insertSeparator(int index)
  {

  }

  public boolean isTearOff()
  {
    return false;
  }
}
