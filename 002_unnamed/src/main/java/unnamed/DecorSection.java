package unnamed;

/**
 * Holds the interfaces archive (index 3) and runs the input pass over an open sub-interface.
 */
public class DecorSection
{
	static Archive interfacesArchive;

	/**
	 * Loads the interface group if it is not loaded yet and, once it is, passes its top-level
	 * widgets (parent -1) through SceneType.renderLocations with the given clip and origin. The
	 * guard is not used.
	 */
	static void updateSubInterface(int group, int clipLeft, int clipTop, int clipRight, int clipBottom, int x, int y, int guard)
	{
		if (VarpEntry.loadDefinitions(group, -91961917))
		{
			SceneType.renderLocations(ModelTable.widgetGroups[group], -1, clipLeft, clipTop, clipRight, clipBottom, x, y, 1937534206);
		}
	}
}
