package unnamed;

/**
 * The fade step as MidiManager queues it before a slot list is stopped: the same fade as
 * EventCommand (slots from index first on, up to their volume when fadeIn is set, else down to
 * silence, over duration milliseconds).
 */
public class NoteCommand extends EventCommand
{
	public NoteCommand(MidiService next, int first, boolean fadeIn, int duration)
	{
		super(next, first, fadeIn, duration);
		this.name = "NoteCommand";
	}
}
