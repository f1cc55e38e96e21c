package unnamed;

/**
 * Links a script-created widget to the child that is about to be placed at index.
 */
public class ServerReply
{
	/**
	 * Points widget.targetId at index (targetId is stored times 998455983 and read times
	 * -1883874225), the other half of the link the new child gets through its own targetId.
	 */
	static void attachChild(CacheStore widget, int index, byte guard)
	{
		widget.targetId = index * 998455983;
	}
}
