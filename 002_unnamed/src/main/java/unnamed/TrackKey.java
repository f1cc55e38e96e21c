package unnamed;

/**
 * The key a curve track is stored under: its index is the column of the owner's slot table
 * (CurveTrackStore) that ArrayAssignTask writes the built track to.
 */
public class TrackKey
{
	final int index;

	TrackKey(int index)
	{
		this.index = index;
	}

	/** The column index of this key. The guard is not used. */
	int getIndex(int guard)
	{
		return this.index;
	}
}
