/*
 * Keeps chat messages per channel and across channels: entries maps each channel id to a
 * ChatHistory, nodes indexes every added message by id, and sentinel's deque links all added
 * messages in the order addEntry or addEntryAlt added them. The count methods return 0 for an
 * unknown channel, and the next/previous methods return -1 for an unknown id or at either end of
 * the deque. Alongside this it forwards messages to ChatChannel.postChatMessage, stores an archive
 * for Overlay, runs a six-test bounds overlap check, queues a preferences write on the client
 * executor and steps a shared serial counter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ItemStore {

	static final int SIZE = 57;

	static Sprite[] slots;

	static int count;

	/**
	 * Maps a channel id to that channel's ChatHistory; a history is created the first time
	 * addEntry or addEntryAlt sees the channel.
	 */
	static final Map entries = new HashMap();

	/**
	 * Indexes each added message under the same key that getNextId and getPrevId return, so their
	 * results can be passed back to the lookup methods.
	 */
	static final IndexedNodeTable nodes = new IndexedNodeTable(1024);

	/**
	 * Links added messages from all channels in insertion order; its sentinel node marks both
	 * ends, which is how the next and previous lookups detect that no neighbour exists.
	 */
	static final DefinitionDeque sentinel = new DefinitionDeque();

	/**
	 * Shared by nextSerial and the previousSerial methods; each call moves it by a fixed step and
	 * returns a value derived from the new total.
	 */
	static int counter = 0;

	/**
	 * These senders differ only in the final constant passed to ChatChannel.postChatMessage.
	 */
	public static void sendMessage(int type, String selfName, String content) {
		ChatChannel.postChatMessage(type, selfName, content, null, (byte) 547095905);
	}

	public static void sendNotice(int type, String sender, String message) {
		ChatChannel.postChatMessage(type, sender, message, null, (byte) 891312397);
	}

	public static void sendNotice2(int type, String sender, String message) {
		ChatChannel.postChatMessage(type, sender, message, null, (byte) 104731035);
	}

	public static void sendAlert(int type, String selfName, String content) {
		ChatChannel.postChatMessage(type, selfName, content, null, (byte) -1441908891);
	}

	/**
	 * Stores the archive in Overlay.archive for later use; the int parameter is not read, and any
	 * RuntimeException is wrapped with the tag dp.ap().
	 */
	public static void setSession(Archive compositeColorBitmaps, int composedBitmap) {
		try {
			Overlay.archive = compositeColorBitmaps;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dp.ap()");
		}
	}

	// Checks whether the given bounds overlap the view region; currentValue decides between returning false and throwing.
	public static boolean canReachTile(Model2 stream, int worldX, int offset, int value, int validator, int currentValue) {
		try {
			BoundingBox stateC = SceneModel.getBounds(stream, worldX);

			// The box centre is shifted by offset, value and validator, and the deltas below
			// measure how far the view centre lies from it on each axis.
			int totalDistance = stateC.centerX * 513748147 + offset;
			int maxDistance = stateC.centerY * 934249539 + value;
			int compareValue = stateC.centerZ * -391804225 + validator;

			int distance = stateC.extentX * 834848893;
			int distance2 = stateC.extentY * 1653333789;
			int distance3 = stateC.extentZ * -1902189619;

			int deltaX = ConfigEntry.nextId * -1768702051 - totalDistance;
			int deltaY = IntHashTable.seedCounter * 1605146791 - maxDistance;
			int deltaZ = StringRecord.instanceCount * 1911563409 - compareValue;

			// On each axis the two cannot overlap when the centre distance exceeds the view
			// half-span plus the box extent, e.g. a delta of 10 against 3 + 4 = 7 rejects.
			if (Math.abs(deltaX) > NameSync.pendingCount * -450013719 + distance) {
				// A failed test returns false only when currentValue is below -12696633; otherwise
				// it throws IllegalStateException, which the catch wraps.
				if (currentValue >= -12696633) {
					throw new IllegalStateException();
				}

				return false;
			} else if (Math.abs(deltaY) > ArrayFiller.counter * 1877000185 + distance2) {
				if (currentValue >= -12696633) {
					throw new IllegalStateException();
				}

				return false;
			} else if (Math.abs(deltaZ) > ScriptStack.absHalfSpanZ * 1600536679 + distance3) {
				if (currentValue >= -12696633) {
					throw new IllegalStateException();
				}

				return false;
			} else if (Math.abs(ChatMessage.counter * -1200949965 * deltaZ - Scheduler.halfSpanZ * -1618932575 * deltaY) > MathOps.multiplyAdd(ArrayFiller.counter, 1877000185, distance3, ScriptStack.absHalfSpanZ * 1600536679 * distance2)) {
				if (currentValue >= -12696633) {
					throw new IllegalStateException();
				}

				return false;
			} else if (Math.abs(Scheduler.halfSpanZ * -1618932575 * deltaX - Interpolator.halfSpanX * -887356757 * deltaZ) > MathOps.multiplyAdd(NameSync.pendingCount, -450013719, distance3, ScriptStack.absHalfSpanZ * 1600536679 * distance)) {
				if (currentValue >= -12696633) {
					throw new IllegalStateException();
				}

				return false;
			} else if (Math.abs(Interpolator.halfSpanX * -887356757 * deltaY - ChatMessage.counter * -1200949965 * deltaX) <= MathOps.multiplyAdd(ArrayFiller.counter, 1877000185, distance, NameSync.pendingCount * -450013719 * distance2)) {
				return true;
			} else if (currentValue >= -12696633) {
				throw new IllegalStateException();
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dp.af()");
		}
	}

	public static void savePreferences(int ignored) {
		// The preferences are encoded on the calling thread before the task is queued; only the
		// write runs on the client's executor. The argument is not read.
		ByteStream packet = ReflectLinker.activeClient.getPreferences().encode();
		ReflectLinker.activeClient.executor.execute(() -> {
			client.writePreferences(packet);
		});
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	public ItemStore() throws Throwable {
		throw new Error();
	}

	public static ChatMessage getNode(int id) {
		return (ChatMessage) nodes.getByKey(id);
	}

	public static int nextSerial() {
		return (counter += 420335422) * -1396666983 - 1;
	}

	/**
	 * Finds or creates the channel's history, inserts the line, indexes it in nodes, links it at
	 * the tail of the shared deque, then stamps client.chatCycle from client.cycle. addEntryAlt
	 * repeats these steps with other constants.
	 */
	public static void addEntry(int channel, String name1, String name2, String message) {
		Map map = entries;
		ChatHistory room = (ChatHistory) map.get(channel);
		if (room == null) {
			room = new ChatHistory();
			map.put(channel, room);
		}

		ChatMessage line = room.insertLineChecked(channel, name1, name2, message, (byte) 67);
		nodes.insertNode(line, line.id * 1352901255);
		sentinel.addLast(line);
		client.chatCycle = client.cycle * -1928589072;
	}

	public static int previousSerial() {
		return (counter -= 414288215) * -1396666983 - 1;
	}

	/**
	 * Requires the channel to exist in entries already; the map lookup result is used directly.
	 */
	public static ChatMessage getEntry(int id, int idx) {
		return ((ChatHistory) entries.get(id)).getLine(idx, (byte) 116);
	}

	public static ChatMessage getNodeById(int id) {
		return (ChatMessage) nodes.getByKey(id);
	}

	public static int previousSerialB() {
		return (counter -= 414288215) * -1396666983 - 1;
	}

	public static ChatMessage getNodeByKey(int id) {
		return (ChatMessage) nodes.getByKey(id);
	}

	public static void addEntryAlt(int channel, String name1, String name2, String message) {
		Map map = entries;
		ChatHistory room = (ChatHistory) map.get(channel);
		if (room == null) {
			room = new ChatHistory();
			map.put(channel, room);
		}

		ChatMessage line = room.insertLineChecked(channel, name1, name2, message, (byte) 77);
		nodes.insertNode(line, line.id * 1352901255);
		sentinel.addLast(line);
		client.chatCycle = client.cycle * -638657840;
	}

	public static int previousSerialC() {
		return (counter -= 414288215) * -1396666983 - 1;
	}

	public static ChatMessage getEntryAlt(int id, int idx) {
		return ((ChatHistory) entries.get(id)).getLine(idx, (byte) 110);
	}

	public static ChatMessage findNode(int id) {
		return (ChatMessage) nodes.getByKey(id);
	}

	/**
	 * An unknown channel reports 0 rather than failing; getSize, getCount and getCountB follow the
	 * same rule.
	 */
	public static int getEntryCount(int id) {
		ChatHistory entry = (ChatHistory) entries.get(id);
		if (entry == null) {
			return 0;
		} else {
			return entry.readCount((byte) -75);
		}
	}

	public static int getSize(int key) {
		ChatHistory history = (ChatHistory) entries.get(key);
		if (history == null) {
			return 0;
		} else {
			return history.readCount((byte) -28);
		}
	}

	/**
	 * Returns the next message's id, or -1 when the id is not indexed or the message is the newest
	 * in the shared deque, whatever its channel.
	 */
	public static int getNextId(int id) {
		ChatMessage node = (ChatMessage) nodes.getByKey(id);
		if (node == null) {
			return -1;
		}

		Definition next = node.next;
		return next == sentinel.sentinel ? -1 : ((ChatMessage) next).id * 1352901255;
	}

	/**
	 * Mirror of getNextId toward older messages: -1 for an unknown id or for the oldest message.
	 */
	public static int getPrevId(int id) {
		ChatMessage node = (ChatMessage) nodes.getByKey(id);
		if (node == null) {
			return -1;
		}

		Definition prev = node.prev;
		return sentinel.sentinel == prev ? -1 : ((ChatMessage) prev).id * 1352901255;
	}

	/**
	 * Calls clearActive on every indexed message; resetAll and flushAll do the same with other
	 * constants.
	 */
	public static void refreshAll() {
		for (ChatMessage entry : (Iterable<ChatMessage>) nodes) {
			entry.clearActive(1163771778);
		}
	}

	public static int getCount(int channelId) {
		ChatHistory channel = (ChatHistory) entries.get(channelId);
		if (channel == null) {
			return 0;
		} else {
			return channel.readCount((byte) -31);
		}
	}

	public static int getNextIdB(int id) {
		ChatMessage node = (ChatMessage) nodes.getByKey(id);
		if (node == null) {
			return -1;
		} else {
			Definition next = node.next;
			return next == sentinel.sentinel ? -1 : ((ChatMessage) next).id * 1352901255;
		}
	}

	public static int getPrevIdB(int id) {
		ChatMessage node = (ChatMessage) nodes.getByKey(id);
		if (node == null) {
			return -1;
		} else {
			Definition prev = node.prev;
			return sentinel.sentinel == prev ? -1 : ((ChatMessage) prev).id * 1352901255;
		}
	}

	public static void resetAll() {
		for (ChatMessage entry : (Iterable<ChatMessage>) nodes) {
			entry.clearActive(-1052474507);
		}
	}

	public static void flushAll() {
		for (ChatMessage entry : (Iterable<ChatMessage>) nodes) {
			entry.clearActive(642223690);
		}
	}

	public static int getPrevIdC(int id) {
		ChatMessage node = (ChatMessage) nodes.getByKey(id);
		if (node == null) {
			return -1;
		}

		Definition prev = node.prev;
		return sentinel.sentinel == prev ? -1 : ((ChatMessage) prev).id * 1352901255;
	}

	public static int getCountB(int id) {
		ChatHistory room = (ChatHistory) entries.get(id);
		if (room == null) {
			return 0;
		} else {
			return room.readCount((byte) -114);
		}
	}

	public static int sizeOf(Entity noiseUtil) {
		if (noiseUtil == null) {
			return noiseUtil.computeSize();
		} else {
			// For a non-null entity the size comes from its maxY field.
			return noiseUtil.maxY * 550171561;
		}
	}
}
