package unnamed;

/**
 * Listener that a TextEditor notifies when its text or its selection changes.
 */
public interface TextEditorListener {

	void invoke();

	void invoke(byte guard);
}
