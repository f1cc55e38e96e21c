package unnamed;

/**
 * The three kinds that ActionHandler.getActionKinds lists, in this order.
 */
public enum ActionKind {
	FIRST,
	SECOND,
	THIRD
}
