package unnamed;

/**
 * A script run queued for a component: the listener's argument array (script id first) and what
 * set it off. Mouse and key fields hold their values scaled as SceneType writes them.
 */
public class SpawnRequest extends ListNode
{
	public Widget source;
	public Object[] arguments;
	public boolean isMouseEvent;
	public int mouseX;
	public int mouseY;
	public int keyCode;
	public int keyChar;
	/** The script depth at which a ScriptState-queued call runs. */
	public int depth;

	public SpawnRequest()
	{
	}
}
