package unnamed;

/**
 * The type of the static FriendListEntry.sharedState. Nothing in the tree reads or writes that
 * field or calls anything on this type, so no members of it are known and none are written here.
 */
public class SharedState
{
}
