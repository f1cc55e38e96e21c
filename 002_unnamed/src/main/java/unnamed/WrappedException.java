package unnamed;

/**
 * The exception Errors.wrap throws in place of the one caught: it carries the original as its
 * cause, with an empty message, and in details the space-separated contexts of every catch it
 * went through.
 */
public class WrappedException extends RuntimeException
{
	public String details;

	WrappedException(Throwable cause, String details)
	{
		super("", cause);
		this.details = details;
	}
}
