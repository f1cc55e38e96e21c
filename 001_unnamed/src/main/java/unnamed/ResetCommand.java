package unnamed;

/**
 * The first music step of a new playback: every song queued in MidiManager.readyNodes drops the
 * load state of an earlier run (track, data and finished flag), so it is loaded and started anew.
 */
public class ResetCommand extends MidiService
{
	public ResetCommand(MidiService next)
	{
		super(next);
		this.name = "ResetCommand";
	}

	/**
	 * Script opcode 215 (RestCall): the widget search results copied from ScriptStack.widgetStack,
	 * wrapped as an int array for the object stack, which holds arrays as TypedArray. The guard
	 * is not used.
	 */
	public static TypedArray run(int[] values, byte guard)
	{
		return TypedArray.wrapInts(values);
	}

	@Override
	public boolean processTasks()
	{
		for (Object node : MidiManager.readyNodes)
		{
			MenuEntry entry = (MenuEntry) node;
			if (entry != null)
			{
				entry.track = null;
				entry.trackBuffer = null;
				entry.pendingData = null;
				entry.finished = false;
			}
		}
		this.finished = true;
		return true;
	}
}
