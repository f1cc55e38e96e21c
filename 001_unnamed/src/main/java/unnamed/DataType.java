package unnamed;

/**
 * Type tag carrying a numeric code. No constant uses 16, and 255 marks the terminator.
 */
public class DataType
{
	static final DataType TERMINATOR = new DataType(255);
	public static final DataType NULL = new DataType(0);
	public static final DataType BYTE = new DataType(1);
	public static final DataType SHORT = new DataType(2);
	public static final DataType INT = new DataType(3);
	public static final DataType LONG = new DataType(4);
	public static final DataType FLOAT = new DataType(5);
	public static final DataType DOUBLE = new DataType(6);
	public static final DataType CHAR = new DataType(7);
	public static final DataType BOOLEAN = new DataType(8);
	public static final DataType STRING = new DataType(9);
	public static final DataType ARRAY = new DataType(10);
	public static final DataType OBJECT = new DataType(11);
	public static final DataType ENUM = new DataType(12);
	public static final DataType CLASS = new DataType(13);
	public static final DataType ANNOTATION = new DataType(14);
	public static final DataType MAP = new DataType(15);
	public static final DataType LIST = new DataType(17);
	public static final DataType SET = new DataType(18);
	public static final DataType QUEUE = new DataType(19);
	public static final DataType STACK = new DataType(20);
	public static final DataType TUPLE = new DataType(21);
	public static final DataType REF = new DataType(22);
	public static final DataType BLOB = new DataType(23);
	static final DataType HEADER = new DataType(24);
	static final DataType FOOTER = new DataType(25);
	/*
	 * The same codes under the names of the cache archives they pick (GameLoader.loadingStep opens
	 * each archive by its code; the part-2 boot sequence opens the same archives by these numbers).
	 */
	public static final DataType ANIMATIONS = NULL;
	public static final DataType SKELETONS = BYTE;
	public static final DataType CONFIGS = SHORT;
	public static final DataType INTERFACES = INT;
	public static final DataType SOUND_EFFECTS = LONG;
	public static final DataType MAPS = FLOAT;
	public static final DataType MUSIC_TRACKS = DOUBLE;
	public static final DataType MODELS = CHAR;
	public static final DataType SPRITES = BOOLEAN;
	public static final DataType TEXTURES = STRING;
	public static final DataType BINARY = ARRAY;
	public static final DataType MUSIC_JINGLES = OBJECT;
	public static final DataType CLIENT_DATA = ENUM;
	public static final DataType FONTS = CLASS;
	public static final DataType MUSIC_SAMPLES = ANNOTATION;
	public static final DataType MUSIC_PATCHES = MAP;
	public static final DataType DEFAULTS = LIST;
	public static final DataType WORLD_MAP_GEOGRAPHY = SET;
	public static final DataType WORLD_MAP = QUEUE;
	public static final DataType WORLD_MAP_GROUND = STACK;
	/*
	 * Archive 21 is opened with the same flags (last one set) as the keyframes archive, so the
	 * keyframes take 21; the two archives opened after world map ground follow it.
	 */
	public static final DataType ANIMATION_KEYFRAMES = TUPLE;
	public static final DataType AUXILIARY = REF;
	public static final DataType SECONDARY = BLOB;
	public final int code;
	/**
	 * The defaults archive (DEFAULTS), opened in GameLoader.loadingStep's first stage.
	 */
	public static Archive defaultsArchive;
	static Layout[] sceneSprites;
	static Archive reader;

	public DataType(int value) {
		// The value is stored multiplied by a constant, not raw. Compare code only against codes
		// built the same way.
		this.code = value * 2129853333;
	}

	/**
	 * Record layout is fixed: the flags, then seven 16-bit values in Mode.buffer order, then five
	 * extras.
	 */
	public static void encodeRecord(Slot slot, ByteStream packet) {
		packet.writeVarValue(slot.flags * 544418477, (byte) 40);

		for (int i = 0; i < 7; ++i) {
			// Lazily build the table mapping each mode to its value slot
			if (Mode.buffer == null) {
				Mode.buffer = new int[7];
				Mode.buffer[Mode.STATE_0.code * 1662999537] = Status.RETRY.code * 1587448925;
				Mode.buffer[Mode.STATE_1.code * 1662999537] = Status.CANCELLED.code * 1587448925;
				Mode.buffer[Mode.STATE_2.code * 1662999537] = Status.PAUSED.code * 1587448925;
				Mode.buffer[Mode.STATE_3.code * 1662999537] = Status.FAILED.code * 1587448925;
				Mode.buffer[Mode.STATE_4.code * 1662999537] = Status.DONE.code * 1587448925;
				Mode.buffer[Mode.STATE_5.code * 1662999537] = Status.CLOSED.code * 1587448925;
				Mode.buffer[Mode.STATE_6.code * 1662999537] = Status.TIMEOUT.code * 1587448925;
			}
			// Mode.buffer maps output position i to an index in slot.values. Write order therefore
			// follows mode ids, not storage order.
			int value = slot.values[Mode.buffer[i]];
			if (value == 0) {
				// An empty value is written as -1.
				packet.writeShortBE(-1, (byte) -99);
			} else {
				// Non-zero values are shifted by a fixed amount before writing. Only zero is
				// written as the -1 marker.
				packet.writeShortBE(value - -965224518, (byte) -6);
			}
		}

		for (int i = 0; i < 5; i++) {
			packet.writeVarValue(slot.extras[i], (byte) 20);
		}
	}

	/**
	 * Applies the column limit first. The change notification fires only when enforceLimits
	 * reports true, and the result mirrors that.
	 */
	public static boolean tryRelease(TextEditor editor, int columns) {
		if (editor == null) {
			return editor.updateFlags(columns);
		} else {
			TextLayout.setMaxColumns(editor.document, columns, -1929689515);
			if (editor.enforceLimits(-1166231532)) {
				editor.notifyChange((byte) -104);
				return true;
			} else {
				return false;
			}
		}
	}
}
