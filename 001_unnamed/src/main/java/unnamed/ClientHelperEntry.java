package unnamed;

/**
 * One mouse action on a widget, handled by ChatMessage.processAction: the widget it hit, the kind
 * of action (0 a press, 1 a drag, as the text editor branch reads it) and the point.
 */
public class ClientHelperEntry {
	CacheStore parent;
	/**
	 * Action kind, read times 2105669231.
	 */
	int left;
	/**
	 * Point x, read times 1156891931.
	 */
	int top;
	/**
	 * Point y, read times 165333043.
	 */
	int layer;
}
