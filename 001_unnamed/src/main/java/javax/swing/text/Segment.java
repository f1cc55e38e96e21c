package javax.swing.text;

/**
 * A run of characters in an array.
 */
public class Segment
{
	public char[] array;

	public int offset;

	public int count;
}
