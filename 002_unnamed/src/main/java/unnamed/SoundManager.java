package unnamed;

/**
 * The mixer that area and object sounds are added to and removed from; the loading sequence
 * creates it when it sets up audio output. The minifier also put here the flag that shows the
 * eight-box code entry on the login screen.
 */
public class SoundManager {

	static PcmMixerStream mixer;

	static boolean codeEntryEnabled;
}
