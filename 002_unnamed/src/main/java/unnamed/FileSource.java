package unnamed;

/**
 * Turns a request buffer into a reply buffer (ReplyTask runs load on its worker; MathUtil2 hands out
 * Transcoder as the one kind). The other methods are the same call under the names Transcoder has.
 */
public interface FileSource
{
	Buffer2 load(Buffer2 request);

	Buffer2 compress(Buffer2 input);

	Buffer2 deflate(Buffer2 input);

	Buffer2 inflate(Buffer2 input);

	Buffer2 pack(Buffer2 input);

	Buffer2 unpack(Buffer2 input);

	Buffer2 reencode(Buffer2 input);
}
