/*
 * Checked exception for a bad document position, keeping the requested offset next to the message.
 */
package javax.swing.text;

public class BadLocationException extends Exception
{
    private static final long serialVersionUID = -7712155421253767791L;
    private final int offset;
    
    public BadLocationException(String str, int offset)
    {
        super(str);
        this.offset = offset;
    }
    
    /**
     * Returns the offset given to the constructor.
     */
    public int offsetRequested()
    {
        return offset;
    }
}
