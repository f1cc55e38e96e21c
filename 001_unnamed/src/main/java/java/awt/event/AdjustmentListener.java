package java.awt.event;

import java.util.EventListener;

/**
 * Told of scroll bar value changes; the program's scroll bars keep no such listeners.
 */
public interface AdjustmentListener extends EventListener
{
}
