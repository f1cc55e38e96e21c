package unnamed;

/**
 * Told about each value a ResourceCache drops to stay within its budget (null when a soft entry
 * had already been collected).
 */
public interface EvictionListener
{
	void onEvict(Object value);
}
