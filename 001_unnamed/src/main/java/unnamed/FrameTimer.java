package unnamed;

/**
 * The session timer: AccountRecord.initSpriteState starts it with a time stamp (written times
 * 8953840013857754099L) and a sample count (written times -1563654571); it is reset when the
 * connection is dropped (ParamDefinition.processTick) or the client state is cleared. mark records
 * when each render phase of a frame is reached. Also folds the Latin ligatures for name
 * comparison.
 */
public class FrameTimer
{
	/** Nano time at which each render phase (by its number) was last reached. */
	static final long[] phaseTimes = new long[256];

	long startStamp;
	int sampleCount;

	/**
	 * The guard is not used.
	 */
	public void reset(int guard)
	{
		this.stopAtTick();
	}

	public void stopAtTick()
	{
		this.startStamp = 0L;
		this.sampleCount = 0;
	}

	/**
	 * Resets the given timer, if there is one. The guard is not used.
	 */
	static void update(FrameTimer timer, int guard)
	{
		if (timer != null)
		{
			timer.reset(guard);
		}
	}

	static void mark(byte phase)
	{
		phaseTimes[phase & 0xFF] = System.nanoTime();
	}

	/**
	 * The second letter a ligature stands for when names are compared (the first comes from
	 * CharFolder): Æ and Œ give 'E', æ and œ 'e', ß 's'; any other character gives 0. The guard
	 * is not used.
	 */
	static char foldLatinChar(char c, int guard)
	{
		if (c == 'Æ' || c == 'Œ')
		{
			return 'E';
		}
		if (c == 'æ' || c == 'œ')
		{
			return 'e';
		}
		if (c == 'ß')
		{
			return 's';
		}
		return 0;
	}
}
