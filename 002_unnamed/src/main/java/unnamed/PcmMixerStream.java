package unnamed;

import net.runelite.rs.api.RSPcmStream;
import net.runelite.rs.api.RSPcmStreamMixer;

public class PcmMixerStream extends AbstractSoundStream implements RSPcmStreamMixer {

	/**
	 * Node list containing the sub-streams being mixed together.
	 */
	NodeDeque subStreams = new NodeDeque();

	/**
	 * Node list containing pending nodes, each stamped with the sample count
	 * at which it is next due, kept in ascending order.
	 */
	NodeDeque pendingNodes = new NodeDeque();

	/**
	 * Number of samples consumed since the last rebase.
	 */
	int consumedSamples = 0;

	/**
	 * Sample count of the next pending node. -1 means none pending.
	 */
	int nextDelay = -1;

	/**
	 * Inserts a pending node into pendingNodes in sorted (by sample count) order.
	 * @param cursor  Position in the pending list to start searching from.
	 * @param delayNode  Pending node to insert.
	 */
	void insertNode(LinkedNode cursor, AbstractPcmStream delayNode) {
		// Steps past nodes with an equal count, so nodes due at the same sample fire in the order
		// they were inserted.
		for (; cursor != this.pendingNodes.sentinel && ((AbstractPcmStream) cursor).sampleCount <= delayNode.sampleCount; cursor = cursor.next);

		NodeDeque.insertBefore(delayNode, cursor);
		// The list holds at least delayNode here, so sentinel.next is always a real node.
		// nextDelay must track the head, because the mix and skip loops compare against it rather
		// than the list.
		this.nextDelay = ((AbstractPcmStream) this.pendingNodes.sentinel.next).sampleCount;
	}

	@Override
	public final synchronized void fill(int[] samples, int offset, int length)
	{
		while (true)
		{
			// No pending node, so the whole block goes to the sub-streams and consumedSamples is
			// left unchanged.
			if (this.nextDelay < 0)
			{
				fillSubStreamsD(samples, offset, length);
				return;
			}

			// Equal is not enough: when the block ends exactly on nextDelay, the split path runs
			// with chunkLen equal to length, so the node due at that sample fires in this call and
			// the loop then returns on length 0.
			if (this.consumedSamples + length < this.nextDelay)
			{
				this.consumedSamples += length;
				fillSubStreamsD(samples, offset, length);
				return;
			}

			// Mixes only up to the due sample. For example, with consumedSamples 100, nextDelay
			// 250 and length 512, 150 samples are filled here, offsetDelays then subtracts 250
			// from every pending count so the head becomes 0, and 362 samples remain for the next
			// pass.
			int chunkLen = this.nextDelay - this.consumedSamples;
			fillSubStreamsD(samples, offset, chunkLen);

			offset += chunkLen;
			length -= chunkLen;
			this.consumedSamples += chunkLen;
			offsetDelays();

			// After the rebase the head is the node whose count just reached 0. A return of 0 from
			// mixInto makes it due again at once, so it runs again within this same call.
			AbstractPcmStream delayNode = (AbstractPcmStream) this.pendingNodes.nextFirst();
			// Holds the node's own lock while it runs and while its count and position change.
			synchronized (delayNode)
			{
				int nextSample = delayNode.mixInto(this);
				if (nextSample < 0)
				{
					// Reset before expiring so a detached node never keeps a stale count.
					delayNode.sampleCount = 0;
					expireDelayNode(delayNode);
				}
				else
				{
					delayNode.sampleCount = nextSample;
					// Resumes the sorted search after the node itself. The new count is relative
					// to the rebased zero.
					insertNodeSorted(delayNode.next, delayNode);
				}
			}

			if (length == 0)
				return;
		}
	}

