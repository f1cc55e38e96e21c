package java.beans;

import java.util.EventListener;

/**
 * Told when a bound property changes; the program's look-and-feel tables keep no such
 * listeners.
 */
public interface PropertyChangeListener extends EventListener
{
}
