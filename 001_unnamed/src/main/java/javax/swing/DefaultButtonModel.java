package javax.swing;

import java.io.Serializable;

public class DefaultButtonModel implements ButtonModel, Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean armed;

	private boolean pressed;

	private boolean selected;

	protected ButtonGroup group;

	@Override
	public boolean isArmed()
	{
		return armed;
	}

	@Override
	public void setArmed(boolean b)
	{
		armed = b;
	}

	@Override
	public boolean isPressed()
	{
		return pressed;
	}

	@Override
	public void setPressed(boolean b)
	{
		pressed = b;
	}

	@Override
	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * In a group, selecting this model deselects the group's previous selection.
	 */
	@Override
	public void setSelected(boolean b)
	{
		if (selected == b)
			return;
		selected = b;
		ButtonGroup g = group;
		if (g != null)
		{
			ButtonModel old = g.getSelection();
			g.setSelected(this, b);
			if (b && old != null && old != this)
				old.setSelected(false);
		}
	}

	@Override
	public void setGroup(ButtonGroup group)
	{
		this.group = group;
	}
}
