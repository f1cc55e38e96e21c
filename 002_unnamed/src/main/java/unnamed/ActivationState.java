package unnamed;

/**
 * Whether a clan member is on one of the local player's lists: yes, no, or not worked out yet.
 */
public enum ActivationState {
	YES,
	NO,
	UNSET
}
