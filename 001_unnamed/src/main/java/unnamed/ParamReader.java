/*
 * Decodes and queries tables of keyed parameters, each holding an int or a string. A reader takes
 * a count byte, then per entry a type byte, a medium key and the value, and inserts each into the
 * table it was given or one it creates. The getters look up a key and fall back to the default
 * when the table or entry is absent.
 */
package unnamed;

public class ParamReader {
	static final int MAX_BYTES = 262144;
	public static final int VERSION = 5;
	static final float EPSILON = 1.0E-4F;
	static final int BIT_COUNT = 8;
	static final int MAX_ENTRIES = 1000;
	static FriendsChatList paramCache;

	public static int extractBits(int value, int unused) {
		// Keeps bits 11 to 16 as a 6-bit value, e.g. 0x1F800 >> 11 = 63; the second argument is
		// ignored.
		return value >> 11 & 63;
	}

	public static final IndexedNodeTable readParams(ByteStream packet, IndexedNodeTable paramTable) {
		int entryCount = ByteStream.readUByte(packet, (byte) -46);
		// A passed table is reused and new entries are added to it; only a null table leads to a
		// fresh one sized from the count.
		if (null == paramTable) {
			int nextTwoPower = Heading.nextPowerOfTwo(entryCount, 1150183787);
			paramTable = new IndexedNodeTable(nextTwoPower);
		}

		for (int entryIdx = 0; entryIdx < entryCount; entryIdx++) {
			int type = ByteStream.readUByte(packet, (byte) 32);
			// Only type 1 reads a C string; any other type value is read as an int.
			boolean isString = 1 == type;
			int key = packet.readMediumLEAlt((byte) 54);
			paramTable.insertNode(isString ? new StringNode(packet.readCStringAlt((byte) 12)) : new IntNode(ByteStream.readInt(packet, 1687107415)), key);
		}

		return paramTable;
	}

	public ParamReader() throws Throwable {
		throw new Error();
	}

	public static int getIntParam(IndexedNodeTable nodeTable, int key, int defaultValue) {
		if (nodeTable == null) {
			return defaultValue;
		} else {
			// The cast assumes the key holds an int entry; a string entry under that key throws
			// ClassCastException, and the same holds in reverse for the string getters.
			IntNode param = (IntNode) nodeTable.getByKey(key);
			return param == null ? defaultValue : param.value;
		}
	}

	public static int getIntOrDefault(IndexedNodeTable nodeTable, int key, int defaultValue) {
		if (nodeTable == null) {
			return defaultValue;
		} else {
			IntNode param = (IntNode) nodeTable.getByKey(key);
			return param == null ? defaultValue : param.value;
		}
	}

	public static String getStringParam(IndexedNodeTable nodeTable, int key, String defaultValue) {
		if (nodeTable == null) {
			return defaultValue;
		} else {
			StringNode param = (StringNode) nodeTable.getByKey(key);
			return param == null ? defaultValue : param.value;
		}
	}

	/**
	 * Decodes the same layout as readParams, entry for entry, with the same table reuse rule.
	 */
	public static final IndexedNodeTable readParamsFresh(ByteStream packet, IndexedNodeTable paramTable) {
		int entryCount = ByteStream.readUByte(packet, (byte) 93);
		if (null == paramTable) {
			int nextTwoPower = Heading.nextPowerOfTwo(entryCount, -1285501410);
			paramTable = new IndexedNodeTable(nextTwoPower);
		}

		for (int entryIdx = 0; entryIdx < entryCount; entryIdx++) {
			int type = ByteStream.readUByte(packet, (byte) 22);
			boolean isString = 1 == type;
			int key = packet.readMediumLEAlt((byte) 116);
			paramTable.insertNode(isString ? new StringNode(packet.readCStringAlt((byte) 15)) : new IntNode(ByteStream.readInt(packet, 1687107415)), key);
		}

		return paramTable;
	}

	public static String getStringOrDefault(IndexedNodeTable nodeTable, int key, String defaultValue) {
		if (null == nodeTable) {
			return defaultValue;
		} else {
			StringNode param = (StringNode)nodeTable.getByKey(key);
			return null == param ? defaultValue : param.value;
		}
	}

	public static boolean matchesKey(IntrusiveRing ring, Object key) {
		if (ring == null) {
			ring.identityHashAlt();
		}

		// The key is cast to ListNode before the match is delegated, so any other object type
		// throws ClassCastException.
		return ChatHistory.sendTo(ring, (ListNode) key);
	}
}
