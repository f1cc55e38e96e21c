/*
 * Runs one background daemon thread that drains pendingQueue of ServerRequest entries and either
 * writes data to the request's sink or reads from it and moves the request onto completedQueue.
 * The game side calls a flush method to pull completed requests and hand their data to the
 * request's Archive through load. Both queues share the pendingQueue monitor. Thread lifetime
 * rests on lock and threadCount: enqueueing refreshes threadCount and starts a thread when it
 * reads as zero, while the worker counts it down while idle and exits at the bottom.
 */
package unnamed;

import net.runelite.rs.api.RSArchiveDiskActionHandler;

public class ByteWorker implements Runnable, RSArchiveDiskActionHandler {
	/**
	 * The running worker thread, replaced whenever a new one is started under lock.
	 */
	static Thread worker;

	static NodeDeque pendingQueue = new NodeDeque();

	static NodeDeque completedQueue = new NodeDeque();

	public static int threadCount = 0;

	/**
	 * Guards worker and threadCount; waiters on it are woken whenever a worker exits.
	 */
	public static Object lock = new Object();

	ByteWorker() {
	}

	/**
	 * Starts a thread only when the scaled count is zero, but always rewrites threadCount, so a
	 * live worker's idle countdown restarts with each new request.
	 */
	static void ensureWorkerThread() {
		synchronized (lock) {
			if (threadCount * -2016619953 == 0) {
				worker = new Thread(new ByteWorker());
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}
			threadCount = -2113734104;
		}
	}

	/**
	 * Takes completed requests under the same monitor the worker uses to add them, then calls load
	 * outside it so slow loading never blocks the worker; ends once completedQueue is empty.
	 */
	public static void flushWriteQueue() {
		for (;;) {
			ServerRequest request;
			synchronized (pendingQueue) {
				request = (ServerRequest) completedQueue.pollFirst();
			}
			if (request == null)
				break;
			request.cache.load(request.sink, (int) request.hash, request.data,
					false, (byte) 30);
		}
	}

	static void ensureWorkerThreadB() {
		synchronized (lock) {
			if (threadCount * -2016619953 == 0) {
				worker = new Thread(new ByteWorker());
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}
			threadCount = -2113734104;
		}
	}

	/**
	 * Queues an op-0 request, which the worker writes to sink under key; enqueueWrite and
	 * enqueueRequest build the same request.
	 */
	static void enqueueRead(int key, byte[] data, PageSource sink) {
		ServerRequest request = new ServerRequest();
		request.op = 0;
		request.hash = key;
		request.data = data;
		request.sink = sink;
		synchronized (pendingQueue) {
			pendingQueue.addLastNode(request);
		}
		ensureWorkerThread();
	}

	static void enqueueWrite(int key, byte[] data, PageSource sink) {
		ServerRequest request = new ServerRequest();
		request.op = 0;
		request.hash = key;
		request.data = data;
		request.sink = sink;
		synchronized (pendingQueue) {
			pendingQueue.addLastNode(request);
		}
		ensureWorkerThread();
	}

	/**
	 * Same drain as flushWriteQueue; only the final byte passed to load differs.
	 */
	public static void flushReadQueue() {
		for (;;) {
			ServerRequest request;
			synchronized (pendingQueue) {
				request = (ServerRequest) completedQueue.pollFirst();
			}
			if (request == null)
				break;
			request.cache.load(request.sink, (int) request.hash, request.data,
					false, (byte) 54);
		}
	}

	public static void flushSyncQueue() {
		for (;;) {
			ServerRequest request;
			synchronized (pendingQueue) {
				request = (ServerRequest) completedQueue.pollFirst();
			}
			if (request == null)
				break;
			request.cache.load(request.sink, (int) request.hash, request.data,
					false, (byte) 90);
		}
	}

	static void ensureWorkerThreadC() {
		synchronized (lock) {
			if (threadCount * -2016619953 == 0) {
				worker = new Thread(new ByteWorker());
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}
			threadCount = 230199913;
		}
	}

	/**
	 * The only enqueue method that sets cache, which the flush methods call load on; it stores a
	 * non-zero op, so the worker does not take the write branch for it.
	 */
	static void enqueueCallback(int key, PageSource sink, Archive cache) {
		ServerRequest request = new ServerRequest();
		request.op = 1340574251;
		request.hash = key;
		request.sink = sink;
		request.cache = cache;
		synchronized (pendingQueue) {
			pendingQueue.addLastNode(request);
		}
		ensureWorkerThread();
	}

	public static void flushAsyncQueue() {
		for (;;) {
			ServerRequest request;
			synchronized (pendingQueue) {
				request = (ServerRequest) completedQueue.pollFirst();
			}
			if (request == null)
				break;
			request.cache.load(request.sink, (int) request.hash, request.data,
					false, (byte) 96);
		}
	}

	static void ensureWorkerThreadD() {
		synchronized (lock) {
			if (threadCount * -2016619953 == 0) {
				worker = new Thread(new ByteWorker());
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}
			threadCount = -2113734104;
		}
	}

