package unnamed;

/**
 * Selection state written into menu action packets: selectedWidgetId is the widget id of the
 * current selection (stored when a selection is made, sent with the target packets), and
 * initialized is raised when the camera is reset.
 */
public class PacketHandler {
	/** read * 2100281859 */
	static int selectedWidgetId;
	static boolean initialized;
}
