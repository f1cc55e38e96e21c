/*
 * Static audio state plus two helpers, one of which resolves an id to a ShapeKind and falls back
 * to NONE. The other turns a 0-100 volume into a factor handed to CharFolder.updateFrame. The
 * constructor throws, so the class is never instantiated.
 */
package unnamed;

public class AudioSettings {

	public static Archive soundSystem;
	/** Output rate in Hz, set by PcmPlayer.setAudioConfig and read times 335675507. */
	static int sampleRate;
	public static final int maxSoundSlots = 256;
	public static final int soundTypeCount = 35;

	public AudioSettings() throws Throwable {
		throw new Error();
	}

	public static ShapeKind getSoundById(int id, int guard) {
		try {
			ShapeKind shape = (ShapeKind) ThreadFactoryImpl.findById(ShapeKind.getValues(), id, (byte) 1);
			if (shape == null) {
				if (guard == 743988142)
					throw new IllegalStateException();

				shape = ShapeKind.NONE;
			}

			return shape;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "my.an()");
		}
	}

	public static final void setVolume(int volume, int guard) {
		try {
			// The volume is clamped to 0..100 first, so the factor runs from 1.0 at volume 0 down
			// to 0.5 at volume 100; for example, 60 gives 40/200 + 0.5 = 0.7.
			CharFolder.updateFrame((100 - Math.max(Math.min(volume, 100), 0)) / 200.0F + 0.5F);

		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "my.no()");
		}
	}

}
