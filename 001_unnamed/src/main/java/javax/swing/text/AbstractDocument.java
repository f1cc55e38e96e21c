/*
 * Document base that keeps no text or state: its length is 0, text reads give an empty string, and
 * the edit, property and listener methods have empty bodies. Positions come from three static
 * helpers. Start and end both map to offset 0, and a created position reports the offset it was
 * given, through offsetAt. render runs its task at once on the calling thread. The nested Content
 * class declares how character storage is read; the element and edit classes add no members.
 */
package javax.swing.text;

import java.io.Serializable;

import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;

public abstract class AbstractDocument implements Document, Serializable
{
    private static final long serialVersionUID = -6841412929076416620L;
    
    /**
     * Used by EndPosition, so the end of any document reports 0, the same as the start.
     */
    public static int endOffset()
    {
        return 0;
    }

    /**
     * Identity mapping; e.g. offsetAt(7) returns 7.
     */
    public static int offsetAt(int offset)
    {
        return offset;
    }

    public static int startOffset()
    {
        return 0;
    }
    

    @Override
    public void addDocumentListener(DocumentListener listener)
    {
    }

    @Override
    public void addUndoableEditListener(UndoableEditListener listener)
    {
    }

    /**
     * The offset is not range-checked, so no BadLocationException is thrown here;
     * createPosition(-3) reports -3.
     */
    @Override
    public Position createPosition(int offset) throws BadLocationException
    {
        // Position that always reports the offset it was created with
        return () -> offsetAt(offset);
    }

    /**
     * Has no root element, so callers must handle null.
     */
    @Override
    public Element getDefaultRootElement()
    {
        return null;
    }

    /**
     * Returns a new EndPosition on each call, whose offset comes from endOffset().
     */
    @Override
    public Position getEndPosition()
    {
        return new EndPosition();
    }

    @Override
    public int getLength()
    {
        return 0;
    }

    @Override
    public Object getProperty(Object key)
    {
        return null;
    }

    @Override
    public void getText(int offset, int length, Segment txt) throws BadLocationException
    {
    }

    /**
     * Returns an empty string for any offset and length, with no range check.
     */
    @Override
    public String getText(int offset, int length) throws BadLocationException
    {
        return "";
    }

    /**
     * Returns a new zero-length array, never null.
     */
    @Override
    public Element[] getRootElements()
    {
        return new Element[0];
    }

    @Override
    public Position getStartPosition()
    {
        return new StartPosition();
    }

    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
    {

    }

    @Override
    public void putProperty(Object key, Object value)
    {
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException
    {
    }

    @Override
    public void removeDocumentListener(DocumentListener listener)
    {
    }

    @Override
    public void removeUndoableEditListener(UndoableEditListener listener)
    {
    }

    /**
     * Runs r synchronously on the caller's thread with no locking; a null r throws
     * NullPointerException.
     */
    @Override
    public void render(Runnable r)
    {
        r.run();
    }

    /**
     * Abstract character storage: subclasses create positions, read characters or strings by
     * offset and length, and report the length.
     */
    public static abstract class Content
    {
        public abstract Position createPosition(int offset) throws BadLocationException;

        public abstract void getChars(int where, int len, Segment txt) throws BadLocationException;

        public abstract String getString(int where, int len) throws BadLocationException;

        public abstract int length();
    }

    public static abstract class AbstractElement implements Element
    {

    }

    public static abstract class BranchElement extends AbstractElement
    {

    }

    public static abstract class LeafElement extends AbstractElement
    {

    }

    public static abstract class ElementEdit
    {

    }

}
