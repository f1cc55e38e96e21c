package unnamed;

/**
 * A value that names itself by an int id, so that ThreadFactoryImpl.findById can pick it out of
 * an array of candidates.
 */
public interface ValueSource
{
	int getId(byte guard);
}
