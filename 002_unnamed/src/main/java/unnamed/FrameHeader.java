package unnamed;

/**
 * The base table (PackedTable) that the frames of an AnimationFrameSet name by id, kept as a node
 * of the set's local header list so frames naming the same id share one instance.
 */
public class FrameHeader extends LinkedNode {

	/**
	 * Read * 1291388827.
	 */
	int id;

	final PackedTable table;

	public FrameHeader(int id, byte[] data) {
		this.id = id * -1389820269;
		this.table = new PackedTable(id, data);
	}
}
