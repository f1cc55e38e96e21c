package unnamed;

/**
 * Shared state: the index of the component that has input focus, stored by
 * PlayerList.setFocusIndex before client.onFocusChanged reports the change.
 */
public class Mouse {

	/** written * -257712179 */
	static int focusIndex;
}
