package javax.swing.text;

/**
 * The insertion point of a text component; the program's text components keep none.
 */
public interface Caret
{
}
