package unnamed;

import java.util.ArrayList;

/**
 * A music step that stops the song slots of a list (the slots as they were when it was queued):
 * each player is reset, silenced and set to volume zero, the listeners are told the song's ids,
 * and the slot leaves MidiManager.slots.
 */
public class ListCommand extends MidiService
{
	final ArrayList entries;

	public ListCommand(MidiService next, ArrayList entries)
	{
		super(next);
		this.entries = entries;
		this.name = "ListCommand";
	}

	@Override
	public boolean processTasks()
	{
		for (int i = 0; i < this.entries.size(); i++)
		{
			MenuEntry entry = (MenuEntry) this.entries.get(i);
			if (entry == null)
			{
				continue;
			}
			if (entry.player != null)
			{
				entry.player.stopSequence(354234421);
				entry.player.stopSounds(-137117089);
				entry.player.updateMasterVolume(0, -1533148959);
				entry.player.tickOffset = 0;
			}
			GameShell.notifyListeners(entry.sliceIndex * 1904445923, entry.trackIndex * -1196301321, -1661712162);
			MidiManager.slots.remove(entry);
		}
		this.finished = true;
		return true;
	}
}