	@Override
	public final synchronized void skip(int count)
	{
		// Same schedule as mixSamples, but sub-streams skip instead of accumulating, so pending
		// nodes still fire at their due samples while no output is written.
		while (true)
		{
			if (this.nextDelay < 0)
			{
				advanceAllSubStreams(count);
				return;
			}

			// Same boundary rule as mixing: a node due exactly at the end of the skipped span
			// fires in this call.
			if (this.consumedSamples + count < this.nextDelay)
			{
				this.consumedSamples += count;
				advanceAllSubStreams(count);
				return;
			}

			int chunkLen = this.nextDelay - this.consumedSamples;
			advanceAllSubStreams(chunkLen);

			count -= chunkLen;
			this.consumedSamples += chunkLen;
			offsetDelays();

			AbstractPcmStream delayNode = (AbstractPcmStream) this.pendingNodes.nextFirst();
			synchronized (delayNode)
			{
				int nextSample = delayNode.mixInto(this);
				if (nextSample < 0)
				{
					delayNode.sampleCount = 0;
					expireDelayNode(delayNode);
				}
				else
				{
					delayNode.sampleCount = nextSample;
					insertNodeSorted(delayNode.next, delayNode);
				}
			}

			if (count == 0)
				return;
		}
	}
	
	public final synchronized void appendSubStream(AbstractSoundStream stream) {
		// Synchronized on the mixer, so a sub-stream is never added while a mix or skip call is
		// walking the list.
		this.subStreams.addLastNode(stream);
	}
	
	@Override
	public void addSubStream(RSPcmStream stream) {
		// Only AbstractSoundStream instances are accepted; any other RSPcmStream throws
		// ClassCastException here.
		appendSubStream((AbstractSoundStream) stream);
	}

	/**
	 * Detaches a sub-stream.
	 * @param stream  Sub-stream to detach.
	 */
	public final synchronized void detachSubStream(AbstractSoundStream stream) {
		// Synchronized so a sub-stream is never unlinked in the middle of a mix or skip pass.
		stream.unlink();
	}

	@Override
	public final synchronized void skipSamples(int count)
	{
		while (true)
		{
			if (this.nextDelay < 0)
			{
				advanceAllSubStreams(count);
				return;
			}

			if (this.consumedSamples + count < this.nextDelay)
			{
				this.consumedSamples += count;
				advanceAllSubStreams(count);
				return;
			}

			int chunkLen = this.nextDelay - this.consumedSamples;
			advanceAllSubStreams(chunkLen);

			count -= chunkLen;
			this.consumedSamples += chunkLen;
			offsetDelays();

			AbstractPcmStream delayNode = (AbstractPcmStream) this.pendingNodes.nextFirst();
			synchronized (delayNode)
			{
				int nextSample = delayNode.mixInto(this);
				if (nextSample < 0)
				{
					delayNode.sampleCount = 0;
					expireDelayNode(delayNode);
				}
				else
				{
					delayNode.sampleCount = nextSample;
					insertNodeSorted(delayNode.next, delayNode);
				}
			}

			if (count == 0)
				return;
		}
	}

	public final synchronized void skipSamplesB(int count)
	{
		while (true)
		{
			if (this.nextDelay < 0)
			{
				advanceAllSubStreams(count);
				return;
			}

			if (this.consumedSamples + count < this.nextDelay)
			{
				this.consumedSamples += count;
				advanceAllSubStreams(count);
				return;
			}

			int chunkLen = this.nextDelay - this.consumedSamples;
			advanceAllSubStreams(chunkLen);

			count -= chunkLen;
			this.consumedSamples += chunkLen;
			offsetDelays();

			AbstractPcmStream delayNode = (AbstractPcmStream) this.pendingNodes.nextFirst();
			synchronized (delayNode)
			{
				int nextSample = delayNode.mixInto(this);
				if (nextSample < 0)
				{
					delayNode.sampleCount = 0;
					expireDelayNode(delayNode);
				}
				else
				{
					delayNode.sampleCount = nextSample;
					insertNodeSorted(delayNode.next, delayNode);
				}
			}

			if (count == 0)
				return;
		}
	}

	/**
	 * Advances all sub-streams by step samples.
	 * @param step  Number of samples to advance.
	 */
	void advanceAllSubStreams(int step) {
		// Iterates with subStreams' own cursor, so a sub-stream must not walk or change subStreams
		// from inside skipSamples.
		LinkedNode cursor = this.subStreams.nextFirst();
		AbstractSoundStream stream;

		while ((stream = (AbstractSoundStream) cursor) != null) {
			// Consume samples from each sub stream
			stream.skipSamples(step);
			cursor = this.subStreams.nextCursor();
		}
	}

