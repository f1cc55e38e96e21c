package unnamed;

/**
 * An ignore-list entry: the name and previous name, plus the list position it arrived at.
 */
public class IgnoredEntry extends FriendEntryBase {
	/**
	 * Arrival position, written times -1830534657.
	 */
	public int arrivalIndex;
}
