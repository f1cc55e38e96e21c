/*
 * Keeps a list of buttons and at most one selected ButtonModel. Adding a button points its model
 * at this group. setSelected replaces the current selection and deselects the previous model.
 */
package javax.swing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ButtonGroup implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * This field is package-visible and is null while nothing in the group is selected.
	 */
	ButtonModel selection = null;

	protected List<AbstractButton> buttons = new ArrayList<AbstractButton>();

	public void add(javax.swing.AbstractButton pButton)
	{
		if (pButton != null)
		{
			buttons.add(pButton);
			pButton.getModel().setGroup(this);
		}
	}

	public void clearSelection()
	{
		if (selection != null)
		{
			selection.setSelected(false);
			selection = null;
		}
	}

	public int getButtonCount()
	{
		return buttons.size();
	}

	public Enumeration<AbstractButton> getElements()
	{
		return Collections.enumeration(buttons);
	}

	public javax.swing.ButtonModel getSelection()
	{
		return selection;
	}

	public boolean isSelected(ButtonModel pModel)
	{
		return pModel == selection; // Actually return if the model is selected
	}

	public void remove(javax.swing.AbstractButton pButton)
	{
		if (pButton != null)
		{
			buttons.remove(pButton);
			pButton.getModel().setGroup(null);
		}
	}

	public void setSelected(javax.swing.ButtonModel pModel, boolean pSelected)
	{
		if (pSelected)
		{
			ButtonModel previous = selection;
			// The new model is stored before the old one is deselected. If that deselection calls
			// back here with false for the old model, it is no longer current, so the new
			// selection is left alone.
			selection = pModel;
			if (previous != null && previous != pModel)
			{
				previous.setSelected(false);
			}
		}
		else
		{
			// Deselecting a model that is not the current selection changes nothing.
			if (selection == pModel)
			{
				selection = null;
			}
		}
	}
}
