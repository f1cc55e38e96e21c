package unnamed;

/**
 * Work that AsyncLoader runs off the calling thread (through TaskCallable): it takes the input
 * stream and returns the stream it built, e.g. CountLoop's proof-of-work nonce.
 */
public interface LoadListener
{
	ByteStream countSeeded(ByteStream input);

	ByteStream countDefault(ByteStream input);

	ByteStream countWithCapacity(ByteStream input);
}
