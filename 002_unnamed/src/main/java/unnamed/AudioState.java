package unnamed;

/**
 * Shared audio state: the sound system thread that pumps the opened players (started by the first
 * player opened with a positive Mixer.threadCount), and the resampler sound effects go through.
 */
public class AudioState
{
	static SoundSystem soundSystem;
	static Resampler decimator;
	/** read * 2021850895 */
	protected int size;

	AudioState()
	{
	}

	/**
	 * Base of the node tables (AbstractNodeTable): context and layout are not used here; only the
	 * entry count is stored.
	 */
	protected AudioState(BufferedFile context, CollationMode layout, int size)
	{
		this.size = size * 1126043631;
	}
}
