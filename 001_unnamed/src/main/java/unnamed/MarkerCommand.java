package unnamed;

/**
 * A music step that marks the current song slots as locked, so a music volume change
 * (MidiManager.applySlotTick) leaves the volumes of the fades that follow alone. startPlayback
 * clears the mark.
 */
public class MarkerCommand extends MidiService
{
	/**
	 * The config archive, handed over in the boot sequence (GameLoader.loadingStep); the minifier
	 * put this static here.
	 */
	static Archive archive;

	public MarkerCommand(MidiService next)
	{
		super(next);
		this.name = "MarkerCommand";
	}

	@Override
	public boolean processTasks()
	{
		for (Object node : MidiManager.slots)
		{
			if (node != null)
			{
				((MenuEntry) node).locked = true;
			}
		}
		this.finished = true;
		return true;
	}
}