	/**
	 * Unlinks a pending node, flushes it and updates nextDelay.
	 * @param delayNode  Pending node to unlink.
	 */
	void unlinkDelayNode(AbstractPcmStream delayNode) {
		delayNode.detach();
		delayNode.flush();

		LinkedNode next = this.pendingNodes.sentinel.next;
		// An empty pending list sets nextDelay to -1, which sends every mix and skip call straight
		// to the sub-streams with no scheduling.
		this.nextDelay = next == this.pendingNodes.sentinel ? -1 : ((AbstractPcmStream) next).sampleCount;
	}

	/**
	 * Unlinks a pending node, flushes it and updates nextDelay.
	 * @param delayNode  Pending node to unlink.
	 */
	void retireDelayNode(AbstractPcmStream delayNode) {
		delayNode.detach();
		delayNode.flush();

		LinkedNode next = this.pendingNodes.sentinel.next;
		this.nextDelay = next == this.pendingNodes.sentinel ? -1 : ((AbstractPcmStream) next).sampleCount;
	}

	/**
	 * Unlinks a pending node, flushes it and updates nextDelay.
	 * @param delayNode  Pending node to unlink.
	 */
	void cancelDelayNode(AbstractPcmStream delayNode) {
		delayNode.detach();
		delayNode.flush();

		LinkedNode next = this.pendingNodes.sentinel.next;
		this.nextDelay = next == this.pendingNodes.sentinel ? -1 : ((AbstractPcmStream) next).sampleCount;
	}

	/**
	 * Unlinks a finished pending node, flushes it and updates nextDelay.
	 * @param delayNode  Pending node to unlink.
	 */
	void expireDelayNode(AbstractPcmStream delayNode) {
		delayNode.detach();
		delayNode.flush();

		LinkedNode next = this.pendingNodes.sentinel.next;
		this.nextDelay = next == this.pendingNodes.sentinel ? -1 : ((AbstractPcmStream) next).sampleCount;
	}

	/**
	 * Unlinks a pending node, flushes it and updates nextDelay.
	 * @param delayNode  Pending node to unlink.
	 */
	void removeDelayNode(AbstractPcmStream delayNode) {
		delayNode.detach();
		delayNode.flush();

		LinkedNode next = this.pendingNodes.sentinel.next;
		this.nextDelay = next == this.pendingNodes.sentinel ? -1 : ((AbstractPcmStream) next).sampleCount;
	}

	/**
	 * Unlinks a pending node, flushes it and updates nextDelay.
	 * @param delayNode  Pending node to unlink.
	 */
	void dropDelayNode(AbstractPcmStream delayNode) {
		delayNode.detach();
		delayNode.flush();

		LinkedNode next = this.pendingNodes.sentinel.next;
		this.nextDelay = next == this.pendingNodes.sentinel ? -1 : ((AbstractPcmStream) next).sampleCount;
	}

	/**
	 * Applies the accumulated consumed sample offset to all pending node
	 * start times, clearing the consumed counter.
	 */
	void offsetDelays() {
		// Pending counts and nextDelay are relative to the last rebase. This subtracts the samples
		// consumed since then, for example count 250 minus 250 consumed gives 0. With nothing
		// consumed the walk is skipped.
		if (this.consumedSamples > 0) {
			LinkedNode cursor = this.pendingNodes.nextFirst();
			AbstractPcmStream delayNode;

			// Uses the list's own first()/next() cursor, so no other walk over pendingNodes may
			// run inside this loop.
			while ((delayNode = (AbstractPcmStream) cursor) != null) {
				// Shift each pending node's start time by the consumed offset
				delayNode.sampleCount -= this.consumedSamples;
				cursor = this.pendingNodes.nextCursor();
			}

			// nextDelay is shifted along with the head so it stays equal to the head's count.
			this.nextDelay -= this.consumedSamples;
			this.consumedSamples = 0;
		}
	}

	/**
	 * Shifts all pending node start times by the consumed offset (alternate version).
	 */
	void shiftDelays() {
		if (this.consumedSamples > 0) {
			LinkedNode cursor = this.pendingNodes.nextFirst();
			AbstractPcmStream delayNode;

			while ((delayNode = (AbstractPcmStream) cursor) != null) {
				delayNode.sampleCount -= this.consumedSamples;
				cursor = this.pendingNodes.nextCursor();
			}
			this.nextDelay -= this.consumedSamples;
			this.consumedSamples = 0;
		}
	}

