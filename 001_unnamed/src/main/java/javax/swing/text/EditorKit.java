/*
 * Abstract kit for one content type. Subclasses supply cloning, caret creation, default document
 * creation, the actions and the content type. install, deinstall and the stream and character read
 * and write methods have empty bodies here, so they change nothing unless a subclass overrides
 * them.
 */
package javax.swing.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.swing.Action;

public abstract class EditorKit implements Cloneable
{
    /**
     * Redeclares Object.clone as public and abstract, so every concrete subclass must supply its
     * own copy.
     */
    @Override
    public abstract Object clone();

    public abstract Caret createCaret();

    public abstract Document createDefaultDocument();

    public void deinstall(JTextComponent c)
    {
    }

    public abstract Action[] getActions();

    public abstract String getContentType();

    public void install(JTextComponent c)
    {
    }

    public void read(InputStream in, Document doc, int pos) throws IOException, BadLocationException
    {
    }

    public void read(Reader in, Document doc, int pos) throws IOException, BadLocationException
    {
    }

    public void write(OutputStream out, Document doc, int pos, int len) throws IOException, BadLocationException
    {
    }

    public void write(Writer out, Document doc, int pos, int len) throws IOException, BadLocationException
    {
    }
}
