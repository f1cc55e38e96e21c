package unnamed;

/**
 * A value type that reads itself from a stream; ConfigTypeList makes one by its no-argument
 * constructor for a setting whose field type is such a class, then lets it decode its payload.
 */
public interface Decodable
{
	void decode(ByteStream buffer, int guard);
}
