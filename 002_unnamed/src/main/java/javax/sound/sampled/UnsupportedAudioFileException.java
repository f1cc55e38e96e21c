package javax.sound.sampled;

/** Thrown to indicate that the file does not contain, or does not appear to contain, sound data in a recognized file format.  */
public class UnsupportedAudioFileException extends Exception
{
	/**
	 * A fixed serial version keeps serialized instances compatible only as long as this value
	 * stays unchanged.
	 */
	private static final long serialVersionUID = -139127412133482702L;

	/**
	 * Constructs an UnsupportedAudioFileException instance without a detail message.
	 */
	public UnsupportedAudioFileException()
	{
		super();
	}

	/**
	 * Constructs an UnsupportedAudioFileException instance with a detail message.
	 *
	 * @param message the detail message
	 */
	public UnsupportedAudioFileException(String message)
	{
		super(message);
	}
}
