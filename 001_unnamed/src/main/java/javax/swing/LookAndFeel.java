package javax.swing;

/**
 * A set of looks for the components; the program draws one look of its own.
 */
public abstract class LookAndFeel
{
	public abstract String getName();
}
