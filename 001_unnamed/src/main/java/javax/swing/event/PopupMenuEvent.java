/*
 * Event that holds only its source, which is passed straight to the superclass.
 */
package javax.swing.event;

import java.util.EventObject;

public class PopupMenuEvent extends EventObject
{
    private static final long serialVersionUID = -8412775418736422120L;

    public PopupMenuEvent(Object source)
    {
        super(source);
    }
}
