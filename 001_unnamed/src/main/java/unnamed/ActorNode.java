package unnamed;

/**
 * An interface opened inside a component, kept in the client's tables under the component's id:
 * the group it shows and its type (0 and 3 are closed on logout, PackedKeys). Both are stored
 * encoded: groupId is written times 1125340105 and read times -450283911, type is written times
 * 632648691 and read times -2106237637.
 */
public class ActorNode extends ListNode
{
	int groupId;
	int type;
}
