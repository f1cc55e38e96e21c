/*
 * Abstract view bound to one Element at construction, with a parent View that can be set.
 * Subclasses supply the preferred span, painting, and the mapping in both directions between model
 * positions and view coordinates.
 */
package javax.swing.text;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Shape;

public abstract class View
{
    private Element elem;
    private View parent;

    public View(Element elem)
    {
        this.elem = elem;
    }

    /**
     * Returns no container, so callers must handle null.
     */
    public Container getContainer()
    {
        return null;
    }

    /**
     * A null element gives a null document instead of a NullPointerException.
     */
    public Document getDocument()
    {
        return elem != null ? elem.getDocument() : null;
    }

    public Element getElement()
    {
        return elem;
    }

    public View getParent()
    {
        return parent;
    }

    public abstract float getPreferredSpan(int axis);

    public abstract Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException;

    public abstract void paint(Graphics g, Shape allocation);

    /**
     * Only stores the reference; nothing here links the child into the parent.
     */
    public void setParent(View parent)
    {
        this.parent = parent;
    }

    public abstract int viewToModel(float x, float y, Shape a, Position.Bias[] bias);

}
