package javax.swing.event;

import java.util.EventListener;

/**
 * Nothing in the program registers one of these or fires to it.
 */
public interface DocumentListener extends EventListener
{
}
