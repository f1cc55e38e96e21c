package unnamed;

/**
 * The sprite group ids the boot sequence (Base37Codec.advanceState) loads the minimap, head icon,
 * marker, cross, dot, scroll bar and mod icon sprites from. One instance is made at boot and kept
 * in Chat.graphicsDefaults; it is filled from the defaults archive (CollisionMap.defaultsArchive)
 * by decode, whose format is not in the program, so decode is not written here. The part-1 twin
 * is SpriteIdTable (ScriptOpcodes3.textTable). Ids are kept encoded; each is read with the
 * multiplier named beside it.
 */
public class GraphicsDefaults
{
	/** read * 1866379087 */
	int compassId;
	/** read * 1782755257 */
	int mapEdgeId;
	/** read * -698628845 */
	int mapScenesId;
	/** read * 748632551 */
	int headIconsPkId;
	/** read * -524027179 */
	int headIconsPrayerId;
	/** read * -956565367 */
	int headIconsHintId;
	/** read * 1683050753 */
	int mapMarkersId;
	/** read * -1291720385 */
	int crossSpritesId;
	/** read * 1754340917 */
	int mapDotsId;
	/** read * 369714537 */
	int scrollBarsId;
	/** read * -1394168669 */
	int modIconsId;
}
