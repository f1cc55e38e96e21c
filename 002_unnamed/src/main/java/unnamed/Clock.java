package unnamed;

/**
 * State of the monotonic millisecond clock (TimeUtil.nextTimestamp): the last wall-clock reading
 * (written times -8215479612990390771L, read times 6998361374993481925L) and the total the wall
 * clock has stepped back (added times -6208404005341397613L, read times -1414773568773019493L).
 * Also holds the music tracks archive and the config archive that the boot sequence hands over.
 */
public class Clock
{
	static long lastTime;
	static long offset;
	static Archive musicTracksArchive;
	static Archive configArchive;

	/**
	 * The guard is not used.
	 */
	static void setArchive(Archive archive, int guard)
	{
		configArchive = archive;
	}
}
