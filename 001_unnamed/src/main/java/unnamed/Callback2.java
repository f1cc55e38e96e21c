package unnamed;

/**
 * Listener that a TextEditor notifies when its text or its selection changes.
 */
public interface Callback2 {

	void invoke();

	void invoke(byte guard);
}
