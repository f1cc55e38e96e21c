/*
 * Text component whose text lives in a Document, starting as a new PlainDocument, with a text
 * field kept as a fallback. getText reads the whole document and falls back to the field when the
 * document is null or throws. setText stores the text, then replaces the document's content with
 * it. The caret, selection, highlighter and editing methods return fixed values or have empty
 * bodies.
 */
package javax.swing.text;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.event.CaretListener;

public abstract class JTextComponent extends JComponent
{
    private static final long serialVersionUID = -2911697971489974478L;
    public static final String DEFAULT_KEYMAP = "default";
    public static final String FOCUS_ACCELERATOR_KEY = "focusAcceleratorKey";

    /**
     * Replaced by setDocument and may become null; reads and writes then use only the text field.
     */
    protected Document doc = new PlainDocument();
    protected String text = "";

    public void addCaretListener(CaretListener listener)
    {
    }

    public void copy()
    {
    }

    public void cut()
    {
    }

    public Caret getCaret()
    {
        return null;
    }

    public Color getCaretColor()
    {
        return Color.BLACK;
    }

    public int getCaretPosition()
    {
        return 0;
    }

    public Color getDisabledTextColor()
    {
        return Color.GRAY;
    }

    public Document getDocument()
    {
        return doc;
    }

    public Highlighter getHighlighter()
    {
        return null;
    }

    public String getSelectedText()
    {
        return null;
    }

    public Color getSelectedTextColor()
    {
        return Color.WHITE;
    }

    public Color getSelectionColor()
    {
        return Color.BLUE;
    }

    public int getSelectionEnd()
    {
        return 0;
    }

    public int getSelectionStart()
    {
        return 0;
    }

    /**
     * Reads from 0 for getLength() characters, so a 5-character document yields all 5. A
     * BadLocationException is swallowed, and the last value set through setText is returned
     * instead.
     */
    public String getText()
    {
        if (doc != null)
        {
            try
            {
                return doc.getText(0, doc.getLength());
            }
            catch (BadLocationException ignored)
            {
            }
        }

        return text;
    }

    public boolean isEditable()
    {
        return true;
    }

    public void paste()
    {
    }

    public void removeCaretListener(CaretListener listener)
    {
    }

    public void selectAll()
    {
    }

    public void setCaret(Caret c)
    {
    }

    public void setCaretColor(Color c)
    {
    }

    public void setCaretPosition(int position)
    {
    }

    public void setDisabledTextColor(Color c)
    {
    }

    /**
     * The text field is not copied into the new document, so getText then reads only the new
     * document.
     */
    public void setDocument(Document doc)
    {
        this.doc = doc;
    }

    public void setEditable(boolean b)
    {
    }

    public void setHighlighter(Highlighter h)
    {
    }

    public void setSelectedTextColor(Color c)
    {
    }

    public void setSelectionColor(Color c)
    {
    }

    /**
     * Null becomes an empty string, so the fallback field is never null. Clearing first leaves the
     * document holding exactly the new text when both calls succeed. A failure is ignored and
     * leaves the document in whatever state it reached.
     */
    public void setText(String t)
    {
        text = t == null ? "" : t;

        if (doc != null)
        {
            try
            {
                doc.remove(0, doc.getLength());
                doc.insertString(0, text, null);
            }
            catch (BadLocationException ignored)
            {
            }
        }
    }
}
