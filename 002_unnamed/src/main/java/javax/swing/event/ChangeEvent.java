package javax.swing.event;

import java.util.EventObject;

/**
 * Evento que indica que el estado de un componente ha cambiado.
 *
 * <p>Es ligero y no almacena el valor; los listeners deben consultar
 * el estado actual.</p>
 */
public class ChangeEvent extends EventObject {
    private static final long serialVersionUID = -5390222062338871745L;

    /**
     * Only the source is carried, so listeners must read the new state from the source itself.
     */
    public ChangeEvent(Object source) { super(source); }
}
