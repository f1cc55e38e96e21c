/*
 * Sixteen shared Category instances numbered 0 to 15, with named aliases that reuse them, plus
 * three static helpers that touch no Category state: a map element sprite lookup, a text editor
 * listener notification, and an XTEA-style block decryption over a ByteStream range.
 */
package unnamed;

public class Category {
	public static final int PROTOCOL_VERSION = 86;
	/**
	 * The aliases below point at these same objects, so PRIMARY == ZERO holds by reference and
	 * each number has a single instance.
	 */
	static final Category ZERO = new Category(0);
	static final Category ONE = new Category(1);
	static final Category TWO = new Category(2);
	static final Category THREE = new Category(3);
	static final Category FOUR = new Category(4);
	static final Category FIVE = new Category(5);
	static final Category SIX = new Category(6);
	static final Category SEVEN = new Category(7);
	static final Category EIGHT = new Category(8);
	static final Category NINE = new Category(9);
	static final Category TEN = new Category(10);
	static final Category ELEVEN = new Category(11);
	static final Category TWELVE = new Category(12);
	static final Category THIRTEEN = new Category(13);
	static final Category FOURTEEN = new Category(14);
	static final Category FIFTEEN = new Category(15);
	/**
	 * The world list background kinds (their index into the "sl_back" sprites), in the order the
	 * world list tests a world's type; each kind is followed by its members-world (_ALT) form, as
	 * in part 002's world list.
	 */
	static final Category PRIMARY = ZERO;
	static final Category PRIMARY_ALT = ONE;
	static final Category MINIGAME = TWO;
	static final Category MINIGAME_ALT = THREE;
	static final Category LEAGUE = FOUR;
	static final Category LEAGUE_ALT = FIVE;
	static final Category EVENT = SIX;
	static final Category EVENT_ALT = SEVEN;
	static final Category TOURNAMENT = EIGHT;
	static final Category TOURNAMENT_ALT = NINE;
	static final Category QUEST = TEN;
	static final Category QUEST_ALT = ELEVEN;
	static final Category BOUNTY = TWELVE;
	static final Category BOUNTY_ALT = THIRTEEN;
	static final Category DEFAULT = FOURTEEN;
	static final Category DEFAULT_ALT = FIFTEEN;
	int value;

	/**
	 * When first is true the lookup uses the default sprite, otherwise the alternate one.
	 */
	public static Sprite mapIconFor(MapElementDef element, boolean first) {
		// For a non-null element, first picks defaultSpriteId or alternateSpriteId, and that id is
		// multiplied by a constant before fetchSprite receives it.
		return element == null ? element.getActiveSprite(first) : element.fetchSprite(first ? element.defaultSpriteId * 1498280247 : element.alternateSpriteId * 710902019);
	}

	/**
	 * value holds index times a fixed constant, wrapping on int overflow, not the plain index.
	 */
	public Category(int index) {
		value = index * 1260459377;
	}

	public static void flushPending(TextEditor editor) {
		// With no listener set this does nothing; otherwise the listener receives a fixed byte
		// code.
		TextEditorListener listener = editor.changeListener;
		if (listener != null) {
			listener.invoke((byte) 96);
		}
	}

	/**
	 * Decrypts the bytes from..to in 8-byte blocks with a four-word key; keys needs at least 4
	 * entries because both key indexes are masked with 3. Bytes past the last whole block are left
	 * alone: from 0 and to 20 give 2 blocks and leave 4 bytes, and to below from gives no blocks.
	 */
	public static void decryptBlocks(ByteStream buffer, int[] keys, int from, int to) {
		int savedPosition = buffer.position;
		buffer.position = from * 1396955417;
		int blockCount = (to - from) / 8;
		for (int b = 0; b < blockCount; b++) {
			int v0 = ByteStream.readInt(buffer, 1687107415);
			int v1 = ByteStream.readInt(buffer, 1687107415);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			// Each of the 32 rounds undoes v1 first with the key word chosen by bits 11-12 of sum,
			// then steps sum back by delta, then undoes v0 with the key word chosen by sum's low
			// two bits; swapping these steps gives wrong output.
			while (rounds-- > 0) {
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
				sum -= delta;
				v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
			}
			buffer.position -= -1709258552;
			buffer.writeIntRaw(v0, (byte) 90);
			buffer.writeIntRaw(v1, (byte) 53);
		}
		// Restores the position saved at entry, so the caller's read point is unchanged.
		buffer.position = savedPosition;
	}
}
