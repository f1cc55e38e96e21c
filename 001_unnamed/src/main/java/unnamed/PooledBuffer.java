package unnamed;

/**
 * One outgoing packet: its type, the payload it is written into, and bookkeeping for the writer
 * queue. Released packets go back to a small free list for reuse.
 */
public class PooledBuffer extends ListNode
{
	static PooledBuffer[] pool = new PooledBuffer[300];
	static int poolSize;

	public ClientPacketKind type;
	/**
	 * The payload size class from the type, kept encoded (written times 12056767).
	 */
	public int sizeKey;
	public IsaacBitBuffer payload;
	/**
	 * The written length, set when the packet is queued (kept encoded).
	 */
	public int flags;

	/**
	 * Puts the packet back on the free list while there is room; a full list drops it.
	 */
	public static void releaseWithFlag(PooledBuffer packet, byte guard)
	{
		synchronized (pool)
		{
			if (poolSize < pool.length)
			{
				pool[poolSize++] = packet;
			}
		}
	}
}
