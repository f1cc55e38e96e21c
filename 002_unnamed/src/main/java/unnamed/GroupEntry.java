package unnamed;

/**
 * Unless a subclass overrides them, optional int getters return -1 and string getters return null;
 * the text getters return the name.
 */
public abstract class GroupEntry {

	static final int PRIORITY_HIGH;
	static final int PRIORITY_LOW;

	static final int MAX_ENTRIES;
	public static final int FLAG_HIDDEN;
	static ClockBase clock;
	static final int TYPE_DEFAULT;
	public static final int NONE;
	public static final int FLAG_ENABLED;

	final ViewGroup viewGroup;

	String name;

	GroupEntry(ViewGroup viewGroup, String name) {
		this.viewGroup = viewGroup;
		this.name = name;
	}

	/**
	 * Clears all game state first, then resets the state field and drops the secondary
	 * interpreter.
	 */
	public static void resetState(int guard) {
		try {
			ClientHelper.gameState.resetAll(808161620);
			ClientHelper.state = -1090744175;
			ScriptInterpreter.secondary = null;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "fc.v(" + ')');
		}
	}

	public int getPriority() {
		return -1;
	}

	public int getCost() {
		return -1;
	}

	public abstract int getIndex(short guard);

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return null;
	}

	public abstract int getCount();

	public int getLength() {
		return -1;
	}

	public int getOffset(byte guard) {
		return -1;
	}

	public int getSize() {
		return -1;
	}

	public String getTooltip() {
		return null;
	}

	public String getText() {
		return this.name;
	}

	public String getAltText() {
		return this.name;
	}

	public int getDepth() {
		return -1;
	}

	public abstract int getLevel();

	public String getLabelText(byte guard) {
		try {
			return this.name;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "fc.t(" + ')');
		}
	}

	public String getRawName() {
		return this.name;
	}

	public abstract int getType();

	public String getLabel(int guard) {
		return null;
	}

	public abstract int getFlags();

	static {
		PRIORITY_HIGH = 40;
		PRIORITY_LOW = 27;
		MAX_ENTRIES = 512;
		FLAG_HIDDEN = 536870912;
		TYPE_DEFAULT = 1;
		NONE = 0;
		FLAG_ENABLED = 4;
	}
}
