package unnamed;

/**
 * A music step that fades the song slots from index first on over duration milliseconds: up from
 * each slot's current volume (progress) to its own volume (tick) when fadeIn is set, else down to
 * silence. It reports done once the time has passed and every volume has reached its target.
 */
public class EventCommand extends MidiService
{
	final int first;
	final boolean fadeIn;
	final int duration;
	long startTime = -1L;
	float[] from;

	public EventCommand(MidiService next, int first, boolean fadeIn, int duration)
	{
		super(next);
		this.first = first;
		this.fadeIn = fadeIn;
		this.duration = duration;
		this.name = "EventCommand";
	}

	@Override
	public boolean processTasks()
	{
		long now = System.currentTimeMillis();
		int count = MidiManager.slots.size();
		if (this.startTime < 0L)
		{
			this.startTime = now;
			this.from = new float[count];
			for (int i = 0; i < count; i++)
			{
				MenuEntry slot = (MenuEntry) MidiManager.slots.get(i);
				this.from[i] = slot != null ? slot.progress : 0.0F;
			}
		}
		float part = this.duration <= 0 ? 1.0F : Math.min(1.0F, (float) (now - this.startTime) / (float) this.duration);
		for (int i = this.first; i < count && i < this.from.length; i++)
		{
			MenuEntry slot = (MenuEntry) MidiManager.slots.get(i);
			if (slot == null || slot.player == null)
			{
				continue;
			}
			float target = this.fadeIn ? (float) (slot.tick * 1553516633) : 0.0F;
			slot.progress = this.from[i] + (target - this.from[i]) * part;
			MidiPlayer.setMasterVolume(slot.player, (int) slot.progress);
		}
		if (part < 1.0F)
		{
			return false;
		}
		this.finished = true;
		return true;
	}
}
