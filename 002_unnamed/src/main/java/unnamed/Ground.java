package unnamed;

/**
 * Shared state: the third archive ScriptInterpreter.setStreamSources hands out, and the camera yaw
 * target LocationLookup stores while the camera moves smoothly.
 */
public class Ground {

	static Archive groundArchive;

	/** written * 272367087 */
	static int pitchBase;
}
