package unnamed;

/**
 * The sprite group ids the part-1 loader (GameLoader) loads the compass, map edge, map scene, head
 * icon, marker, cross, dot, scroll bar and badge sprites from. One instance is made at boot and
 * kept in ScriptOpcodes3.textTable; it is filled from the defaults archive (DataType.defaultsArchive)
 * by load, which is not written here. The part-2 twin is
 * GraphicsDefaults (Chat.graphicsDefaults). Ids are kept encoded; each is read with the multiplier
 * named beside it.
 */
public class SpriteIdTable {

	/** read * 454829303 */
	int frameId;
	/** read * 1494529275 */
	int edgeId;
	/** read * -1445050151 */
	int sceneId;
	/** read * 1693420037 */
	int iconSetId;
	/** read * 1547157943 */
	int overheadId;
	/** read * -686775403 */
	int hintId;
	/** read * -1399935551 */
	int markerId;
	/** read * -98215633 */
	int crossId;
	/** read * -93119203 */
	int dotId;
	/** read * 1503883711 */
	int scrollbarId;
	/** read * -42548993 */
	int badgeId;
}
