package unnamed;

/**
 * A device option of part 002, the client options scripts 3181/3182 and 3209..3214 read and set
 * (SceneTree): its switch index (id, read times -1375045067) and the id scripts look it up by
 * (key, through IndexedValue.getKey). Twin of part 001's SpriteMode (the same switch cases: 1 to
 * 3 the three toggles, 4 the device level, 5 the brightness that the fixed opcodes 3181/3182 use,
 * which is PRESET here); the ids are SpriteMode's. Part 002's switches handle five options, so
 * SpriteMode's sixth (index 6) has no counterpart here. PacketHolder.getDeviceOptions lists them.
 */
public class MathUtils implements IndexedValue
{
	static final MathUtils NONE = new MathUtils(0, -1);
	static final MathUtils FIRST = new MathUtils(1, 2);
	static final MathUtils SECOND = new MathUtils(2, 3);
	static final MathUtils THIRD = new MathUtils(3, 4);
	static final MathUtils FOURTH = new MathUtils(4, 5);
	static final MathUtils PRESET = new MathUtils(5, 6);

	final int id;
	final int key;

	MathUtils(int id, int key)
	{
		this.id = id * -187398115;
		this.key = key;
	}

	/**
	 * A new array on every call, in SpriteMode's list order (ChatMessage.allStates).
	 */
	static MathUtils[] values()
	{
		return new MathUtils[]{THIRD, NONE, PRESET, FIRST, FOURTH, SECOND};
	}

	@Override
	public int getKey(byte guard)
	{
		return this.key;
	}
}
