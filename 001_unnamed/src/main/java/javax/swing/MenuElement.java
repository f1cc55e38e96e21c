package javax.swing;

import java.awt.Component;

public interface MenuElement
{
	MenuElement[] getSubElements();

	Component getComponent();

	void menuSelectionChanged(boolean isIncluded);
}
