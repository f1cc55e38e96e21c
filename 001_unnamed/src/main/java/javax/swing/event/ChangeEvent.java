/*
 * Event that carries only its source object and no further state.
 */
package javax.swing.event;

import java.util.EventObject;

public class ChangeEvent extends EventObject
{
    private static final long serialVersionUID = -5390222062338871745L;

    public ChangeEvent(Object source)
    {
        super(source);
    }
}
