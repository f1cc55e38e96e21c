package unnamed;

/**
 * One program's entry in Track.noteMap (keyed by program): flags[note] is 1 for each note the track
 * plays on that program, so only those notes' samples are loaded.
 */
public class NoteFlags extends LinkedNode
{
	byte[] flags;

	NoteFlags(byte[] flags)
	{
		this.flags = flags;
	}
}
