package unnamed;

/**
 * Takes a script-created widget out of its parent (RestCall opcode 101).
 */
public class WidgetMover
{
	/**
	 * Clears the parent's slot at the widget's childIndex. The array keeps its length.
	 */
	static void moveTo(CacheStore widget, CacheStore parent, byte guard)
	{
		parent.children[widget.childIndex * -744024149] = null;
	}
}
