package unnamed;

/**
 * Shared audio state: the sound system thread that pumps the opened players (started by the first
 * player opened with a positive Mixer.threadCount), and the resampler sound effects go through.
 */
public class AudioState
{
	static SoundSystem soundSystem;
	static Resampler decimator;
}
