package unnamed;

/**
 * A list node that holds size, offset, scroll, timing and reference fields, with static helpers
 * for a fixed-point product difference and for pushing one text to every player of a PlayerList.
 */
public class MenuOption extends ListNode {

	static final int SCALE_UNIT = 1048576;
	static final int SIZE = 27;
	public static final int TYPE = 69;
	int id;
	int width;
	int height;
	int offsetX;
	int offsetY;
	int scrollX;
	int scrollY;
	TransferRecord listener;
	int flags;
	int state;
	Tables owner;
	int count;
	TileDecoder model;
	int index;
	int first;
	int second;
	int third;
	int fourth;
	SoundChannel texture;
	int speed;
	int timer;

	/**
	 * Returns (b*c - a*d) >> 16, a difference of products scaled back down from 16.16 fixed point;
	 * e is not read. Example: b=2, c=65536 and a=0 give 131072 >> 16 = 2.
	 */
	public static final int scaleDifference(int a, int b, int c, int d, int e) {
		int diff = b * c - a * d;
		return diff >> 16;
	}

	/**
	 * Drops the four object references; the int fields keep their values. reset and release do the
	 * same.
	 */
	public void clearFields(byte guard) {
		try {
			this.model = null;
			this.listener = null;
			this.owner = null;
			this.texture = null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ne.ap(" + ')');
		}
	}

	/**
	 * charAt(0) throws if text is empty. Every player entry gets the text, with its flag, color
	 * and effect cleared. Only the last entry's name is kept, so an empty list returns without
	 * reporting. A report goes out when the text began with '~' or when the client's active list
	 * matches this list.
	 */
	public static void applyActionText(PlayerList list, String text) {
		if (list == null) {
			list.isTimerUnsetFlag();
		}
		int status;
		if (text.charAt(0) == '~') {
			status = 1;
		} else {
			status = 0;
		}

		// a leading '~' is stripped and always reported
		if (status != 0) {
			text = text.substring(1);
		}

		DisplayName name = null;
		for (int i = 0; i < list.players.size(); ++i) {
			Actor2 entry = (Actor2) list.players.get(i);
			entry.textFlag = false;
			entry.textColor = 0;
			entry.textEffect = 0;
			entry.textCycle = -997272562;
			entry.text = text;
			name = entry.name;
		}
		if (name == null) {
			return;
		}
		if (status != 0 || 1658742543 * client.activeListIndex == list.index * -1648344429) {
			PfSortComparator.report(2, DisplayName.rawTextOf(name, 1922108519), text, (byte) 15);
		}

	}

	public void reset() {
		this.model = null;
		this.listener = null;
		this.owner = null;
		this.texture = null;
	}

	public void release() {
		this.model = null;
		this.listener = null;
		this.owner = null;
		this.texture = null;
	}

}
