/*
 * Moves page data between PageSource objects and caller-side Archive stores through a worker
 * thread. The enqueue methods add state-0 items to requestQueue and start the worker. The worker
 * writes state-0 items and unlinks them, and reads state-1 items into completedQueue. The
 * requestQueue lock guards both queues, and monitor guards pendingCount. waitForIdle blocks on
 * monitor until a worker loop resets the counter and calls notifyAll. Lookups such as fetchBytes
 * search the queue first, so a read sees bytes still waiting to be written.
 */
package unnamed;

public class RequestWorker implements Runnable
{
	static final int MAX_PENDING = 600;
	static final int RETRY_LIMIT = 22;
	static final int BATCH_LIMIT = 100;
	/**
	 * Idle wait handshake: waitForIdle waits on it and the worker loops notify it when they stop.
	 */
	static final Object monitor = new Object();
	/**
	 * Also the lock for completedQueue, so every queue access synchronizes here.
	 */
	public static final NodeDeque2 requestQueue = new NodeDeque2();
	public static NodeDeque2 completedQueue = new NodeDeque2();
	public static PixelBuffer cache;
	/**
	 * Read and written only under monitor, and always compared after multiplying by a constant,
	 * never as its raw value.
	 */
	static int pendingCount;

	/**
	 * Queued with state 0, which the worker treats as a write of data to source under key.
	 */
	public static void enqueueLoad(int key, byte[] data, PageSource source) {
		WorkItem slot = new WorkItem();
		slot.state = 0;
		slot.key = (long)key;
		slot.data = data;
		slot.source = source;
		synchronized (requestQueue)
		{
			NodeDeque2.appendTo(requestQueue, slot);
		}
		Direction.startWorker(-2124241364);
	}

	public static void enqueueSave(int key, byte[] data, PageSource source) {
		WorkItem slot = new WorkItem();
		slot.state = 0;
		slot.key = (long)key;
		slot.data = data;
		slot.source = source;
		synchronized (requestQueue)
		{
			NodeDeque2.appendTo(requestQueue, slot);
		}
		Direction.startWorker(-1672222431);
	}

	/**
	 * Waits at most once and ignores interruption. It then drops every queued and completed item,
	 * so unwritten data still in requestQueue is discarded.
	 */
	public static void waitForIdle() {
		synchronized (monitor)
		{
			if (pendingCount * 452882526 != 0)
			{
				pendingCount = 950530679;

				try
				{
					monitor.wait();
				}
				catch (InterruptedException ignored)
				{
				}
			}
		}

		synchronized (requestQueue)
		{
			requestQueue.clearNodesAlt();
			completedQueue.clearNodesAlt();
		}
	}

	/**
	 * Takes the bytes of a pending state-0 item with the same key and the same source instance, so
	 * callers see data the worker has not yet written.
	 */
	public static void fetchBytes(int key, PageSource source, Archive store) {
		byte[] data = null;
		synchronized (requestQueue)
		{
			for (WorkItem item = (WorkItem)NodeDeque2.takeForward(requestQueue); item != null; item = (WorkItem)NodeDeque2.nextForward(requestQueue))
			{
				if (item.key == (long)key && source == item.source && item.state * 960110547 == 0)
				{
					data = item.data;
					break;
				}
			}
		}

		if (data != null)
		{
			store.put(source, key, data, true, -2013146320);
		}
		else
		{
			// Reads from the source outside the queue lock, so the worker is not held up during
			// the read.
			data = source.read(key, 1843485384);
			store.put(source, key, data, true, -858047207);
		}

	}

	public static void enqueueStore(int key, byte[] data, PageSource source) {
		WorkItem slot = new WorkItem();
		slot.state = 0;
		slot.key = (long)key;
		slot.data = data;
		slot.source = source;
		synchronized (requestQueue)
		{
			NodeDeque2.appendTo(requestQueue, slot);
		}
		Direction.startWorker(-1665704660);
	}

	/**
	 * The same lookup as fetchBytes, except that the state test uses a different multiplier.
	 */
	public static void fetchBytesWith(int key, PageSource source, Archive store) {
		byte[] data = null;
		synchronized (requestQueue)
		{
			for (WorkItem item = (WorkItem)NodeDeque2.takeForward(requestQueue); item != null; item = (WorkItem)NodeDeque2.nextForward(requestQueue))
			{
				if (item.key == (long)key && source == item.source && item.state * 1696020066 == 0)
				{
					data = item.data;
					break;
				}
			}
		}

		if (data != null)
		{
			store.put(source, key, data, true, -1941603403);
		}
		else
		{
			data = source.read(key, 1862782245);
			store.put(source, key, data, true, 47538171);
		}

	}

