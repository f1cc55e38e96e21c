package javax.swing.event;

import java.util.EventObject;

/**
 * Evento simple para notificar el cambio de visibilidad de una popup menu.
 */
public class PopupMenuEvent extends EventObject {
    private static final long serialVersionUID = -8412775418736422120L;

    /**
     * Carries only the source; no visibility flag travels with the event.
     */
    public PopupMenuEvent(Object source) { super(source); }
}
