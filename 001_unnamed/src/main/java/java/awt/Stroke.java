package java.awt;

/**
 * The pen for outlines; the program's renderer draws one-pixel outlines.
 */
public interface Stroke
{
}
