package unnamed;

/**
 * An interface opened inside a component: the interface group shown there and how it was opened
 * (mode 0 lets mouse events through to what lies under it). Filed by component id in the
 * client's open-interface table. groupId is kept encoded (written times 1047928283, read times
 * 1937938003), and so is mode (written times 1419951555, read times -1208870165).
 */
public class LocationDef extends ListNode {

	/**
	 * Counter cleared with the other per-frame statistics.
	 */
	static int count;

	int groupId;
	int mode;
}
