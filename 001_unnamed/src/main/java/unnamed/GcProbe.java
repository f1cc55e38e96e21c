package unnamed;

/**
 * Garbage-collection probe for the loading screen's GC share (GameLoader.gcPercent). The platform
 * offers no collector beans here, so the search finds none and the share reads 0.
 */
public final class GcProbe
{
	/**
	 * One garbage collector: whether it is still valid, and the total milliseconds it has spent
	 * collecting.
	 */
	public interface Collector
	{
		boolean isValid();

		long collectionTime();
	}

	public static final class Stats
	{
		/** Number of collectors the platform reports. */
		static int count;
	}
}
