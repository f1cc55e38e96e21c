package unnamed;

/**
 * The owner of built curve tracks, kept in two tables indexed [row][column]: ArrayAssignTask
 * stores a track in slotsB when its kind is the left one and in slotsA otherwise, the row being
 * the task's index and the column its key's index (TrackKey.getIndex).
 */
public class CurveTrackStore
{
	/** Tracks of every kind but the left one, [row][column]. */
	CurveTrack[][] slotsA;
	/** Tracks of the left kind, [row][column]. */
	CurveTrack[][] slotsB;

	CurveTrackStore(CurveTrack[][] slotsA, CurveTrack[][] slotsB)
	{
		this.slotsA = slotsA;
		this.slotsB = slotsB;
	}
}
