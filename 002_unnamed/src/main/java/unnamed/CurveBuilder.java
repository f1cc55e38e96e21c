package unnamed;

/**
 * Holds the clan channel the clan script opcodes (3852 to 3861, AnimatedDynamicObject) read, and
 * the font loading of DefinitionLoader2.
 */
public class CurveBuilder {
	/**
	 * Opcode 3850 selects the guest channel (CacheKey2.store) and 3851 one of client.clanChannels.
	 */
	static ClanChannelImpl current;

	/**
	 * Loads the font whose glyph sprites are file fileName of group groupId in the sprite archive
	 * and whose metrics come from the font archive, like SpriteLoader.loadModel does for a group
	 * name. Null when either part is missing.
	 */
	static ClippedFont loadDefinition(Archive spriteArchive, Archive fontArchive, int groupId, String fileName, int guard) {
		int fileId = spriteArchive.getFileId(groupId, fileName, -697293234);
		return ActionHandler.loadBytesEntry(spriteArchive, fontArchive, groupId, fileId, (short) -9405);
	}

	/**
	 * Empties the menu and closes it; MenuOption.resetMenuState then puts the default row back
	 * (the part-1 form is the first steps of Pair.resetState). The guard is not used.
	 */
	static void reset(int guard) {
		client.menuOptionsCount = 0;
		client.onMenuOptionsChanged(-1);
		client.menuOpen = false;
	}
}
