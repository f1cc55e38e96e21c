package unnamed;

/**
 * Audio thread setting: a positive count makes the first opened player start the shared sound
 * system thread (PcmPlayer.setAudioConfig writes it; read times 1081287219).
 */
public class Mixer
{
	static int threadCount;

	Mixer() throws Throwable
	{
		throw new Error();
	}
}
