package javax.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.plaf.ButtonUI;

/**
 * A button: text, icon, a state model and action listeners. A left press and release over it
 * clicks it, which toggles a toggle button and fires an ActionEvent.
 */
public abstract class AbstractButton extends JComponent implements SwingConstants
{
	private static final long serialVersionUID = -937921345538462020L;

	protected String text;

	private Icon icon;

	private Action action;

	protected ButtonModel model = new DefaultButtonModel();

	private boolean contentAreaFilled = true;

	private boolean borderPainted = true;

	private boolean focusPainted = true;

	private int mnemonic;

	private final List<ActionListener> actionListeners = new CopyOnWriteArrayList<>();

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
		revalidate();
		repaint();
	}

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
		revalidate();
		repaint();
	}

	public Action getAction()
	{
		return action;
	}

	/**
	 * Takes the action's name and icon and runs the action on each click, in place of the
	 * previous action.
	 */
	public void setAction(Action a)
	{
		if (action != null)
			actionListeners.remove(action);
		action = a;
		if (a != null)
		{
			Object name = a.getValue(Action.NAME);
			setText(name != null ? name.toString() : null);
			Object smallIcon = a.getValue(Action.SMALL_ICON);
			setIcon(smallIcon instanceof Icon ? (Icon) smallIcon : null);
			setEnabled(a.isEnabled());
			actionListeners.add(a);
		}
	}

	public ButtonModel getModel()
	{
		return model;
	}

	public void setModel(ButtonModel model)
	{
		this.model = model;
		repaint();
	}

	public void setUI(ButtonUI ui)
	{
		super.setUI(ui);
	}

	public boolean isSelected()
	{
		return model.isSelected();
	}

	public void setSelected(boolean b)
	{
		model.setSelected(b);
		repaint();
	}

	public boolean isContentAreaFilled()
	{
		return contentAreaFilled;
	}

	public void setContentAreaFilled(boolean b)
	{
		contentAreaFilled = b;
		repaint();
	}

	public boolean isBorderPainted()
	{
		return borderPainted;
	}

	public void setBorderPainted(boolean b)
	{
		borderPainted = b;
		repaint();
	}

	public void setFocusPainted(boolean b)
	{
		focusPainted = b;
		repaint();
	}

	public void setMnemonic(int mnemonic)
	{
		this.mnemonic = mnemonic;
	}

	public void addActionListener(ActionListener l)
	{
		if (l != null)
			actionListeners.add(l);
	}

	protected void fireActionPerformed(ActionEvent event)
	{
		for (ActionListener l : actionListeners)
			l.actionPerformed(event);
	}

	/**
	 * Clicks the button as a press and release over it would.
	 */
	public void doClick()
	{
		if (!isEnabled())
			return;
		if (this instanceof JToggleButton)
			setSelected(!isSelected());
		String command = text != null ? text : "";
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
	}

	@Override
	protected void processMouseEvent(MouseEvent e)
	{
		if (isEnabled() && e.getButton() == MouseEvent.BUTTON1)
		{
			if (e.getID() == MouseEvent.MOUSE_PRESSED)
			{
				model.setPressed(true);
				model.setArmed(true);
				repaint();
			}
			else if (e.getID() == MouseEvent.MOUSE_RELEASED && model.isPressed())
			{
				boolean inside = contains(e.getX(), e.getY());
				model.setPressed(false);
				model.setArmed(false);
				repaint();
				if (inside)
					doClick();
			}
		}
		super.processMouseEvent(e);
	}
}
