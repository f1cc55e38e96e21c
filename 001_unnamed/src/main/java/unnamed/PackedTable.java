/*
 * Decodes a byte array into a table of entries: a leading length, one value per entry, then a
 * per-entry length followed by that many ints, and an optional trailing extra section. Each of
 * these parts is read with ByteStream.readUByte, and the extra section's length with readUShort.
 * The entry count is stored encoded, and getSize and getLength multiply it back the way the field
 * comment describes. Static helpers look up a registry entry, write an Integer through a codec or
 * straight to a buffer, and copy definition fields onto an NPC.
 */
package unnamed;

public class PackedTable extends ListNode {
	static final int KIND_SKIP    = 2;
	public static final int KIND_FLAG    = 5;
	public static final int KIND_PAIR     = 0x2;
	public static final int KIND_LAST      = 0x7;
	public static final int KIND_TRIPLE     = 3;
	public static final int KIND_FIRST   = 1;
	static final int HASH_LENGTH    = 32;
	public static final int MAX_ENTRIES        = 81;
	static final String PLAY_PATH = "public/v1/games/GAME_ID/play";
	static Sprite[] sprites;
	static final int BUFFER_SIZE = 16;
	// stored multiplied by an encoding constant; multiply by 1997181401 to read it
	int count;
	int[] values;
	int[][] arrays;
	SlotTable extra;

	public PackedTable(int id, byte[] data) {
		ByteStream buffer = new ByteStream(data);
		int length = ByteStream.readUByte(buffer, (byte)9);
		count = -2052006295 * length;

		int i;
		// Both arrays are sized from the raw length before the loops, which bound themselves by
		// the decoded count.
		values = new int[length];

		arrays = new int[length][];
		i = 0;

		while (i < count * 1997181401) {
			values[i] = ByteStream.readUByte(buffer, (byte)-42);

			i++;
		}

		// The per-entry lengths are all read before any entry contents, so the stream holds every
		// length first and then every payload in entry order.
		for (i = 0; i < count * 1997181401; ++i) {
			arrays[i] = new int[ByteStream.readUByte(buffer, (byte)-6)];
		}

		for (i = 0; i < count * 1997181401; ++i) {
			for (int j = 0; j < arrays[i].length; ++j) {
				arrays[i][j] = ByteStream.readUByte(buffer, (byte)-35);
			}
		}

		// The extra section is optional: it is read only while the decoded read position is still
		// short of the data's end, and a zero length leaves extra null.
		if (buffer.position * -1275301079 < buffer.data.length) {
			int extraLength = buffer.readUShort(177203268);
			if (extraLength > 0) {
				extra = new SlotTable(buffer, extraLength);
			}

		}
	}

	public static Node3 getEntry(EntityRegistry registry, int index) {
		return registry != null ? registry.getEntryByIndex(index) : (Node3) registry.entries.get(index);
	}

	public static void writeEntry(IntegerCodec out, Integer key, ByteStream buffer) {
		// A non-null codec does the encoding; otherwise the key is written directly into the
		// buffer.
		if (out != null) {
			out.encodeValue(key, buffer);
		} else {
			buffer.writeInteger(key, (byte)66);
		}
	}

	public static void copyEntryFields(NpcActor npc, int worldView) {
		try {
			// Each NPC field is the matching definition field multiplied by its own constant, so
			// the NPC holds the value in its stored form.
			npc.baseWidth = 2113343809 * npc.definition.baseWidth;
			npc.baseHeight = npc.definition.baseHeight * 306062765;
			npc.turnRate = 1483472277 * npc.definition.turnRate;
			npc.walkAnim = npc.definition.walkAnim * -1243591513;
			npc.turnAnim = npc.definition.turnAnim * -1293456819;
			npc.runAnim = npc.definition.runAnim * 141139211;
			npc.idleAnim = npc.definition.idleAnim * 1757659355;
			npc.headIcon = npc.definition.headIcon * 1153083329;
			npc.animSpeed = npc.definition.animSpeed * -318898377;
			npc.weaponAnim = -357871319 * npc.definition.weaponAnim;
			npc.renderFlags = npc.definition.renderFlags * -1834030509;
			npc.shadowSize = 1471242301 * npc.definition.shadowSize;
			npc.hitOffsetX = npc.definition.hitOffsetX * 1490407505;
			npc.hitOffsetY = npc.definition.hitOffsetY * 1564656867;
			npc.overheadOffset = npc.definition.overheadOffset * 1549433989;
			npc.scaleX = npc.definition.scaleX * 273777147;
			npc.scaleY = npc.definition.scaleY * 838640239;
		} catch (RuntimeException exception) {
			// Any runtime failure is rethrown wrapped with a fixed tag string.
			throw Errors.wrap(exception, "jx.lg(" + ')');
		}
	}

	public SlotTable getExtra() {
		return extra;
	}

	public SlotTable getExtraAt(int index)
	{
		try {
			return extra;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "jx.aj(" + ')');
		}
	}

	public int getScaledCount() {
		return 740837095 * count;
	}

	public int getSize() {
		return count * 1997181401;
	}

	public int getLength(int index) {
		try {
			return 1997181401 * count;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "jx.ap(" + ')');
		}
	}
}
