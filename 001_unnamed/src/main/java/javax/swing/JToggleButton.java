package javax.swing;

/**
 * A button that stays selected or not between clicks.
 */
public class JToggleButton extends AbstractButton
{
	private static final long serialVersionUID = -3128248873429850443L;

	public JToggleButton(Action a)
	{
		setAction(a);
	}

	public JToggleButton(String text, Icon icon, boolean selected)
	{
		setText(text);
		setIcon(icon);
		model.setSelected(selected);
	}
}