	/**
	 * The BitUtils.lowMask value for width to-from+1 is shifted up by from and inverted by XOR
	 * with all ones, so the result keeps only the bits of value outside that shifted mask.
	 */
	public static int clearBits(int value, int from, int to, int unused) {
		try {
			int mask = BitUtils.lowMask(-from + to + 1);
			return value & (mask << from ^ 0xffffffff);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "li.v(" + ')');
		}
	}

	static void enqueueRequest(int key, byte[] data, PageSource sink) {
		ServerRequest request = new ServerRequest();
		request.op = 0;
		request.hash = key;
		request.data = data;
		request.sink = sink;
		synchronized (pendingQueue) {
			pendingQueue.addLastNode(request);
		}
		ensureWorkerThread();
	}

	/**
	 * Same loop as run, except that an exception only reports the crash and leaves threadCount as
	 * it was.
	 */
	public void pumpQueue() {
		try {
			for (;;) {
				ServerRequest request;
				synchronized (pendingQueue) {
					request = (ServerRequest) pendingQueue.pollFirst();
				}
				if (request == null) {
					ClockBase.sleep(100L);
					synchronized (lock) {
						if (threadCount * -2016619953 <= 1) {
							threadCount = 0;
							lock.notifyAll();
							break;
						}
						threadCount -= 526189743;
						continue;
					}
				}
				if (request.op * -2090670973 == 0) {
					request.sink.write((int) request.hash, request.data,
							request.data.length, (byte) 35);
					synchronized (pendingQueue) {
						request.detach();
					}
				} else if (1 == request.op * -2090670973) {
					request.data = request.sink.read((int) request.hash,
							141081480);
					synchronized (pendingQueue) {
						completedQueue.addLastNode(request);
					}
				}
				synchronized (lock) {
					if (threadCount * -2016619953 <= 1) {
						threadCount = 0;
						lock.notifyAll();
						break;
					}
					threadCount = -2113734104;
				}
			}
		} catch (Exception e) {
			SplineMath.reportCrash(null, e, (byte) -83);
		}
	}

	public void pumpQueueB() {
		try {
			for (;;) {
				ServerRequest request;
				synchronized (pendingQueue) {
					request = (ServerRequest) pendingQueue.pollFirst();
				}
				if (request == null) {
					ClockBase.sleep(100L);
					synchronized (lock) {
						if (threadCount * -2016619953 <= 1) {
							threadCount = 0;
							lock.notifyAll();
							break;
						}
						threadCount -= 526189743;
						continue;
					}
				}
				if (request.op * -2090670973 == 0) {
					request.sink.write((int) request.hash, request.data,
							request.data.length, (byte) -43);
					synchronized (pendingQueue) {
						request.detach();
					}
				} else if (1 == request.op * -2090670973) {
					request.data = request.sink.read((int) request.hash,
							157854155);
					synchronized (pendingQueue) {
						completedQueue.addLastNode(request);
					}
				}
				synchronized (lock) {
					if (threadCount * -2016619953 <= 1) {
						threadCount = 0;
						lock.notifyAll();
						break;
					}
					threadCount = -2113734104;
				}
			}
		} catch (Exception e) {
			SplineMath.reportCrash(null, e, (byte) -84);
		}
	}

	public void pumpQueueC() {
		try {
			for (;;) {
				ServerRequest request;
				synchronized (pendingQueue) {
					request = (ServerRequest) pendingQueue.pollFirst();
				}
				if (request == null) {
					ClockBase.sleep(100L);
					synchronized (lock) {
						if (threadCount * -2016619953 <= 1) {
							threadCount = 0;
							lock.notifyAll();
							break;
						}
						threadCount -= 526189743;
						continue;
					}
				}
				if (request.op * -2090670973 == 0) {
					request.sink.write((int) request.hash, request.data,
							request.data.length, (byte) -67);
					synchronized (pendingQueue) {
						request.detach();
					}
				} else if (1 == request.op * -2090670973) {
					request.data = request.sink.read((int) request.hash,
							783527812);
					synchronized (pendingQueue) {
						completedQueue.addLastNode(request);
					}
				}
				synchronized (lock) {
					if (threadCount * -2016619953 <= 1) {
						threadCount = 0;
						lock.notifyAll();
						break;
					}
					threadCount = -2113734104;
				}
			}
		} catch (Exception e) {
			SplineMath.reportCrash(null, e, (byte) -7);
		}
	}

	/**
	 * Worker body; the scaled threadCount is compared after the same multiplication used by the
	 * enqueue side.
	 */
	@Override
	public void run() {
		try {
			try {
				for (;;) {
					ServerRequest request;
					synchronized (pendingQueue) {
						request = (ServerRequest) pendingQueue.pollFirst();
					}
					// With nothing queued, the worker sleeps 100 ms and steps the count down; once
					// it reaches 1 or less, the count is reset to 0 and waiters are notified
					// before the thread exits.
					if (request == null) {
						ClockBase.sleep(100L);
						synchronized (lock) {
							if (threadCount * -2016619953 <= 1) {
								threadCount = 0;
								lock.notifyAll();
								break;
							}
							threadCount -= 526189743;
							continue;
						}
					}
					// A write request leaves nothing to return, so it is just detached under the
					// queue monitor.
					if (request.op * -2090670973 == 0) {
						request.sink.write((int) request.hash, request.data,
								request.data.length, (byte) -11);
						synchronized (pendingQueue) {
							request.detach();
						}
					} else if (1 == request.op * -2090670973) {
						// A read result is stored in data and handed to completedQueue for the
						// flush methods to deliver.
						request.data = request.sink.read((int) request.hash,
								105987201);
						synchronized (pendingQueue) {
							completedQueue.addLastNode(request);
						}
					}
					// After each handled request the count is checked again and otherwise reset to
					// the value the enqueue methods use, restarting the idle countdown.
					synchronized (lock) {
						if (threadCount * -2016619953 <= 1) {
							threadCount = 0;
							lock.notifyAll();
							break;
						}
						threadCount = -2113734104;
					}
				}
			} catch (Exception e) {
				// A failure resets threadCount to 0 and wakes waiters, so the next enqueue starts
				// a fresh thread.
				SplineMath.reportCrash(null, e, (byte) -116);
				synchronized (lock) {
					threadCount = 0;
					lock.notifyAll();
				}
			}
			return;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "li.run(" + ')');
		}
	}
}
