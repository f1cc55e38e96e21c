package unnamed;

/**
 * The sound effect volume setter of the client options (script opcodes 3203 and 3213, game
 * option 8), the counterpart of IntGrid64.setVolume for area sounds.
 */
public class SoundControl {

	/**
	 * Clamps the level to 0..127, so 200 becomes 127 and -5 becomes 0, and saves it as the sound
	 * effect volume. The guard is not used.
	 */
	public static final void setSoundLevel(int volume, int guard) {
		int level = Math.min(Math.max(volume, 0), 127);
		client.preferences.setSoundEffectVolume(level, 1419284958);
	}

	SoundControl() throws Throwable {
		throw new Error();
	}
}
