/*
 * Builds menu entries by passing text, icon, action or mnemonic to the inherited setters, and
 * meets MenuElement by naming itself as its component with no sub-elements.
 */
package javax.swing;

import java.awt.Component;

/**
 * A button that sits in a menu. It keeps no accelerator, and its armed state is its model's.
 */
public class JMenuItem extends AbstractButton implements MenuElement
{
  private static final long serialVersionUID = 1L;

  public JMenuItem()
  {

  }

  public JMenuItem(String s)
  {
    setText(s);
  }

  public JMenuItem(Icon i)
  {
    setIcon(i);
  }

  public JMenuItem(Action a)
  {
    setAction(a);
  }

  public JMenuItem(String s, Icon i)
  {
    setText(s);
    setIcon(i);
  }

  public JMenuItem(String s, int mnemonic)
  {
    setText(s);
    setMnemonic(mnemonic);
  }

  public KeyStroke getAccelerator()
  {
    return null;
  }

  public Component getComponent()
  {
    return this;
  }

  public MenuElement[] getSubElements()
  {
    return new MenuElement[] {};
  }

  public boolean isArmed()
  {
    // Both isArmed and setArmed go through getModel(), so the armed flag lives in whatever model
    // the button currently holds.
    return this.getModel().isArmed();
  }

  public void menuSelectionChanged(boolean isIncluded)
  {

  }

  public void setAccelerator(KeyStroke k)
  {

  }

  public void setArmed(boolean b)
  {
    this.getModel().setArmed(b);
  }
}
