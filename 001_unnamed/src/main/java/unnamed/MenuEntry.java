package unnamed;

/**
 * One song slot of the music player: the song (a group and file of an archive, found by name),
 * its volume and loop flag, the MIDI player it plays on and the load state of its track.
 * The group id is read times 1904445923, the file id times -1196301321 and the volume is written
 * times -1471545367.
 */
public class MenuEntry
{
	/** The channel that plays this song, handed in by the loader. */
	MidiPlayer player;

	/** The loaded song, started on the player and then dropped. */
	MusicTrack track;

	/** The raw track data while it loads. */
	ByteStream trackBuffer;

	/** Patch data still waiting to be loaded for the track. */
	byte[] pendingData;

	/** The archive the song is read from. */
	Archive archive;

	/** Group id of the song in archive; -1 when the name is not found. */
	int sliceIndex;

	/** File id of the song in its group; -1 when the name is not found. */
	int trackIndex;

	/** The volume the song plays at. */
	int tick;

	/** The volume last given to the playing player. */
	float progress;

	boolean looping;

	/** Set on the first pass of a rebuild; a primed slot is released on the next. */
	boolean primed;

	boolean active;

	boolean skipped;

	/** A locked slot keeps its volume when the music volume changes. */
	boolean locked;

	/** Set once the track has been started on the player, or there was none to start. */
	boolean finished;

	public MenuEntry(Archive archive, String group, String file, int volume, boolean looping)
	{
		this.archive = archive;
		int groupId = archive.groupId(group);
		this.sliceIndex = groupId * -1310981173;
		this.trackIndex = archive.fileId(groupId, file) * -429011513;
		this.tick = volume * -1471545367;
		this.looping = looping;
	}
}