	public final synchronized void disposeSubStream(AbstractSoundStream stream) {
		stream.unlink();
	}

	public final synchronized void closeSubStream(AbstractSoundStream stream) {
		stream.unlink();
	}

	/**
	 * Rebases pending node start times by the consumed offset.
	 */
	void rebaseDelays() {
		if (this.consumedSamples > 0) {
			LinkedNode cursor = this.pendingNodes.nextFirst();
			AbstractPcmStream delayNode;

			while ((delayNode = (AbstractPcmStream) cursor) != null) {
				delayNode.sampleCount -= this.consumedSamples;
				cursor = this.pendingNodes.nextCursor();
			}

			this.nextDelay -= this.consumedSamples;
			this.consumedSamples = 0;
		}
	}

	/**
	 * Inserts a pending node into pendingNodes in sorted order
	 * and updates nextDelay.
	 * @param cursor  Insertion-point cursor in the pending list.
	 * @param delayNode  Pending node to insert.
	 */
	void insertNodeSorted(LinkedNode cursor, AbstractPcmStream delayNode) {
		// Steps past equal counts, which keeps insertion order among ties. This needs the list to
		// already be sorted ascending from the cursor onward.
		for (; cursor != this.pendingNodes.sentinel && ((AbstractPcmStream) cursor).sampleCount <= delayNode.sampleCount; cursor = cursor.next);

		NodeDeque.insertBefore(delayNode, cursor);
		// sentinel.next cannot be the sentinel just after an insert.
		this.nextDelay = ((AbstractPcmStream) this.pendingNodes.sentinel.next).sampleCount;
	}

	/**
	 * See {@link #insertNodeSorted(LinkedNode, AbstractPcmStream)}.
	 * @param cursor  Insertion-point cursor in the pending list.
	 * @param delayNode  Pending node to insert.
	 */
	void insertNodeB(LinkedNode cursor, AbstractPcmStream delayNode) {
		for (; cursor != this.pendingNodes.sentinel && ((AbstractPcmStream) cursor).sampleCount <= delayNode.sampleCount; cursor = cursor.next);

		NodeDeque.insertBefore(delayNode, cursor);
		this.nextDelay = ((AbstractPcmStream) this.pendingNodes.sentinel.next).sampleCount;
	}

	/**
	 * See {@link #insertNodeSorted(LinkedNode, AbstractPcmStream)}.
	 * @param cursor  Insertion-point cursor in the pending list.
	 * @param delayNode  Pending node to insert.
	 */
	void insertNodeC(LinkedNode cursor, AbstractPcmStream delayNode) {
		for (; cursor != this.pendingNodes.sentinel && ((AbstractPcmStream) cursor).sampleCount <= delayNode.sampleCount; cursor = cursor.next);

		NodeDeque.insertBefore(delayNode, cursor);
		this.nextDelay = ((AbstractPcmStream) this.pendingNodes.sentinel.next).sampleCount;
	}

	/**
	 * See {@link #insertNodeSorted(LinkedNode, AbstractPcmStream)}.
	 * @param cursor  Insertion-point cursor in the pending list.
	 * @param delayNode  Pending node to insert.
	 */
	void insertNodeD(LinkedNode cursor, AbstractPcmStream delayNode) {
		for (; cursor != this.pendingNodes.sentinel && ((AbstractPcmStream) cursor).sampleCount <= delayNode.sampleCount; cursor = cursor.next);

		NodeDeque.insertBefore(delayNode, cursor);
		this.nextDelay = ((AbstractPcmStream) this.pendingNodes.sentinel.next).sampleCount;
	}

	public final synchronized void mix(int[] samples, int offset, int length)
	{
		while (true)
		{
			if (this.nextDelay < 0)
			{
				fillSubStreamsD(samples, offset, length);
				return;
			}

			if (this.consumedSamples + length < this.nextDelay)
			{
				this.consumedSamples += length;
				fillSubStreamsD(samples, offset, length);
				return;
			}

			int chunkLen = this.nextDelay - this.consumedSamples;
			fillSubStreamsD(samples, offset, chunkLen);

			offset += chunkLen;
			length -= chunkLen;
			this.consumedSamples += chunkLen;
			offsetDelays();

			AbstractPcmStream delayNode = (AbstractPcmStream) this.pendingNodes.nextFirst();
			synchronized (delayNode)
			{
				int nextSample = delayNode.mixInto(this);
				if (nextSample < 0)
				{
					delayNode.sampleCount = 0;
					expireDelayNode(delayNode);
				}
				else
				{
					delayNode.sampleCount = nextSample;
					insertNodeSorted(delayNode.next, delayNode);
				}
			}

			if (length == 0)
				return;
		}
	}

