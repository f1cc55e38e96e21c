package unnamed;

/**
 * Starts a component drag: the mouse handler (LayerType, a press inside a component) and script
 * opcodes 3108/3109 (ClientScriptRunner) both go through here, as AltComparator.beginWidgetDrag
 * does for Widget: client.draggedComponent is the dragged component, client.clickedComponent the
 * component the drag is confined to (the pair LayerType clears together, as draggedWidget and
 * clickedWidget are cleared together), the grab offset is
 * dragOffsetX/dragOffsetY (read times 797543925 and 922603103 by AccountRecord), the container is
 * found by LoginHelper.getLastInChain (the twin of PackedValues.findContainer) and the menu's
 * last entry is kept by SceneLoader.copyObjectState (the twin of ActionHandler.copyMenuEntry:
 * both make a new record, run the client's change hook and copy one menu slot into it).
 */
public class WidgetManager
{
	/**
	 * Restarts at 0 when a drag begins (part 002 keeps it as TextWidgetHandler.dragCounter).
	 */
	static int dragCounter;

	public WidgetManager() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Script opcodes 3108 and 3109: the same drag start as a press (beginPress).
	 */
	static final void open(CacheStore component, int x, int y, int guard)
	{
		beginPress(component, x, y, guard);
	}

	/**
	 * Starts a drag of component with the grab offset x, y, only when no drag is active, dragging
	 * is not blocked, the component is non-null and it has a container. The menu's last entry (the
	 * default action) is kept in Platform.panelState while the drag lasts.
	 */
	static final void beginPress(CacheStore component, int x, int y, int guard)
	{
		try
		{
			if (client.draggedComponent == null)
			{
				if (!client.dragBlocked && component != null)
				{
					CacheStore container = LoginHelper.getLastInChain(component, (byte) 0);
					if (container != null)
					{
						client.draggedComponent = component;
						client.clickedComponent = container;
						client.dragOffsetX = x * -379128227;
						client.dragOffsetY = y * -1839329889;
						dragCounter = 0;
						client.dragMoved = false;
						client.draggingWidgetChanged(-1);
						// The menu count minus one; -1 when the menu is empty, which skips the
						// copy.
						int index = client.menu.count * -1865588633 - 1;
						if (index != -1)
						{
							SceneLoader.copyObjectState(index, (byte) 32);
						}
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "WidgetManager.beginPress(" + ')');
		}
	}
}
