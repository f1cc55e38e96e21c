package javax.swing.text;

/**
 * Marks ranges of a text component's text; the program's text components keep none.
 */
public interface Highlighter
{
}
