package javax.swing;

/**
 * A button's state: armed (pressed with the pointer still over it), pressed and selected.
 */
public interface ButtonModel
{
	boolean isArmed();

	void setArmed(boolean b);

	boolean isPressed();

	void setPressed(boolean b);

	boolean isSelected();

	void setSelected(boolean b);

	void setGroup(ButtonGroup group);
}
