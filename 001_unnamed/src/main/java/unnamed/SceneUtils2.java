package unnamed;

/**
 * Holds the tier last chosen through script opcode 5001 (sent to the server, and read back by
 * opcode 5005); null until one is chosen.
 */
public class SceneUtils2
{
	static Tier4 selectedTier;
}
