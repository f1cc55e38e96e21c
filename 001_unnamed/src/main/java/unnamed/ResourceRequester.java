/*
 * Fetches archive groups over a Stream connection, filing each request by the key group + (archive
 * << 16) in one of four collections. Urgent requests wait in pendingQueue and move to waitingQueue
 * once sent. Normal requests wait in lruQueue plus keyedEntries and move to retryQueue once sent.
 * processTick sends requests while fewer than 200 of each class are outstanding. It then reads
 * 8-byte response headers and 512-byte body blocks into currentBuffer, checks each finished body
 * with CRC-32 and hands it to the owning Archive. Replacing the connection moves every sent but
 * unanswered request back to its unsent collection, and the response keyed 16711935 becomes
 * primaryBuffer, from which per-index entries are read.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

public class ResourceRequester {

	static final int PRIORITY_URGENT = 3;

	static final int PRIORITY_HIGH = 1;

	static final int PRIORITY_NORMAL = 2;

	static final int PRIORITY_NONE = 0;
	/**
	 * Null while disconnected. Every write or read failure closes it with setMode and sets it back
	 * to null, and processTick returns false while it is null.
	 */
	Stream connection;
	/**
	 * True when the response being read matched a node in waitingQueue (urgent), false when it
	 * matched retryQueue. It decides which count is reduced when the body completes and is passed
	 * on to Archive.writeData.
	 */
	boolean fromPrimaryQueue;
	/**
	 * The request whose response body is being received; null while the next 8-byte header is
	 * awaited.
	 */
	ClientUtils currentEntry;
	/**
	 * Written as nextTimestamp() times one constant and read back times another; processTick and
	 * processQueues use the read value to measure time since the previous call.
	 */
	long lastTickTime;
	/**
	 * Body of the response keyed 16711935. While it is null, the schedule methods queue that
	 * request and park their Archive in pendingFiles.
	 */
	ByteStream primaryBuffer;
	/**
	 * Receives the response for currentEntry: a rebuilt 5- or 9-byte prefix, the body, then
	 * currentEntry.flag spare bytes that are never read from the stream.
	 */
	ByteStream currentBuffer;
	/**
	 * Raised on a checksum mismatch and zeroed after each verified body.
	 */
	public int failureTotal = 0;
	/**
	 * Raised by a fixed step on each I/O failure that drops the connection; zeroed together with
	 * failureTotal after a verified body.
	 */
	public int failureCount = 0;
	/**
	 * Time accumulated since bytes last arrived. processTick resets it to 0 whenever the stream
	 * has bytes and fails the connection once it passes 30000.
	 */
	int tickBudget = 0;
	/**
	 * Urgent requests not yet sent; processTick moves them to waitingQueue as it writes them.
	 */
	ChainedHashTable pendingQueue;
	int pendingCount;
	/**
	 * Urgent requests sent and awaiting a response; processTick stops sending urgent requests
	 * while 200 are here.
	 */
	ChainedHashTable waitingQueue;
	int waitingCount;
	/**
	 * Send order of unsent normal requests, which processTick takes with pollBack; keyedEntries
	 * holds the same nodes for lookup by key.
	 */
	DefinitionDeque lruQueue;
	ChainedHashTable keyedEntries;
	int activeCount;
	/**
	 * Normal requests already sent and awaiting a response; a reconnect moves them back into
	 * lruQueue and keyedEntries.
	 */
	ChainedHashTable retryQueue;
	int retryCount;
	/**
	 * Collects an 8-byte response header, or the single byte read between body blocks. Its
	 * position survives across processTick calls, so a header split over several reads is resumed.
	 */
	ByteStream currentReadBuffer;
	/**
	 * Set nonzero after a header so that body bytes are read next, and advanced with each body
	 * read. It is reset to 0 when it reaches 512, which makes processTick read one marker byte
	 * before the body continues.
	 */
	int currentOffset;
	CRC32 crc;
	/**
	 * Archives whose lookup waited for primaryBuffer, stored by index 0..255. processTick calls
	 * sendFileData for each non-null slot when primaryBuffer arrives; the slots are not cleared
	 * there.
	 */
	Archive[] pendingFiles;
	/**
	 * Bounds used by the schedule methods. Indexes of available, unpinned caches must lie above
	 * lowPriorityThreshold and pull highPriorityThreshold down; unavailable caches must lie below
	 * highPriorityThreshold and push lowPriorityThreshold up. Both fields are read and written
	 * through fixed multipliers.
	 */
	int lowPriorityThreshold;
	int highPriorityThreshold;
	/**
	 * Zero means received bytes are used as read. When nonzero, every received byte is XORed with
	 * it, and each connection setup sends it in a 4-byte message.
	 */
	byte xorKey;

	/**
	 * The three large collections get 4096 buckets and waitingQueue 32; the 8-byte read buffer
	 * matches the response header size.
	 */
	public ResourceRequester() {
		pendingQueue = new ChainedHashTable(4096);
		pendingCount = 0;
		waitingQueue = new ChainedHashTable(32);
		waitingCount = 0;
		lruQueue = new DefinitionDeque();
		keyedEntries = new ChainedHashTable(4096);
		activeCount = 0;
		retryQueue = new ChainedHashTable(4096);
		retryCount = 0;
		currentReadBuffer = new ByteStream(8);
		currentOffset = 0;
		crc = new CRC32();
		pendingFiles = new Archive[256];
		lowPriorityThreshold = 1137933681;
		highPriorityThreshold = 1133701191;
		xorKey = 0;
	}

	/**
	 * Moves SceneUtil.writeIndex back by a fixed step first, then stores l in packedBuffer at the
	 * slot computed from the new index. A RuntimeException, such as an out-of-range slot, is
	 * rethrown through Errors.wrap.
	 */
	public final static void queueTimestamp(long l) {
		try {
			SceneUtil.packedBuffer[(SceneUtil.writeIndex -= 973993653) * -1755695005 - 1] = l;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.ah(" + ')');
		}
	}

	/**
	 * Sends a 4-byte message: byte 2 when flag is true or 3 when false, then three zero bytes.
	 * Does nothing without a connection; on an IOException the connection is closed and dropped,
	 * so later sends do nothing until a new stream is set.
	 */
	public static void sendPriorityFlag(ResourceRequester requester, boolean flag) {
		if (requester.connection == null)
			return;
		try {
			ByteStream s = new ByteStream(4);
			s.writeByteValue(flag ? 2 : 3, (byte) 13);
			s.writeMediumLE(0, -195102339);
			requester.connection.writeBytes(s.data, 0, 4, (byte) 50);
			return;
		} catch (IOException ioexception) {
			try {
				requester.connection.setMode(-615712096);
			} catch (Exception ignored) {
			}
			requester.failureCount += 663093171;
			requester.connection = null;
		}
	}

	/**
	 * Adds the urgent counts (unsent plus sent) when flag is true, then, when flag2 is true,
	 * combines the result with the normal counts through IndexHelper.mixer.mix. With flag true, i
	 * must exceed 1268177213, or an IllegalStateException is raised and wrapped.
	 */
	public int countPending(boolean flag, boolean flag2, int i) {
		int j = 0;
		int active;
		try {
			if (flag) {
				if (i <= 1268177213)
					throw new IllegalStateException();
				j += pendingCount * -1143012625;
				j += waitingCount * 2041838861;
			}
			if (!flag2)
				return j;
			active = activeCount * 2004348249;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.ah("
					+ ')');
		}
		j = IndexHelper.mixer.mix(retryCount, 1167804307, active, j);
		return j;
	}

	/**
	 * Swaps in a new stream and replays all unanswered work on it: the old stream is closed, a
	 * handshake is sent, partial read state is discarded, and every sent request returns to its
	 * unsent collection because its reply cannot arrive on the new stream. Unlike resetConnection,
	 * this method leaves currentOffset as it was and sets lowPriorityThreshold to 0.
	 */
	public void setConnection(Stream stream, boolean flag) {
		if (connection != null) {
			try {
				connection.setMode(-105968237);
			} catch (Exception ignored) {
			}
			connection = null;
		}
		connection = stream;
		sendHandshake(flag, (byte) 20);
		// A header half-read from the old stream would misalign the first header on the new one,
		// so the read position and the current response are cleared.
		currentReadBuffer.position = 0;
		currentEntry = null;
		currentBuffer = null;
		tickBudget = 0;

		ClientUtils node;
		// Each sent urgent request goes back to pendingQueue, and pendingCount and waitingCount
		// change by matching steps so the two totals stay paired.
		while ((node = (ClientUtils) waitingQueue.firstNode()) != null) {
			pendingQueue.insertNode(node, node.key);
			pendingCount -= 1167168497;
			waitingCount -= -169338427;
		}
		ClientUtils waiting;
		// Sent normal requests return to the send order and to keyedEntries, so processTick sends
		// them again through the normal path.
		while ((waiting = (ClientUtils) retryQueue.firstNode()) != null) {
			lruQueue.addLast(waiting);
			keyedEntries.insertNode(waiting, waiting.key);
			activeCount += 1027574505;
			retryCount -= -1670648165;
		}
		// A nonzero key is announced as byte 4, the key, then two zero bytes; with key 0 nothing
		// is sent and received bytes are left unchanged.
		if (xorKey != 0) {
			try {
				ByteStream s = new ByteStream(4);
				s.writeByteValue(4, (byte) 91);
				s.writeByteValue(xorKey, (byte) 50);
				s.writeShortBE(0, (byte) -1);
				connection.writeBytes(s.data, 0, 4, (byte) 50);
			} catch (IOException ioexception) {
				try {
					connection.setMode(-277614563);
				} catch (Exception ignored) {
				}
				failureTotal = failureCount + 663093171;
				connection = null;
			}
		}
		// The timestamp restarts here so that the first processTick after a reconnect does not
		// count time spent before it.
		lowPriorityThreshold = 0;
		lastTickTime = TimeUtil.nextTimestamp((byte) -67) * 5436450532703645561L;
	}

	/**
	 * Looks up the 8-byte entry for index in primaryBuffer, which starts at byte 5 + 8 * index:
	 * index 2 reads two ints from bytes 21..28. Both ints zero clears the cache's state, and
	 * throws if the cache is not available; any other pair is passed to applyRange. primaryBuffer
	 * must be set before this is called.
	 */
	public static void sendRequest(ResourceRequester requester, Archive cache, int index) {
		if (requester == null) {
			requester.scheduleLow(cache, index);
			return;
		}
		int i = 5 + index * 8;
		int k;
		int l;
		// The two ints need 8 bytes from i, so i may be at most length - 8: with a 29-byte buffer,
		// i = 21 is the last offset accepted. An entry that would run past the end reads as k = 0,
		// l = 0.
		if (i <= requester.primaryBuffer.data.length - 8) {
			requester.primaryBuffer.position = i * 1396955417;
			k = ByteStream.readInt(requester.primaryBuffer, 1687107415);
			l = ByteStream.readInt(requester.primaryBuffer, 1687107415);
		} else {
			k = 0;
			l = 0;
		}
		if (k == 0 && l == 0) {
			if (!cache.available)
				throw new RuntimeException("");
			cache.clearState(-1884923830);
		} else
			cache.applyRange(k, l, 1382689117);
	}

	/**
	 * Static form of the connection replacement. It closes the old stream, handshakes, clears
	 * partial read state including currentOffset, requeues every sent request and announces a
	 * nonzero xorKey; if that write fails it adds to failureCount.
	 */
	public static void setConnectionStatic(ResourceRequester requester, Stream stream,
			boolean flag) {
		if (requester == null) {
			requester.sendStatus(flag);
			return;
		}
		if (requester.connection != null) {
			try {
				requester.connection.setMode(549542024);
			} catch (Exception ignored) {
			}
			requester.connection = null;
		}
		requester.connection = stream;
		requester.sendHandshake(flag, (byte) 20);
		requester.currentReadBuffer.position = 0;
		requester.currentEntry = null;
		requester.currentBuffer = null;
		requester.currentOffset = 0;

		ClientUtils node;
		while ((node = (ClientUtils) requester.waitingQueue.firstNode()) != null) {
			requester.pendingQueue.insertNode(node, node.key);
			requester.pendingCount -= 1167168497;
			requester.waitingCount -= -169338427;
		}
		ClientUtils retry;
		while ((retry = (ClientUtils) requester.retryQueue.firstNode()) != null) {
			requester.lruQueue.addLast(retry);
			requester.keyedEntries.insertNode(retry, retry.key);
			requester.activeCount += 1027574505;
			requester.retryCount -= -1670648165;
		}
		if (requester.xorKey != 0) {
			try {
				ByteStream s = new ByteStream(4);
				s.writeByteValue(4, (byte) 111);
				s.writeByteValue(requester.xorKey, (byte) 2);
				s.writeShortBE(0, (byte) 72);
				requester.connection.writeBytes(s.data, 0, 4, (byte) 50);
			} catch (IOException ioexception) {
				try {
					requester.connection.setMode(-612887434);
				} catch (Exception ignored) {
				}
				requester.failureCount += 663093171;
				requester.connection = null;
			}
		}
		requester.tickBudget = 0;
		requester.lastTickTime = TimeUtil.nextTimestamp((byte) -34) * 5436450532703645561L;
	}

	/**
	 * Returns 0 unless the key matches the response being received. Otherwise it returns 1 plus
	 * the buffer position, scaled and divided by the bytes expected from the stream, which leave
	 * out the currentEntry.flag spare bytes. While another response is in progress, a check of 1
	 * or more raises IllegalStateException.
	 */
	public static int getProgress(ResourceRequester requester, int archive, int group,
			byte check) {
		if (requester == null) {
			requester.getProgressInstance(archive, archive, check);
		}
		// The key packs the archive above the group: archive 3, group 10 gives 10 + 196608 =
		// 196618. The shift is done in int, so an archive of 32768 or more yields a negative key.
		long l = group + (archive << 16);
		try {
			if (requester.currentEntry != null) {
				if (l == requester.currentEntry.key)
					return 1 + requester.currentBuffer.position * -1700755237
							/ (requester.currentBuffer.data.length - requester.currentEntry.flag);
				if(check >=1 )throw new IllegalStateException();
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.am(" + ')');
		}
	}

	/**
	 * Computes the same total as countAll, read from the given requester.
	 */
	public static int countPendingStatic(ResourceRequester requester, boolean flag,
			boolean flag2) {
		if (requester == null) {
			requester.countAllAlt(flag, flag);
		}
		int i = 0;
		if (flag) {
			i += requester.pendingCount * -1143012625;
			i += requester.waitingCount * 2041838861;
		}
		if (!flag2)
			return i;
		i = IndexHelper.mixer.mix(requester.retryCount, 1167804307, requester.activeCount * 2004348249, i);
		return i;
	}

	/**
	 * Same primaryBuffer lookup as sendRequest, with different constants passed to clearState and
	 * applyRange.
	 */
	public static void sendRequestAlt(ResourceRequester requester, Archive cache,
			int index) {
		if (requester == null) {
			requester.disconnectAlt();
			return;
		}
		int i = 5 + index * 8;
		int k;
		int l;
		if (i <= requester.primaryBuffer.data.length - 8) {
			requester.primaryBuffer.position = i * 1396955417;
			k = ByteStream.readInt(requester.primaryBuffer, 1687107415);
			l = ByteStream.readInt(requester.primaryBuffer, 1687107415);
		} else {
			k = 0;
			l = 0;
		}
		if (k == 0 && l == 0) {
			if (!cache.available)
				throw new RuntimeException("");
			cache.clearState(-1784396336);
		} else
			cache.applyRange(k, l, 372257536);
	}

	/**
	 * Send half of the request pump. It updates the elapsed-time budget, returns true when every
	 * collection is empty and false without a connection, then writes urgent requests (byte 1 plus
	 * the key) and normal requests (byte 0 plus the key) while fewer than 200 of each are
	 * outstanding. It never reads responses, which is done by processTick. Its cap and emptiness
	 * tests use different constants from processTick's.
	 */
	public static boolean processQueues(ResourceRequester requester) {
		if (requester == null) {
			requester.disconnectAlt();
		}
		long l = TimeUtil.nextTimestamp((byte) -40);
		int i = (int) (l - requester.lastTickTime * -3444609004346570039L);
		requester.lastTickTime = l * 5436450532703645561L;
		if (i > -605880397)
			i = 1373998842;
		requester.tickBudget += i * 471666929;
		if (requester.retryCount * -1717488522 == 0
				&& requester.waitingCount * 2138447222 == 0
				&& requester.activeCount * 2004348249 == 0
				&& requester.pendingCount * 564889067 == 0)
			return true;
		if (requester.connection == null)
			return false;
		try {
			// A budget past the limit is raised as an IOException, so the shared catch closes the
			// stream.
			if (requester.tickBudget * 1990258423 > -385727439)
				throw new IOException();
			while (requester.waitingCount * 2041838861 < 200
					&& requester.pendingCount * 2083583565 > 0) {
				ClientUtils node = (ClientUtils) requester.pendingQueue.firstNode();
				ByteStream s = new ByteStream(4);
				s.writeByteValue(1, (byte) 45);
				// The key is cast to int and written in three bytes, which holds the archive in
				// the top byte only for archives below 256.
				s.writeMediumLE((int) node.key, -195102339);
				requester.connection.writeBytes(s.data, 0, 4, (byte) 50);
				requester.waitingQueue.insertNode(node, node.key);
				requester.pendingCount -= -1986554475;
				requester.waitingCount -= 1402243713;
			}
			while (requester.retryCount * 1167804307 < 200
					&& requester.activeCount * 2004348249 > 0) {
				// Normal requests are taken from the back of lruQueue. release() is called before
				// the node goes into retryQueue, and the node moves only after writeBytes returns.
				ClientUtils node = (ClientUtils) requester.lruQueue.pollBack();
				ByteStream s = new ByteStream(4);
				s.writeByteValue(0, (byte) 108);
				s.writeMediumLE((int) node.key, -195102339);
				requester.connection.writeBytes(s.data, 0, 4, (byte) 50);
				node.release();
				requester.retryQueue.insertNode(node, node.key);
				requester.activeCount -= 1027574505;
				requester.retryCount -= 1670648165;
			}
			return true;
		} catch (IOException ioexception) {
			try {
				requester.connection.setMode(977987896);
			} catch (Exception ignored) {
			}
			requester.failureCount += 663093171;
			requester.connection = null;
			return false;
		}
	}

	/**
	 * Stores s under key i in varcache.values.
	 */
	public static void storeString(VarCache varcache, int i, String s) {
		if (varcache == null) {
			varcache.needsSave();
		}
		varcache.values.put(i, s);
	}

	/**
	 * Finds an unsent normal request by key and passes it to lruQueue.addLast again. Nothing
	 * happens when the key is not among unsent normal requests, which includes urgent and already
	 * sent ones.
	 */
	public static void cancelRequest(ResourceRequester requester, int archive, int group) {
		if (requester == null) {
			requester.closeConnection(archive);
		}
		long l = group + (archive << 16);
		ClientUtils node = (ClientUtils) ChainedHashTable.findByKeyOf(requester.keyedEntries, l);
		
		if (node == null)
			return;
		requester.lruQueue.addLast(node);
	}

	/**
	 * Checked form of the primaryBuffer lookup, and callers must pass check above 103. Otherwise
	 * an in-range index throws IllegalStateException, and an entry with k = 0 returns without
	 * action. With k = 0 and l nonzero the pair still goes to applyRange; only k = 0, l = 0 clears
	 * the state, which throws when the cache is not available.
	 */
	public static void sendFileData(ResourceRequester requester, Archive cache,
			int index, byte check) {
		if (requester == null) {
			requester.sendFileRequest(cache, index, check);
			return;
		}
		try {
			int i = 5 + index * 8;
			int k;
			int l;
			if (i <= requester.primaryBuffer.data.length - 8) {
				if(check <= 103)throw new IllegalStateException();
				requester.primaryBuffer.position = i * 1396955417;
				k = ByteStream.readInt(requester.primaryBuffer, 1687107415);
				l = ByteStream.readInt(requester.primaryBuffer, 1687107415);
			} else {
				k = 0;
				l = 0;
			}
			if (k == 0) {
				if(check <= 103)return;
				if (l == 0) {
					if(check <= 103)throw new IllegalStateException();
					if (!cache.available)
						throw new RuntimeException("");
					if(check <= 103)throw new IllegalStateException();
					cache.clearState(-1813905262);
					return;
				}
			}
			cache.applyRange(k, l, -81273982);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.al("
					+ ')');
		}
	}

	/**
	 * Synchronized on the requester, so it does not interleave with addRequestFull or removeEntry.
	 * An unsent normal request found by key is passed to lruQueue.addLast.
	 */
	public static void removeRequest(ResourceRequester requester, int archive, int group, byte check) {
		if (requester == null) {
			requester.removeEntry(archive, archive, check);
			return;
		}
		synchronized (requester) {
			long l = group + (archive << 16);
			try {
				ClientUtils node = (ClientUtils) ChainedHashTable.findByKeyOf(requester.keyedEntries, l);
				if (node != null) 
					requester.lruQueue.addLast(node);
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(
						runtimeexception, "pm.aa(" + ')');
			}
		}
	}

	/**
	 * Validates index against the two thresholds, then looks it up at once if primaryBuffer
	 * exists. Otherwise it queues an urgent request for group 255 of the archive code from
	 * DataType.TERMINATOR and parks cache in pendingFiles[index] until that response arrives.
	 * index must be below 256 for the array store.
	 */
	public static void scheduleRequest(ResourceRequester requester, Archive cache,
			int index) {
		if (requester == null) {
			requester.scheduleAlt(cache, index);
		}
		// An available, unpinned cache needs index above lowPriorityThreshold and pulls
		// highPriorityThreshold down to index. Pinned available caches skip both checks.
		if (cache.available) {
			if (!cache.pinned) {
				if (index <= requester.lowPriorityThreshold * -1111991185)
					throw new RuntimeException("");
				if (index < requester.highPriorityThreshold * 1641887113)
					requester.highPriorityThreshold = -96612167 * index;
			}
		} else {
			// An unavailable cache needs index below highPriorityThreshold and pushes
			// lowPriorityThreshold up to index. A violation on either side throws a
			// RuntimeException with an empty message.
			if (index >= requester.highPriorityThreshold * 1641887113)
				throw new RuntimeException("");
			if (index > requester.lowPriorityThreshold * -1111991185)
				requester.lowPriorityThreshold = -1137933681 * index;
		}
		if (requester.primaryBuffer != null) {
			sendFileData(requester, cache, index, (byte) 108);
		} else {
			// Scheduling twice before primaryBuffer arrives adds no second request, because
			// addRequestFull ignores a key that is already pending or waiting; the array slot is
			// simply overwritten.
			requester.addRequestFull(null, DataType.TERMINATOR.code * -897419331,
					255, 0, (byte) 0, true, 32292035);
			requester.pendingFiles[index] = cache;
		}
	}

	/**
	 * Same as getProgress without the check argument: 0 when nothing is being received or the key
	 * differs.
	 */
	public static int getProgressStatic(ResourceRequester requester, int archive,
			int group) {
		if (requester == null) {
			return requester.getProgressAt(archive, archive);
		}
		ClientUtils entry = requester.currentEntry;
		if (entry == null)
			return 0;
		long l = group + (archive << 16);
		if (l == entry.key)
			return 1 + requester.currentBuffer.position * -1700755237
					/ (requester.currentBuffer.data.length - entry.flag);
		else
			return 0;
	}

	/**
	 * Connection replacement on a given requester. It also zeroes currentOffset, so the new stream
	 * starts with no half-read block, and adds to failureCount if announcing xorKey fails.
	 */
	public static void resetConnection(ResourceRequester requester, Stream stream,
			boolean flag) {
		if (requester == null) {
			requester.setConnection(stream, flag);
		}
		if (requester.connection != null) {
			try {
				requester.connection.setMode(-105968237);
			} catch (Exception ignored) {
			}
			requester.connection = null;
		}
		requester.connection = stream;
		requester.sendHandshake(flag, (byte) 20);
		requester.currentReadBuffer.position = 0;
		requester.currentEntry = null;
		requester.currentBuffer = null;
		requester.currentOffset = 0;

		ClientUtils node;
		while ((node = (ClientUtils) requester.waitingQueue.firstNode()) != null) {
			requester.pendingQueue.insertNode(node, node.key);
			requester.pendingCount -= 1167168497;
			requester.waitingCount -= -169338427;
		}
		ClientUtils retry;
		while ((retry = (ClientUtils) requester.retryQueue.firstNode()) != null) {
			requester.lruQueue.addLast(retry);
			requester.keyedEntries.insertNode(retry, retry.key);
			requester.activeCount += 1027574505;
			requester.retryCount -= -1670648165;
		}
		if (requester.xorKey != 0) {
			try {
				ByteStream s = new ByteStream(4);
				s.writeByteValue(4, (byte) 91);
				s.writeByteValue(requester.xorKey, (byte) 50);
				s.writeShortBE(0, (byte) -1);
				requester.connection.writeBytes(s.data, 0, 4, (byte) 50);
			} catch (IOException ioexception) {
				try {
					requester.connection.setMode(-277614563);
				} catch (Exception ignored) {
				}
				requester.failureCount += 663093171;
				requester.connection = null;
			}
		}
		requester.tickBudget = 0;
		requester.lastTickTime = TimeUtil.nextTimestamp((byte) -67) * 5436450532703645561L;
	}

	/**
	 * Calls unlink() on the unsent normal request for archive i, group j; activeCount is not
	 * changed here. Synchronized on this, like addRequestFull.
	 */
	public void removeEntry(int i, int j, byte check) {
		synchronized (this) {			
			long l = j + (i << 16);
			try {
				ClientUtils node = (ClientUtils) ChainedHashTable.findByKeyOf(keyedEntries, l);
				if (node != null) { 
					node.unlink();
				}
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(
						runtimeexception, "pm.aa(" + ')');
			}
		}
	}

	/**
	 * Adds one request unless its key is already known, with flag true meaning urgent. Unsent or
	 * sent urgent duplicates are ignored. An unsent normal request is promoted to pendingQueue
	 * when flag is true and left alone otherwise. A new normal request is dropped if the key was
	 * already sent as normal, but a new urgent one is still created, so a key can sit in both
	 * retryQueue and pendingQueue.
	 */
	public void addRequest(Archive cache, int archive, int group, int i, byte flagValue, boolean flag) {
		long l = group + (archive << 16);
		ClientUtils node = (ClientUtils) ChainedHashTable.findByKeyOf(pendingQueue, l);
		if (node != null)
			return;
		node = (ClientUtils) ChainedHashTable.findByKeyOf(waitingQueue, l);
		if (node != null)
			return;
		node = (ClientUtils) ChainedHashTable.findByKeyOf(keyedEntries, l);
		if (node != null) {
			if (flag) {
				node.release();
				pendingQueue.insertNode(node, l);
				activeCount -= 1027574505;
				pendingCount -= 1167168497;
			}
			return;
		}
		if (!flag) {
			node = (ClientUtils) ChainedHashTable.findByKeyOf(retryQueue, l);
			if (node != null) 
				return;
		}
		node = new ClientUtils();
		node.cache = cache;
		// node.index keeps i through a fixed multiplier; processTick compares the body's CRC-32
		// against the value read back from it.
		node.index = i * -537288819;
		// This many spare bytes are reserved after the body, and they are left out of the CRC and
		// the progress ratio.
		node.flag = flagValue;
		if (flag) {
			pendingQueue.insertNode(node, l);
			pendingCount -= 1167168497;
		} else {
			lruQueue.addLast(node);
			keyedEntries.insertNode(node, l);
			activeCount += 1027574505;
		}
	}

	/**
	 * Synchronized form of addRequest with the same duplicate and promotion rules; it wraps
	 * RuntimeExceptions through Errors.wrap. The schedule methods go through this one.
	 */
	public void addRequestFull(Archive cache, int archive, int group, int i,
			byte flagValue, boolean flag, int j) {

		synchronized (this) {

			long l = group + (archive << 16);
			try {
				ClientUtils node = (ClientUtils) ChainedHashTable
						.findByKeyOf(pendingQueue, l);
				if (node != null)
					return;
				node = (ClientUtils) ChainedHashTable.findByKeyOf(
						waitingQueue, l);
				if (node != null)
					return;
				node = (ClientUtils) ChainedHashTable.findByKeyOf(keyedEntries,
						l);
				if (node != null) {
					if (flag) {
						node.release();
						pendingQueue.insertNode(node, l);
						activeCount -= 1027574505;
						pendingCount -= 1167168497;
					}
					return;
				}
				if (!flag) {
					node = (ClientUtils) ChainedHashTable
							.findByKeyOf(retryQueue, l);
					if (node != null) 
						return;
				}
				node = new ClientUtils();
				node.cache = cache;
				node.index = i * -537288819;
				node.flag = flagValue;
				if (flag) {
					pendingQueue.insertNode(node, l);
					pendingCount -= 1167168497;
				} else {
					lruQueue.addLast(node);
					keyedEntries.insertNode(node, l);
					activeCount += 1027574505;
				}
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(
						runtimeexception, "pm.ac(" + ')');
			}
		}
	}

	/**
	 * Instance form of sendPriorityFlag: byte 2 or 3, then three zero bytes.
	 */
	public void sendStatus(boolean flag) {
		if (connection == null)
			return;
		try {
			ByteStream packet = new ByteStream(4);
			packet.writeByteValue(flag ? 2 : 3, (byte) 99);
			packet.writeMediumLE(0, -195102339);
			connection.writeBytes(packet.data, 0, 4, (byte) 50);
			return;
		} catch (IOException ioexception) {
			try {
				connection.setMode(428834218);
			} catch (Exception ignored) {
			}
			failureCount += 663093171;
			connection = null;
		}
	}

	/**
	 * Same threshold checks and dispatch as scheduleRequest, on this instance.
	 */
	public void schedulePriority(Archive cache, int index) {
		if (cache.available) {
			if (!cache.pinned) {
				if (index <= lowPriorityThreshold * -1111991185)
					throw new RuntimeException("");
				if (index < highPriorityThreshold * 1641887113)
					highPriorityThreshold = -96612167 * index;
			}
		} else {
			if (index >= highPriorityThreshold * 1641887113)
				throw new RuntimeException("");
			if (index > lowPriorityThreshold * -1111991185)
				lowPriorityThreshold = -1137933681 * index;
		}
		if (primaryBuffer != null) {
			sendFileData(this, cache, index, (byte) 113);
		} else {
			addRequestFull(null, DataType.TERMINATOR.code * -897419331, 255, 0,
					(byte) 0, true, -1009092260);
			pendingFiles[index] = cache;
		}
	}

	/**
	 * With a live connection, check must equal 1611663291, or an IllegalStateException is thrown
	 * and wrapped before anything is closed. With no connection the method returns first.
	 */
	public void closeConnection(int check) {
		try {
			if (connection == null)
				return;
			if(check != 1611663291)throw new IllegalStateException();
			try {
				connection.setMode(-669604855);
			} catch (Exception ignored) {
			}
			connection = null;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.ag(" + ')');
		}
	}

	/**
	 * Threshold checks and dispatch as in schedulePriority, gated by check. A value of 3111 or
	 * less makes an available cache return early without scheduling, and makes an out-of-range
	 * unavailable index throw IllegalStateException instead of RuntimeException.
	 */
	public void scheduleWithShort(Archive cache, int index, short check) {
		try {
			if (cache.available) {
				if(check <= 3111)return;
				if (!cache.pinned) {
					if(check <= 3111)throw new IllegalStateException();
					if (index <= lowPriorityThreshold * -1111991185){
						if(check <= 3111)return;
						throw new RuntimeException("");
					}
					if (index < highPriorityThreshold * 1641887113){
						if(check <= 3111)throw new IllegalStateException();
						highPriorityThreshold = -96612167 * index;
					}
				}
			} else {
				if (index >= highPriorityThreshold * 1641887113){
					if(check <= 3111)throw new IllegalStateException();
					throw new RuntimeException("");
				}
				if (index > lowPriorityThreshold * -1111991185)
					lowPriorityThreshold = -1137933681 * index;
			}
			if (primaryBuffer != null) {
				sendFileData(this, cache, index, (byte) 118);
			} else {
				addRequestFull(null, DataType.TERMINATOR.code * -897419331, 255,
						0, (byte) 0, true, 1499005755);
				pendingFiles[index] = cache;
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.ai(" + ')');
		}
	}

	/**
	 * Writes byte 2 (flag true) or 3 (flag false), followed by three zero bytes. When flag is
	 * true, check must be 20 or nothing is sent; every caller in this class passes 20.
	 */
	public void sendHandshake(boolean flag, byte check) {
		try {
			if (connection == null)
				return;
			try {
				ByteStream s = new ByteStream(4);
				int hs;
				if (flag) {
					if(check != 20)return;
					hs = 2;
				} else
					hs = 3;
				s.writeByteValue(hs, (byte) 30);
				s.writeMediumLE(0, -195102339);
				connection.writeBytes(s.data, 0, 4, (byte) 50);
				return;
			} catch (IOException ioexception) {
			}
			// The catch above is empty, so an IOException falls through to this close; a
			// successful write has already returned, so the close runs only after a failure.
			try {
				connection.setMode(284733606);
			} catch (Exception ignored) {
			}
			failureCount += 663093171;
			connection = null;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.aj(" + ')');
		}
	}

	/**
	 * Same lookup as sendFileData, except that the zero entry requires cache.pinned rather than
	 * cache.available and calls clearStateAlt.
	 */
	public void sendFileRequest(Archive cache, int index, byte check) {
		try {
			int i = 5 + index * 8;
			int k;
			int l;
			if (i <= primaryBuffer.data.length - 8) {
				if(check <= 103)throw new IllegalStateException();
				primaryBuffer.position = i * 1396955417;
				k = ByteStream.readInt(primaryBuffer, 1687107415);
				l = ByteStream.readInt(primaryBuffer, 1687107415);
			} else {
				k = 0;
				l = 0;
			}
			if (k == 0) {
				if(check <= 103)return;
				if (l == 0) {
					if(check <= 103)throw new IllegalStateException();
					if (!cache.pinned)
						throw new RuntimeException("");
					if(check <= 103)throw new IllegalStateException();
					cache.clearStateAlt(-1813905262);
					return;
				}
			}
			cache.applyRange(k, l, -81273982);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.al("
					+ ')');
		}
	}

	/**
	 * Instance form of getProgress, with the same check rule while another response is in
	 * progress.
	 */
	public int getProgressInstance(int archive, int group, byte check) {
		long l = group + (archive << 16);
		try {
			if (currentEntry != null) {
				if (l == currentEntry.key)
					return 1 + currentBuffer.position * -1700755237
							/ (currentBuffer.data.length - currentEntry.flag);
				if(check >=1 )throw new IllegalStateException();
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.am(" + ')');
		}
	}

	/**
	 * Connection replacement gated by check. With a live old connection, check must be below
	 * -1542697407 or nothing changes. With no old connection, a check failing that bound throws
	 * only after the new stream is installed and handshaken and the waiting requests are moved
	 * back to pendingQueue.
	 */
	public void replaceConnection(Stream stream, boolean flag, int check) {
		try {
			if (connection != null) {
				if(check >= -1542697407)throw new IllegalStateException();
				try {
					connection.setMode(-1161828060);
				} catch (Exception ignored) {
				}
				connection = null;
			}
			connection = stream;
			sendHandshake(flag, (byte) 20);
			currentReadBuffer.position = 0;
			currentEntry = null;
			currentBuffer = null;
			currentOffset = 0;

			ClientUtils node;
			while ((node = (ClientUtils) waitingQueue.firstNode()) != null) {
				pendingQueue.insertNode(node, node.key);
				pendingCount -= 1167168497;
				waitingCount -= -169338427;
			}
			if(check >= -1542697407)throw new IllegalStateException();
			ClientUtils retry;
			while ((retry = (ClientUtils) retryQueue.firstNode()) != null) {
				lruQueue.addLast(retry);
				keyedEntries.insertNode(retry, retry.key);
				activeCount += 1027574505;
				retryCount -= -1670648165;
			}
			if(check >= -1542697407)throw new IllegalStateException();
			if (xorKey != 0) {
				if(check >= -1542697407)throw new IllegalStateException();
				try {
					ByteStream s = new ByteStream(4);
					s.writeByteValue(4, (byte) 58);
					s.writeByteValue(xorKey, (byte) 69);
					s.writeShortBE(0, (byte) -123);
					connection.writeBytes(s.data, 0, 4, (byte) 50);
				} catch (IOException ioexception) {
					try {
						connection.setMode(-1310403834);
					} catch (Exception ignored) {
					}
					failureCount += 663093171;
					connection = null;
				}
			}
			tickBudget = 0;
			lastTickTime = TimeUtil.nextTimestamp((byte) -27) * 5436450532703645561L;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.an(" + ')');
		}
	}

	/**
	 * Drives the connection once. It adds elapsed time to tickBudget, returns true when every
	 * collection is empty and false without a connection, and sends requests while fewer than 200
	 * of each class are outstanding. It then reads up to 100 chunks of what the stream holds,
	 * returning true when it stops for lack of data and false after any failure that drops the
	 * connection. check must not be 8, or an IllegalStateException is raised on almost every path.
	 */
	public boolean processTick(byte check) {
		try {
			long l = TimeUtil.nextTimestamp((byte) -26);
			int i = (int) (l - lastTickTime * -3444609004346570039L);
			lastTickTime = l * 5436450532703645561L;
			// One call adds at most 200, so at least 150 calls without any data are needed to pass
			// the 30000 budget, however long each pause is.
			if (i > 200) {
				if(check == 8)throw new IllegalStateException(); 
				i = 200;
			}
			tickBudget += i * 471666929;
			// Returns true only when all four counts are zero, meaning nothing is left to send or
			// to receive.
			if (retryCount * 1167804307 == 0){
				if(check == 8)throw new IllegalStateException(); 
				if (waitingCount * 2041838861 == 0 && activeCount * 2004348249 == 0){
					if(check == 8)throw new IllegalStateException(); 
					if (pendingCount * -1143012625 == 0){
						if(check == 8)throw new IllegalStateException(); 
						return true;
					}
				}
			}
			if (connection == null){
				if(check == 8)throw new IllegalStateException();
				return false;
			}
			try {
				// Going too long without data is treated like a broken stream and handled by the
				// same catch.
				if (tickBudget * 120578065 > 30000){
					if(check == 8)throw new IllegalStateException();
					throw new IOException();
				}
				// Urgent sends are byte 1 plus the 3-byte key, and each sent node moves to
				// waitingQueue; sending stops at 200 outstanding or when none remain.
				while (waitingCount * 2041838861 < 200){
					if(check == 8)throw new IllegalStateException();
					if (pendingCount * -1143012625 <= 0)
						break;
					if(check == 8)throw new IllegalStateException();
					ClientUtils node = (ClientUtils) pendingQueue.firstNode();
					ByteStream stream = new ByteStream(4);
					stream.writeByteValue(1, (byte) 52);
					stream.writeMediumLE((int) node.key, -195102339);
					connection.writeBytes(stream.data, 0, 4, (byte) 50);
					waitingQueue.insertNode(node, node.key);
					pendingCount -= -1167168497;
					waitingCount -= 169338427;
				}
				// Normal sends are byte 0 plus the 3-byte key, taken from the back of lruQueue and
				// moved to retryQueue under the same 200 cap.
				while (retryCount * 1167804307 < 200){
					if(check == 8)throw new IllegalStateException();
					if (activeCount * 2004348249 <= 0)
						break;
					if(check == 8)throw new IllegalStateException();
					ClientUtils node = (ClientUtils) lruQueue.pollBack();
					ByteStream stream = new ByteStream(4);
					stream.writeByteValue(0, (byte) 48);
					stream.writeMediumLE((int) node.key, -195102339);
					connection.writeBytes(stream.data, 0, 4, (byte) 50);
					node.release();
					retryQueue.insertNode(node, node.key);
					activeCount -= 1027574505;
					retryCount -= 1670648165;
				}
				// At most 100 reads per call keep a single call bounded even while data keeps
				// arriving.
				for (int j = 0; j < 100; j++) {
					if(check == 8)throw new IllegalStateException();
					// A negative result ends the stream as a failure and zero means wait for the
					// next call; otherwise k caps every read below.
					int k = connection.skipBytes(2128298153);
					if (k < 0){
						if(check == 8)throw new IllegalStateException();
						throw new IOException();
					}
					if (k == 0){
						if(check == 8)throw new IllegalStateException();
						return true;
					}
					// Any available data resets the idle budget.
					tickBudget = 0;
					int i1;
					// Chooses what to read: 8 header bytes when no response is active, 1 marker
					// byte when currentOffset is 0, otherwise body bytes.
					if (currentEntry == null){
						if(check == 8)throw new IllegalStateException();
						i1 = 8;
					}
					else if (currentOffset * 940967045 == 0)
						i1 = 1;
					else
						i1 = 0;
					if (i1 > 0) {
						if(check == 8)throw new IllegalStateException();
						ByteStream header = currentReadBuffer;
						// Only the missing part of the header is read, limited by k: with 3 header
						// bytes held and k = 2, k1 = min(8 - 3, 2) = 2.
						int k1 = i1 - header.position * -1275301079;
						if (k1 > k){
							if(check == 8)throw new IllegalStateException();
							k1 = k;
						}
						connection.readChunk(
								header.data,
								header.position * -1275301079, k1, -764154838);
						// undo the stream's xor obfuscation
						if (xorKey != 0){
							if(check == 8)throw new IllegalStateException();
							for (int l1 = 0; l1 < k1; l1++) {
								if(check == 8)throw new IllegalStateException();
								header.data[header.position * -1275301079 + l1] ^= xorKey;
							}
						}
						header.position = 1396955417 * k1
								+ header.position;
						// Header still incomplete: wait for more data and resume at the saved
						// position on the next call.
						if (header.position * -1275301079 < i1){
							if(check == 8)throw new IllegalStateException();
							return true;
						}
						if (currentEntry == null) {
							header.position = 0;
							// Header layout: archive byte, group short, a byte choosing the prefix
							// size, and a 4-byte body length. The key is rebuilt as group +
							// (archive << 16).
							int i2 = ByteStream.readUByte(header, (byte) -71);
							int j2 = currentReadBuffer.readUShort(922367060);
							int k2 = ByteStream.readUByte(currentReadBuffer, (byte) 20);
							
							int i3 = ByteStream.readInt(currentReadBuffer, 1687107415);
							
							long l3 = j2 + (i2 << 16);
							
							ClientUtils node = (ClientUtils) ChainedHashTable
									.findByKeyOf(waitingQueue, l3);
							// The key is looked up first among sent urgent requests, then among
							// sent normal ones; an unknown key is raised as an IOException and
							// drops the connection.
							fromPrimaryQueue = true;
							if (node == null){
								if(check == 8)throw new IllegalStateException();
								node = (ClientUtils) ChainedHashTable
										.findByKeyOf(retryQueue, l3);
								fromPrimaryQueue = false;
							}
							if (node == null){
								if(check == 8)throw new IllegalStateException();
								throw new IOException();
							}
							// The prefix rebuilt into currentBuffer is 5 bytes when k2 is 0 and 9
							// otherwise. Example: k2 = 0, length 100, flag 2 gives a 107-byte
							// buffer; 5 bytes are written here, 100 come from the stream and 2
							// stay spare.
							i1 = k2 == 0 ? 5 : 9;
							// Rejects a negative length, and any length for which the buffer size
							// would overflow int.
							if (i3 < 0 || i3 > Integer.MAX_VALUE - i1 - node.flag){
								throw new IOException();
							}
							currentEntry = node;
							currentBuffer = new ByteStream(i1 + i3
									+ currentEntry.flag);
							currentBuffer.writeByteValue(k2, (byte) 74);
							currentBuffer.writeLength(i3, (byte) 5);
							// currentOffset becomes nonzero so the next pass reads body bytes
							// rather than a marker, and the header buffer is emptied for the next
							// response.
							currentOffset = 520790632;
							currentReadBuffer.position = 0;
						} else if (currentOffset * 940967045 == 0) {
							if(check == 8)throw new IllegalStateException();
							// A byte of -1 between blocks continues the current body. Any other
							// byte abandons the current response: currentEntry becomes null while
							// the byte stays at index 0 with position 1, so it counts as the first
							// of the next 8 header bytes.
							if (header.data[0] == -1) {
								if(check == 8)throw new IllegalStateException();
								currentOffset = -471772083;
								header.position = 0;
							} else {
								currentEntry = null;
							}
						}
					} else {
						ByteStream body = currentBuffer;
						byte bodyData[] = body.data;
						// j1 is the number of bytes to fill, without the spare flag bytes at the
						// end.
						int j1 = bodyData.length - currentEntry.flag;
						// A read never crosses a 512-byte block boundary, the end of the body or
						// the bytes available.
						int l2 = 512 - currentOffset * 940967045;
						if (l2 > j1 - body.position * -1275301079){
							if (check == 8)throw new IllegalStateException();
							l2 = j1 - body.position * -1275301079;
						}
						if (l2 > k){
							l2 = k;
						}
						connection.readChunk(bodyData,
								body.position * -1275301079, l2, -1558196042);
						if (xorKey != 0) {
							if (check == 8)throw new IllegalStateException();
							for (int j3 = 0; j3 < l2; j3++) {
								if (check == 8)throw new IllegalStateException();
								ByteStream current = body;
								bodyData[current.position * -1275301079 + j3] ^= xorKey;
							}
						}
						body.position = 1396955417 * l2
								+ body.position;
						currentOffset = l2 * -471772083 + currentOffset;
						// Body complete: either install primaryBuffer or verify and deliver the
						// group, then free the request.
						if (body.position * -1275301079 == j1) {
							if(check == 8)throw new IllegalStateException();
							// Key 16711935 is 255 + (255 << 16), archive 255 and group 255. That
							// body becomes primaryBuffer without a CRC check, and every lookup
							// parked in pendingFiles is replayed against it.
							if (16711935L == currentEntry.key) {
								if(check == 8)throw new IllegalStateException();
								primaryBuffer = body;
								for (int k3 = 0; k3 < 256; k3++) {
									Archive c2 = pendingFiles[k3];
									if (c2 != null) {
										if(check == 8)throw new IllegalStateException();
										sendFileData(this, c2, k3, (byte) 108);
									}
								}
							} else {
								crc.reset();
								// The CRC covers the rebuilt prefix and the body, j1 bytes in all,
								// but not the spare flag bytes.
								crc.update(currentBuffer.data, 0, j1);
								int i4 = (int) crc.getValue();
	
								// checksum mismatch drops the connection and picks a new xor key
								if (i4 != currentEntry.index * 568113989) {
									if(check == 8)throw new IllegalStateException();
									try {
										connection.setMode(-1355952820);
									} catch (Exception ignored) {
									}
									failureTotal += 988310081;
									connection = null;
									// Math.random() * 255 + 1 lies in [1, 256), so the int is
									// 1..255 and the byte is never zero; the next connection setup
									// therefore announces the new key.
									xorKey = (byte) (int) (Math.random() * 255D + 1.0D);
									return false;
								}
								failureTotal = 0;
								failureCount = 0;
								Archive q = currentEntry.cache;
								long l4 = currentEntry.key;
								
								// The low 16 bits of the key are the group; the third argument is
								// true when the archive byte is 255.
								q.writeData((int) (l4 & 0xffffL),
										currentBuffer.data,
										(l4 & 0xff0000L) == 0xff0000L, fromPrimaryQueue, 2090777978);
							}
							// The request is released, and fromPrimaryQueue picks which
							// collection's count is reduced.
							currentEntry.release();
							if (fromPrimaryQueue) {
								waitingCount -= -169338427;
							} else {
								retryCount -= -1670648165;
							}
							currentOffset = 0;
							currentEntry = null;
							currentBuffer = null;
						} else if (currentOffset * 940967045 == 512){
							if(check == 8)throw new IllegalStateException();
							currentOffset = 0;
						} else{
							// Neither the block nor the body is finished, so the available bytes
							// have run out; wait for the next call.
							return true;
						}
					}
				}
	
				// Reached after 100 reads; remaining data waits for the next call.
				return true;
			} catch (IOException ioexception) {
				try {
					connection.setMode(-1275667117);
				} catch (Exception ignored) {
				}
				// Every I/O failure, including an exhausted idle budget and an unknown key, drops
				// the connection and returns false. A new stream must then be set, and setting it
				// requeues all sent requests.
				failureCount += 663093171;
				connection = null;
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "pm.ap(" + ')');
		}
	}

	
	/**
	 * Unsynchronized copy of addRequest with the same duplicate, promotion and insertion rules.
	 */
	public void addRequestVariant(Archive cache, int archive, int group, int i, byte flagValue, boolean flag) {
		long l = group + (archive << 16);
		ClientUtils node = (ClientUtils) ChainedHashTable.findByKeyOf(pendingQueue, l);
		if (node != null)
			return;
		node = (ClientUtils) ChainedHashTable.findByKeyOf(waitingQueue, l);
		if (node != null)
			return;
		node = (ClientUtils) ChainedHashTable.findByKeyOf(keyedEntries, l);
		if (node != null) {
			if (flag) {
				node.release();
				pendingQueue.insertNode(node, l);
				activeCount -= 1027574505;
				pendingCount -= 1167168497;
			}
			return;
		}
		if (!flag) {
			node = (ClientUtils) ChainedHashTable.findByKeyOf(retryQueue, l);
			if (node != null) 
				return;
		}
		node = new ClientUtils();
		node.cache = cache;
		node.index = i * -537288819;
		node.flag = flagValue;
		if (flag) {
			pendingQueue.insertNode(node, l);
			pendingCount -= 1167168497;
		} else {
			lruQueue.addLast(node);
			keyedEntries.insertNode(node, l);
			activeCount += 1027574505;
		}
	}

	/**
	 * Another form of the status message, byte 2 or 3 then three zero bytes; on failure the
	 * connection is closed and failureCount is raised.
	 */
	public void sendStatusFlag(boolean flag) {
		if (connection == null)
			return;
		try {
			ByteStream packet = new ByteStream(4);
			packet.writeByteValue(flag ? 2 : 3, (byte) 88);
			packet.writeMediumLE(0, -195102339);
			connection.writeBytes(packet.data, 0, 4, (byte) 50);
			return;
		} catch (IOException ioexception) {
			try {
				connection.setMode(-1668896417);
			} catch (Exception ignored) {
			}
			failureCount += 663093171;
			connection = null;
		}
	}

	/**
	 * Unsynchronized copy of addRequest with the same duplicate, promotion and insertion rules.
	 */
	public void addRequestLow(Archive cache, int archive, int group, int i, byte flagValue, boolean flag) {
		long l = group + (archive << 16);
		ClientUtils node = (ClientUtils) ChainedHashTable.findByKeyOf(pendingQueue, l);
		if (node != null)
			return;
		node = (ClientUtils) ChainedHashTable.findByKeyOf(waitingQueue, l);
		if (node != null)
			return;
		node = (ClientUtils) ChainedHashTable.findByKeyOf(keyedEntries, l);
		if (node != null) {
			if (flag) {
				node.release();
				pendingQueue.insertNode(node, l);
				activeCount -= 1027574505;
				pendingCount -= 1167168497;
			}
			return;
		}
		if (!flag) {
			node = (ClientUtils) ChainedHashTable.findByKeyOf(retryQueue, l);
			if (node != null) 
				return;
		}
		node = new ClientUtils();
		node.cache = cache;
		node.index = i * -537288819;
		node.flag = flagValue;
		if (flag) {
			pendingQueue.insertNode(node, l);
			pendingCount -= 1167168497;
		} else {
			lruQueue.addLast(node);
			keyedEntries.insertNode(node, l);
			activeCount += 1027574505;
		}
	}

	/**
	 * Same threshold checks and dispatch as schedulePriority, passing check 117 to sendFileData.
	 */
	public void scheduleLow(Archive cache, int index) {
		if (cache.available) {
			if (!cache.pinned) {
				if (index <= lowPriorityThreshold * -1111991185)
					throw new RuntimeException("");
				if (index < highPriorityThreshold * 1641887113)
					highPriorityThreshold = -96612167 * index;
			}
		} else {
			if (index >= highPriorityThreshold * 1641887113)
				throw new RuntimeException("");
			if (index > lowPriorityThreshold * -1111991185)
				lowPriorityThreshold = -1137933681 * index;
		}
		if (primaryBuffer != null) {
			sendFileData(this, cache, index, (byte) 117);
		} else {
			addRequestFull(null, DataType.TERMINATOR.code * -897419331, 255, 0,
					(byte) 0, true, 846746054);
			pendingFiles[index] = cache;
		}
	}

	/**
	 * Like schedulePriority, except that the request queued while primaryBuffer is missing uses
	 * the archive code from DataType.STACK instead of DataType.TERMINATOR.
	 */
	public void scheduleAlt(Archive cache, int index) {
		if (cache.available) {
			if (!cache.pinned) {
				if (index <= lowPriorityThreshold * -1111991185)
					throw new RuntimeException("");
				if (index < highPriorityThreshold * 1641887113)
					highPriorityThreshold = -96612167 * index;
			}
		} else {
			if (index >= highPriorityThreshold * 1641887113)
				throw new RuntimeException("");
			if (index > lowPriorityThreshold * -1111991185)
				lowPriorityThreshold = -1137933681 * index;
		}
		if (primaryBuffer != null) {
			sendFileData(this, cache, index, (byte) 113);
		} else {
			addRequestFull(null, DataType.STACK.code * -897419331, 255, 0,
					(byte) 0, true, -1009092260);
			pendingFiles[index] = cache;
		}
	}

	/**
	 * Unsynchronized copy of addRequest with the same duplicate, promotion and insertion rules.
	 */
	public void addRequestAlt(Archive cache, int archive, int group, int i, byte flagValue, boolean flag) {
		long l = group + (archive << 16);
		ClientUtils node = (ClientUtils) ChainedHashTable.findByKeyOf(pendingQueue, l);
		if (node != null)
			return;
		node = (ClientUtils) ChainedHashTable.findByKeyOf(waitingQueue, l);
		if (node != null)
			return;
		node = (ClientUtils) ChainedHashTable.findByKeyOf(keyedEntries, l);
		if (node != null) {
			if (flag) {
				node.release();
				pendingQueue.insertNode(node, l);
				activeCount -= 1027574505;
				pendingCount -= 1167168497;
			}
			return;
		}
		if (!flag) {
			node = (ClientUtils) ChainedHashTable.findByKeyOf(retryQueue, l);
			if (node != null) 
				return;
		}
		node = new ClientUtils();
		node.cache = cache;
		node.index = i * -537288819;
		node.flag = flagValue;
		if (flag) {
			pendingQueue.insertNode(node, l);
			pendingCount -= 1167168497;
		} else {
			lruQueue.addLast(node);
			keyedEntries.insertNode(node, l);
			activeCount += 1027574505;
		}
	}

	/**
	 * Unsynchronized form of removeRequest on this instance; the key sum is computed in int before
	 * the lookup.
	 */
	public void removeByKey(int archive, int group) {
		ClientUtils node = (ClientUtils) ChainedHashTable.findByKeyOf(keyedEntries, group 
				+ (archive << 16));
		if (node == null)
			return;
		lruQueue.addLast(node);
	}

	/**
	 * Closes and drops the stream. Queued and sent requests stay where they are until a new stream
	 * is set.
	 */
	public void disconnect() {
		if (connection != null) {
			try {
				connection.setMode(814877734);
			} catch (Exception ignored) {
			}
			connection = null;
		}
	}

	/**
	 * Progress of the response being received; 0 for any other key or when idle.
	 */
	public int getProgressAt(int archive, int group) {
		ClientUtils entry = currentEntry;
		if (entry == null)
			return 0;
		long l = group + (archive << 16);
		if (l == entry.key)
			return 1 + currentBuffer.position * -1700755237
					/ (currentBuffer.data.length - entry.flag);
		else
			return 0;
	}

	/**
	 * Progress of the response being received; 0 for any other key or when idle.
	 */
	public int getProgressAlt(int archive, int group) {
		ClientUtils entry = currentEntry;
		if (entry == null)
			return 0;
		long l = group + (archive << 16);
		if (l == entry.key)
			return 1 + currentBuffer.position * -1700755237
					/ (currentBuffer.data.length - entry.flag);
		else
			return 0;
	}

	/**
	 * Closes and drops the stream; the request collections are left unchanged.
	 */
	public void disconnectAlt() {
		if (connection != null) {
			try {
				connection.setMode(-1484538005);
			} catch (Exception ignored) {
			}
			connection = null;
		}
	}

	/**
	 * Sums the urgent counts when flag1 is set, and combines in the normal counts through
	 * IndexHelper.mixer.mix when flag2 is set. With both false the result is 0.
	 */
	public int countAll(boolean flag1, boolean flag2) {
		int j = 0;
		if (flag1) {
			j += pendingCount * -1143012625;
			j += waitingCount * 2041838861;
		}
		if (flag2) {
			j = IndexHelper.mixer.mix(retryCount, 1167804307, activeCount * 2004348249, j);
		}
		return j;
	}

	/**
	 * Computes the same total as countAll for the same pair of flags.
	 */
	public int countAllAlt(boolean flag3, boolean flag4) {
		int j = 0;
		if (flag3) {
			j += pendingCount * -1143012625;
			j += waitingCount * 2041838861;
		}
		if (flag4) {
			j = IndexHelper.mixer.mix(retryCount, 1167804307, activeCount * 2004348249, j);
		}
		return j;
	}

	/**
	 * Delegates to the synchronized addRequestFull, so it shares that method's locking and
	 * duplicate rules.
	 */
	public void addRequestDefault(Archive cache, int archive, int group, int i, byte flagValue, boolean flag) {
		addRequestFull(cache, archive, group, i, flagValue, flag, -520162904);
	}
}
