package unnamed;

/**
 * The sound effects archive, opened by GameLoader at the start of loading.
 */
public class SoundEffects
{
	static Archive archive;
}
