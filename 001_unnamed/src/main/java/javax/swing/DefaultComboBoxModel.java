/*
 * Holds combo box entries in an ArrayList and keeps the selected item in a separate field, so the
 * selection need not be one of the elements. Index-based methods pass straight to the list, which
 * throws IndexOutOfBoundsException for an out-of-range index.
 */
package javax.swing;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DefaultComboBoxModel<E> extends javax.swing.AbstractListModel<E> implements javax.swing.MutableComboBoxModel<E>
{

	private static final long serialVersionUID = 1L;

	/**
	 * Only setSelectedItem sets this, and removing elements leaves it unchanged.
	 */
	private Object selectedItem;

	private final List<E> elements;

	public DefaultComboBoxModel()
	{
		elements = new ArrayList<E>();
	}

	public DefaultComboBoxModel(E[] pAnArrayOfObject)
	{
		elements = new ArrayList<E>();
		for (E element : pAnArrayOfObject)
		{
			elements.add(element);
		}
	}

	public DefaultComboBoxModel(Vector<E> pAVector)
	{
		// Copies the vector's contents, so later changes to pAVector do not reach this model.
		elements = new ArrayList<E>(pAVector);
	}

	@Override
	public void addElement(E pAnObject)
	{
		elements.add(pAnObject);
	}

	@Override
	public E getElementAt(int pIndex)
	{
		return elements.get(pIndex);
	}

	public int getIndexOf(java.lang.Object pAnObject)
	{
		return elements.indexOf(pAnObject);
	}

	@Override
	public java.lang.Object getSelectedItem()
	{
		return selectedItem;
	}

	@Override
	public int getSize()
	{
		return elements.size();
	}

	@Override
	public void insertElementAt(E pAnObject, int pIndex)
	{
		elements.add(pIndex, pAnObject);
	}

	public void removeAllElements()
	{
		elements.clear();
	}

	@Override
	public void removeElement(java.lang.Object pAnObject)
	{
		// Removes only the first entry equal to pAnObject; a missing object leaves the list
		// unchanged.
		elements.remove(pAnObject);
	}

	@Override
	public void removeElementAt(int pIndex)
	{
		// With an int argument this calls List.remove(int), which removes by position rather than
		// by equality.
		elements.remove(pIndex);
	}

	@Override
	public void setSelectedItem(java.lang.Object pAnObject)
	{
		selectedItem = pAnObject;
	}
}
