package unnamed;

/**
 * Shared state: the third archive ScriptInterpreter.setStreamSources hands out, and the camera yaw
 * target LocationLookup stores while the camera moves smoothly.
 */
public class Ground {

	static Archive groundArchive;

	/** written * 272367087 */
	static int pitchBase;

	/**
	 * The login screen step now shown (Camera.loginIndex, as LookupBatch.setState stores it).
	 * ActionHandler compares it with the step it saw on entry to learn whether a handler moved the
	 * screen on. The guard is not used.
	 */
	static int getScreenState(byte guard)
	{
		return Camera.loginIndex * 830758527;
	}
}
