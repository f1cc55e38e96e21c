package javax.swing.undo;

/**
 * An edit that can be undone; the program's documents record none.
 */
public interface UndoableEdit
{
}
