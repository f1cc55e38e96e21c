package unnamed;

/**
 * A world map label: its text, the size it is drawn at, and its width and height in pixels
 * (kept encoded: width written times -639824345, read times -1718779497; height written times
 * -755385999, read times 1498015633). The class also holds the loaded interface groups, one
 * Widget array per group id, and the id of the selected item's widget.
 */
public class ModelTable {

	public static Widget[][] widgetGroups;

	/**
	 * Widget id of the item picked for "use with", kept encoded (read times 1971001137).
	 */
	static int currentId;

	final String text;
	final int width;
	final int height;
	final PlayerInfo fontSize;

	ModelTable(String text, int width, int height, PlayerInfo fontSize) {
		this.text = text;
		this.width = width * -639824345;
		this.height = height * -755385999;
		this.fontSize = fontSize;
	}
}