	/**
	 * Lets each sub-stream write its samples into the buffer.
	 * @param samples  Output buffer to fill into.
	 * @param offset  Start offset within the buffer.
	 * @param length  Number of samples to fill.
	 */
	void fillSubStreams(int[] samples, int offset, int length) {
		LinkedNode cursor = this.subStreams.nextFirst();
		AbstractSoundStream stream;

		while ((stream = (AbstractSoundStream) cursor) != null) {
			// Accumulate samples from each sub stream
			stream.accumulate(samples, offset, length);
			cursor = this.subStreams.nextCursor();
		}
	}

	/**
	 * Lets each sub-stream write its samples into the buffer.
	 * @param samples  Output buffer to fill into.
	 * @param offset  Start offset within the buffer.
	 * @param length  Number of samples to fill.
	 */
	void fillSubStreamsB(int[] samples, int offset, int length) {
		LinkedNode cursor = this.subStreams.nextFirst();
		AbstractSoundStream stream;

		while ((stream = (AbstractSoundStream) cursor) != null) {
			stream.accumulate(samples, offset, length);
			cursor = this.subStreams.nextCursor();
		}
	}

	/**
	 * Lets each sub-stream write its samples into the buffer.
	 * @param samples  Output buffer to fill into.
	 * @param offset  Start offset within the buffer.
	 * @param length  Number of samples to fill.
	 */
	void fillSubStreamsC(int[] samples, int offset, int length) {
		LinkedNode cursor = this.subStreams.nextFirst();
		AbstractSoundStream stream;

		while ((stream = (AbstractSoundStream) cursor) != null) {
			stream.accumulate(samples, offset, length);
			cursor = this.subStreams.nextCursor();
		}
	}

	/**
	 * Lets each sub-stream write its samples into the buffer.
	 * @param samples  Output buffer to fill into.
	 * @param offset  Start offset within the buffer.
	 * @param length  Number of samples to fill.
	 */
	void fillSubStreamsD(int[] samples, int offset, int length) {
		// Sub-streams add into the buffer rather than overwrite it, so the caller supplies a
		// buffer holding whatever should be mixed under them.
		LinkedNode cursor = this.subStreams.nextFirst();
		AbstractSoundStream stream;

		while ((stream = (AbstractSoundStream) cursor) != null) {
			stream.accumulate(samples, offset, length);
			cursor = this.subStreams.nextCursor();
		}
	}

	public final synchronized void flushSubStream(AbstractSoundStream stream) {
		stream.unlink();
	}

	@Override
	protected int cost() {
		return 0;
	}

	protected AbstractSoundStream getTailSubStreamD() {
		// Returns the next node from subStreams' current iteration, continuing the cursor set by
		// the head getter.
		return (AbstractSoundStream) this.subStreams.nextCursor();
	}

	protected AbstractSoundStream getHeadSubStreamB() {
		return (AbstractSoundStream) this.subStreams.nextFirst();
	}

	protected int getMinSampleCount() {
		return 0;
	}

	protected int getStartOffset() {
		return 0;
	}

	@Override
	protected AbstractSoundStream nextChild() {
		return (AbstractSoundStream) this.subStreams.nextCursor();
	}

	@Override
	protected AbstractSoundStream firstChild() {
		return (AbstractSoundStream) this.subStreams.nextFirst();
	}

	protected AbstractSoundStream peekTailSubStream() {
		return (AbstractSoundStream) this.subStreams.nextCursor();
	}

	protected AbstractSoundStream peekTailSubStreamB() {
		return (AbstractSoundStream) this.subStreams.nextCursor();
	}

	protected AbstractSoundStream peekTailSubStreamC() {
		return (AbstractSoundStream) this.subStreams.nextCursor();
	}

    protected int getRemainingSamples() {
        return 0;
    }
}
