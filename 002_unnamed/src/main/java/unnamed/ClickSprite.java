package unnamed;

/**
 * The six kinds that WorldMapSectionData.getEdges lists, in this order.
 */
public enum ClickSprite {
	FIRST,
	SECOND,
	THIRD,
	FOURTH,
	FIFTH,
	SIXTH
}
