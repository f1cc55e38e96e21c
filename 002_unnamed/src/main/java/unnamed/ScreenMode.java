package unnamed;

/**
 * The screen the client is in (client.screenMode, chosen by ValueHolder2): playing with the
 * camera active or not, a login screen that accepts the camera mode, or the default. The
 * statics are the camera zoom level, and the lookup of a component or one of its dynamic
 * children.
 */
public class ScreenMode
{
	static final ScreenMode ACTIVE = new ScreenMode();
	static final ScreenMode INACTIVE = new ScreenMode();
	static final ScreenMode ACCEPTED = new ScreenMode();
	static final ScreenMode DEFAULT = new ScreenMode();

	static int zoomLevel;

	ScreenMode()
	{
	}

	/**
	 * The component with the given id, or with childIndex -1 that component itself, otherwise its
	 * child at childIndex; null where there is none.
	 */
	static Widget getWidget(int id, int childIndex, int guard)
	{
		Widget widget = Buffer2.findWidget(id, (byte) 0);
		if (childIndex == -1 || widget == null)
		{
			return widget;
		}
		if (widget.children == null || childIndex < 0 || childIndex >= widget.children.length)
		{
			return null;
		}
		return widget.children[childIndex];
	}
}
