package unnamed;

/**
 * One item lying on a tile: an entry of the tile's client.groundItems deque. The ground item
 * packets (SincDecimator) create, recount, flag and remove these; ClientPacket.updateTileObjects
 * picks the three shown on the tile from them, and MouseRecorder lists their menu options.
 */
public class SpawnedObject extends LinkedNode
{
	/** read * -1625083761, written * -1202196881 */
	int itemId;
	/** read * -921940105, written * -799851961 */
	int count;
	/**
	 * The flags byte of the add and flag packets, as sent: bit n set offers the item's ground
	 * option n (0 to 4) in the menu (MouseRecorder).
	 */
	int flags;

	/**
	 * Notification hook, called with the new count (still encoded) before it is stored. No event
	 * type for it is in the program, so there is nothing to post; the caller stores the count.
	 */
	public void quantityChanged(int newCount)
	{
	}

	/** Stores the flags byte the add or flag packet carried for this item. */
	void updateFlags(int flags, int guard)
	{
		this.flags = flags;
	}

	/** Whether ground option slot bit (0 to 4) is offered for this item. */
	boolean isOptionSet(int bit, int guard)
	{
		return (this.flags >> bit & 1) != 0;
	}
}
