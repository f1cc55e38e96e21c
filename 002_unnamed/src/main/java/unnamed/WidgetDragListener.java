package unnamed;

/**
 * Selection listener of a type 12 (text input) component's input field: each time the
 * selection changes it queues the script stored on the component's ScriptFrame by opcode 1437.
 */
public class WidgetDragListener implements Handler
{
	final Widget widget;

	WidgetDragListener(Widget widget)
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
		if (frame != null && frame.stackObjects != null)
		{
			SpawnRequest spawn = new SpawnRequest();
			spawn.source = this.widget;
			spawn.arguments = frame.stackObjects;
			client.scriptEvents.append(spawn);
		}
	}

	@Override
	public void onStop()
	{
	}
}
