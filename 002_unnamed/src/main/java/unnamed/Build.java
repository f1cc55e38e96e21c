package unnamed;

/**
 * Listener held in SessionFlags.flagListeners, told when the friend or ignore list changes.
 */
public interface Build {
	void onChange(int guard);
}
