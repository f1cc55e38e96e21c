/*
 * Holds an int-valued mode with two shared instances, plus a helper that recomputes a TextEditor's
 * active flag and reports whether it changed.
 */
package unnamed;

public class ChatMode {

	public static final int DEFAULT_SIZE = 20;

	static final ChatMode ENABLED = new ChatMode(1);

	public static final ChatMode DISABLED = new ChatMode(0);

	final int value;

	public ChatMode(int val) {
		value = val * 1105823573;
	}

	public static boolean updateVisibility(TextEditor node, boolean enabled) {
		if (node == null) {
			node.rowsPerPage();
		}
		boolean updated = false;
		// The node stays active only when both the caller's flag and the node's own enabled field
		// are true.
		boolean active = enabled && node.enabled;
		if (node.active != active) {
			updated = true;
		}
		node.active = active;
		// On becoming or staying inactive, the selection is set again from the current caret.
		if (!active) {
			int caret = node.caret;
			node.setSelection(1025189585 * caret, caret * -229488581, 108139308);
		}
		return updated;
	}
}
