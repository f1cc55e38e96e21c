package javax.swing.table;

/**
 * Draws a table's cells; the program's tables take one but draw no cells with it.
 */
public interface TableCellRenderer
{
}
