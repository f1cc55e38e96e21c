package unnamed;

/**
 * One update span of a settings delta. Each span reads its fields from a packet through one of
 * its readers and applies them to a settings sink through one of its writers; the readers are
 * copies of one another, and so are the writers.
 */
public abstract class BaseSpan {

	public abstract void readValue(ByteStream buffer);

	public abstract void readVersion(ByteStream buffer);

	public abstract void decode(ByteStream buffer, int dummy);

	public abstract void writeHeader(ByteSink buffer);

	public abstract void writeVersion(ByteSink buffer);

	public abstract void writeSettings(ByteSink buffer, int dummy);
}
