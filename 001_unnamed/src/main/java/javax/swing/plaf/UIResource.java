package javax.swing.plaf;

/**
 * Marks values that a look and feel installed, as against ones the program set.
 */
public interface UIResource
{
}
