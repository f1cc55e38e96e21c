package unnamed;

/**
 * Set when the pending players are to be cleared; CurveKey.flushPending clears them once and
 * resets it.
 */
public class CacheCheck
{
	static boolean clearPendingRequested;
}
