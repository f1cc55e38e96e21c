package unnamed;

/**
 * Work done on each node of a NodeTable: NodeTable.writeMasked asks once for the flags, then
 * hands every selected node to process with the value, the node's index and those flags.
 */
public interface NodeProcessor
{
	int getFlags(byte guard);

	void process(int value, SceneTree node, int index, int flags, int guard);
}
