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

	/**
	 * Script opcodes 5400 to 5599, as part 001 handles them (ScriptOpcodes2.handleScriptOp):
	 * 5504 sets the camera pitch and yaw, 5505 and 5506 push them, 5530 sets client.selectedIndex
	 * (negative values become 0) and 5531 pushes it. Part 2 keeps the pitch in client.zoom and
	 * the yaw in client.cameraYaw (LocationLookup.renderScene reads them). Returns 1 for those opcodes
	 * and 2 for any other. The guard is not checked.
	 */
	static int runOpcode(int opcode, ScriptDefinition script, boolean flag, byte guard)
	{
		try
		{
			if (opcode == 5504)
			{
				CharTools.stackPointer -= -16896406;
				int pitch = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int yaw = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				// While paused both operands are still popped, so the stack stays balanced.
				if (!client.paused)
				{
					client.zoom = pitch * 873980361;
					client.applySlot(-1);
					client.cameraYaw = yaw * 1337398129;
				}
				return 1;
			}
			else if (opcode == 5505)
			{
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.zoom * -1469577095;
				return 1;
			}
			else if (opcode == 5506)
			{
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.cameraYaw * -1153086063;
				return 1;
			}
			else if (opcode == 5530)
			{
				int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				if (index < 0)
				{
					index = 0;
				}
				client.selectedIndex = index * -1334822797;
				return 1;
			}
			else if (opcode == 5531)
			{
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.selectedIndex * 1554066619;
				return 1;
			}
			return 2;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "WidgetDragListener.runOpcode()");
		}
	}
}