	/**
	 * After each item the counter is checked under monitor. At or below the limit it is zeroed,
	 * waiters are woken and the loop ends; otherwise it is set to a fixed value and the loop
	 * continues.
	 */
	public void drainLoopA() {
		try {
			while (true) {
				WorkItem item;

				synchronized (requestQueue) {
					item = (WorkItem) NodeDeque2.takeForward(requestQueue);
				}

				if (item != null) {
					if (item.state * 960110547 == 0) {
						item.source.write((int) item.key, item.data, item.data.length, 1617566216);
						synchronized (requestQueue) {
							StartSongTask.unlink(item);
						}
					} else if (item.state * 960110547 == 1) {
						PageSource source = item.source;
						long key = item.key;
						item.data = source.read((int) key, 1994564989);
						synchronized (requestQueue) {
							NodeDeque2.appendTo(completedQueue, item);
						}
					}

					Object lock = monitor;
					synchronized (lock) {
						if (pendingCount * 111546486 <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							break;
						}
						pendingCount = 1701386244;
						continue;
					}
				}

				// An empty queue costs a 100 ms sleep before the counter check, and each idle pass
				// lowers the counter until the loop returns.
				TimingSampler.sleep(100L);
				Object lock = monitor;
				synchronized (lock) {
					if (pendingCount * -714863396 <= 1) {
						pendingCount = 0;
						lock.notifyAll();
						return;
					}
					pendingCount -= 907637898;
				}
			}
		} catch (Exception e) {
			// Unlike run, this leaves pendingCount unchanged and wakes no waiter.
			BitUtils2.reportError((String) null, e, (byte) 74);
		}
	}

	public void drainLoopB() {
		try {
			while(true) {
				WorkItem item;
				synchronized(requestQueue) {
					item = (WorkItem)NodeDeque2.takeForward(requestQueue);
				}

				Object lock;
				if (item != null) {
					if (item.state * 960110547 == 0) {
						item.source.write((int)item.key, item.data, item.data.length, 1617566216);
						synchronized(requestQueue) {
							StartSongTask.unlink(item);
						}
					} else if (item.state * 960110547 == 1) {
						PageSource source = item.source;
						long key = item.key;
						item.data = source.read((int)key, 1954735206);
						synchronized(requestQueue) {
							NodeDeque2.appendTo(completedQueue, item);
						}
					}

					lock = monitor;
					synchronized(monitor) {
						if (pendingCount * -1733720249 <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							break;
						}

						pendingCount = 695341570;
						continue;
					}
				}

				TimingSampler.sleep(100L);
				lock = monitor;
				synchronized(monitor) {
					if (pendingCount * -1733720249 <= 1) {
						pendingCount = 0;
						lock.notifyAll();
						return;
					}

					pendingCount -= 950530679;
				}
			}
		} catch (Exception e) {
			BitUtils2.reportError((String)null, e, (byte)74);
		}

	}

	/**
	 * The same write/read dispatch and counter handshake as drainLoopA, with its own constants.
	 */
	@Override
	public void run() {
		try {
			while(true) {
				WorkItem item;
				synchronized(requestQueue) {
					item = (WorkItem)NodeDeque2.takeForward(requestQueue);
				}

				Object lock;
				if (item != null) {
					if (item.state * 960110547 == 0) {
						item.source.write((int)item.key, item.data, item.data.length, 1617566216);
						synchronized(requestQueue) {
							StartSongTask.unlink(item);
						}
					} else if (item.state * 960110547 == 1) {
						PageSource source = item.source;
						long key = item.key;
						item.data = source.read((int)key, 2126428794);
						synchronized(requestQueue) {
							NodeDeque2.appendTo(completedQueue, item);
						}
					}

					lock = monitor;
					synchronized(monitor) {
						if (pendingCount * -1733720249 <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							break;
						}

						pendingCount = -912242968;
						continue;
					}
				}

				TimingSampler.sleep(100L);
				lock = monitor;
				synchronized(monitor) {
					if (pendingCount * -1733720249 <= 1) {
						pendingCount = 0;
						lock.notifyAll();
						return;
					}

					pendingCount -= 950530679;
				}
			}
		} catch (Exception e) {
			try {
				BitUtils2.reportError((String)null, e, (byte)74);
			} catch (RuntimeException wrapped) {
				throw Errors.wrap(wrapped, "px.run()");
			}
			// Zeroing the counter and notifying here keeps waitForIdle from blocking after the
			// loop has died.
			synchronized (monitor) {
				pendingCount = 0;
				monitor.notifyAll();
			}
		}

	}
}
