package unnamed;

/**
 * Change listener of a text input widget (type 12): each change of its text queues the widget's
 * change script (set by script opcode 1436) as a script event. The statics are the hovered
 * ticked checkbox sprite of the login box and one of the per-scene work rows (104 ints,
 * allocated and freed with the scene arrays).
 */
public class ConfigCache implements Handler
{
	static SpriteImage checkboxCheckedHover;
	static int[] values;

	final Widget widget;

	ConfigCache(Widget widget)
	{
		this.widget = widget;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onEvent(int opcode)
	{
		ScriptFrame frame = this.widget.getScriptFrame(0);
		if (frame != null && frame.globalObjects != null)
		{
			SpawnRequest spawn = new SpawnRequest();
			spawn.source = this.widget;
			spawn.arguments = frame.globalObjects;
			client.scriptEvents.append(spawn);
		}
	}

	@Override
	public void onStop()
	{
	}
}
