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
