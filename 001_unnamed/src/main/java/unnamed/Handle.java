package unnamed;

/**
 * Something that can be put back to its first state (IndexComparator.releaseHandle).
 */
public interface Handle
{
	void onReset();
}
