/*
 * Numeric menu entry that holds one integer and derives several getters from it by fixed
 * multipliers. It also has static helpers that draw volume bars, reset the right-click menu to one
 * default row, and set overhead text for a list of players. The constructor stores the value
 * already multiplied, and each getter multiplies it again, so the field never holds the raw number
 * passed in. A second group of fields is partly cleared by clearFields, reset and release, which
 * all null the same four references.
 */
package unnamed;

public class MenuOption extends GroupEntry {

	static final int DEFAULT_SIZE = 72;

	static Archive spriteCache;

	final ViewGroup viewGroup;

	int value;

	MenuOption(ViewGroup viewGroup, String name, int value) {
		super(viewGroup, name);
		this.viewGroup = viewGroup;

		// Kept only in scaled form; read it through the getters, which each apply their own
		// multiplier.
		this.value = value * 715691675;
	}

	static void drawVolumeBars(int screenWidth, int screenHeight, int offset) {
		try {
			int[] bars = new int[9];
			// Nine bars sample the sine table at slot 128 + i*32 + 15, so i = 0 reads slot 143 and
			// i = 8 reads slot 399.
			for (int i = 0; i < 9; ++i) {
				int slot = 128 + i * 32 + 15;
				int scale = SocialManager.computeOffset(slot, (byte) -111);
				int maxBarHeight = Renderer.sinTable[slot];
				// The height is clamped to 0..100 and used as a percentage that moves the volume
				// from volumeMax toward volumeMin; screenHeight 384 gives 50, halfway between the
				// two.
				int barHeight = screenHeight - 334;
				if (barHeight < 0) {
					if (offset <= -1475705984) {
						throw new IllegalStateException();
					}

					barHeight = 0;
				} else if (barHeight > 100) {
					if (offset <= -1475705984) {
						throw new IllegalStateException();
					}

					barHeight = 100;
				}

				// Multiplies the sine sample by the scaled, interpolated volume and then drops 16
				// fractional bits.
				bars[i] = maxBarHeight * (scale * (client.volumeMax + (client.volumeMin - client.volumeMax) * barHeight / 100) / 256) >> 16;
			}

			// The width passed on keeps the screen's aspect ratio at a fixed height of 334.
			MenuBuilder.drawSpectrum(bars, 500, 800, screenWidth * 334 / screenHeight, 334);
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "fa.fr(" + ')');
		}
	}

	static void resetMenuState(int guard) {
		try {
			CurveBuilder.reset(-272444295);
			// Row 0 becomes the default option with an empty target and opcode 1006. The client is
			// notified only after the option count is set.
			client.menuActions[0] = GameConstants.defaultMenuOption;
			client.menuTargets[0] = "";
			client.menuOpcodes[0] = 1006;
			client.menuShiftClick[0] = false;
			client.menuOptionsCount = 2095211201;
			client.onMenuOptionsChanged(-1);
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "fa.ig(" + ')');
		}
	}

	@Override
	public int getPriority() {
		return value * 964911280;
	}

	@Override
	public int getCost() {
		return value * -49776696;
	}

	@Override
	public int getIndex(short guard) {
		return 0;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public int getLength() {
		return value * -2117443693;
	}

	@Override
	public int getOffset(byte guard) {
		try {
			return value * -2117443693;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "fa.l(" + ')');
		}
	}

	@Override
	public int getSize() {
		return value * -1642422180;
	}

	@Override
	public int getDepth() {
		return value * -2117443693;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public int getFlags() {
		return 0;
	}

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
	 * Returns (b*c - a*d) >> 16, so b = c = 256 with a = d = 0 gives 1; e is not used.
	 */
	public static final int scaleDifference(int a, int b, int c, int d, int e) {
		int diff = b * c - a * d;
		return diff >> 16;
	}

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

	public static void applyActionText(PlayerList list, String text) {
		if (list == null) {
			list.setNameAlt(text);
		}
		int status;
		// text must be non-empty, or charAt throws; status records whether it began with '~'.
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
		// Every player in the list gets the same overhead text, with colour and effect reset; name
		// ends up as the last player's name.
		for (int i = 0; i < list.players.size(); ++i) {
			Actor2 entry = (Actor2) list.players.get(i);
			entry.overheadAutoChat = false;
			entry.overheadTextColor = 0;
			entry.overheadTextEffect = 0;
			entry.overheadTextCycle = -997272562;
			entry.overheadText = text;
			name = entry.name;
		}
		// An empty player list leaves name null, so nothing is reported.
		if (name == null) {
			return;
		}
		// Without the '~' marker, text is reported only when this list matches the client's active
		// list.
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

	static Archive musicSamplesArchive;
}
