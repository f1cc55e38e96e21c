package unnamed;

/**
 * What an insert into a TextLayout gives back: the position just after the inserted text, and
 * whether the insert was cut short by the length or line limit.
 */
public class InsertResult
{
	final int position;
	final boolean truncated;

	public InsertResult(int position, boolean truncated)
	{
		this.position = position;
		this.truncated = truncated;
	}

	/**
	 * The position after the inserted text. The guard is not used.
	 */
	public int getValue(int guard)
	{
		return this.position;
	}
}
