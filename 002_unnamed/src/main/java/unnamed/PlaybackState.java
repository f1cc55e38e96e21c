package unnamed;

/**
 * Playback value that the ClientHelper music-state setters store beside the track archive, group,
 * file, volume and flag of the song being started.
 */
public class PlaybackState
{
	/** read * 950994657 */
	static int delay;
}
