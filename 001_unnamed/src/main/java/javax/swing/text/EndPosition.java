/*
 * Position whose offset always comes from AbstractDocument.endOffset(), which returns 0.
 */
package javax.swing.text;

public final class EndPosition implements Position
{
    @Override
    public final int getOffset()
    {
        return AbstractDocument.endOffset();
    }
}
