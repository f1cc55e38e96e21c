package unnamed;

/**
 * A music step that waits: it reports done once delay milliseconds have passed since it was
 * first polled, and MidiManager then queues its follow-up task (next).
 */
public class TimedCommand extends MidiService
{
	final int delay;
	long startTime = -1L;

	public TimedCommand(MidiService next, int delay)
	{
		super(next);
		this.delay = delay;
		this.name = "TimedCommand";
	}

	@Override
	public boolean processTasks()
	{
		long now = System.currentTimeMillis();
		if (this.startTime < 0L)
		{
			this.startTime = now;
		}
		if (now - this.startTime < (long) this.delay)
		{
			return false;
		}
		this.finished = true;
		return true;
	}
}
