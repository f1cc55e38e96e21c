/*
 * Keeps the list items in a single ArrayList and forwards reads and edits to it, so positions,
 * bounds checks and the exceptions thrown are those of ArrayList. Several methods are the same
 * operation under two or three names: add and insertElementAt, clear and removeAllElements, get,
 * elementAt and getElementAt. getDelegate hands out that same list, so changes made through it
 * change the model directly.
 */
package javax.swing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public class DefaultListModel<E> extends AbstractListModel<E> {
    private static final long serialVersionUID = 1L;

    private final List<E> delegate = new ArrayList<>();

    public void addAll(final Collection<? extends E> collection) {
        delegate.addAll(collection);
    }

    public int indexOf(final Object o) {
        return delegate.indexOf(o);
    }

    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    public void addAll(final int index, final Collection<? extends E> collection) {
        delegate.addAll(index, collection);
    }

    /**
     * Scans forward from index with Objects.equals, so a null argument matches a null element; for
     * [a, b, a] with o = a and index 1 the result is 2, and a start at or past the end returns -1.
     */
    public int indexOf(final Object o, final int index) {
        for (int i = index; i < delegate.size(); i++) {
            if (Objects.equals(o, delegate.get(i))) {
                return i;
            }
        }

        return -1;
    }

    public boolean isEmpty(final int index) {
        return delegate.isEmpty();
    }

    public void add(final int index, final E element) {
        delegate.add(index, element);
    }

    public void addElement(final E element) {
        delegate.add(element);
    }

    public void clear() {
        delegate.clear();
    }

    public boolean contains(final Object o) {
        return delegate.contains(o);
    }

    /**
     * Copies element i into slot i; an array shorter than size() stops the copy with an
     * ArrayIndexOutOfBoundsException after the earlier slots are filled.
     */
    public void copyInto(final Object[] objects) {
        for (int i = 0; i < delegate.size(); i++) {
            objects[i] = delegate.get(i);
        }
    }

    public E elementAt(final int index) {
        return delegate.get(index);
    }

    /**
     * Copies the items into a new Vector first, so the enumeration walks a snapshot and later
     * edits to the model do not show up in it.
     */
    public Enumeration<E> elements() {
        return new Vector<>(delegate).elements();
    }

    public E firstElement() {
        return delegate.get(0);
    }

    public E get(final int index) {
        return delegate.get(index);
    }

    public List<E> getDelegate() {
        return delegate;
    }

    @Override
    public E getElementAt(final int index) {
        return delegate.get(index);
    }

    @Override
    public int getSize() {
        return delegate.size();
    }

    public void insertElementAt(final E element, final int index) {
        delegate.add(index, element);
    }

    /**
     * On an empty model size() - 1 is -1, so get throws IndexOutOfBoundsException; firstElement
     * throws the same way when empty.
     */
    public E lastElement() {
        return delegate.get(delegate.size() - 1);
    }

    public E remove(final int index) {
        return delegate.remove(index);
    }

    public void removeAllElements() {
        delegate.clear();
    }

    /**
     * The Object parameter selects List.remove(Object), which drops the first equal element,
     * whereas removeElementAt passes an int and removes by position.
     */
    public boolean removeElement(final Object o) {
        return delegate.remove(o);
    }

    public void removeElementAt(final int index) {
        delegate.remove(index);
    }

    public E set(final int index, final E element) {
        return delegate.set(index, element);
    }

    /**
     * Pads with nulls or trims from the end until the size matches; with three elements,
     * setSize(5) appends two nulls and setSize(1) removes the last two.
     */
    public void setSize(final int size) {
        while (delegate.size() < size) {
            delegate.add(null);
        }

        while (delegate.size() > size) {
            delegate.remove(delegate.size() - 1);
        }
    }

    public int size() {
        return delegate.size();
    }

    public Object[] toArray() {
        return delegate.toArray();
    }
}
