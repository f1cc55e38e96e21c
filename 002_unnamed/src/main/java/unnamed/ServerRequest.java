package unnamed;

/**
 * A cache-disk job for ByteWorker's thread: write data under hash (op 0) or read it (op 1,
 * stored scaled: read as op * -2090670973), then hand the result to cache for the group.
 */
public class ServerRequest extends LinkedNode
{
	int op;
	long hash;
	byte[] data;
	PageSource sink;
	Archive cache;

	ServerRequest()
	{
	}
}
