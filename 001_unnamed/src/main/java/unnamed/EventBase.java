package unnamed;

/**
 * A setting definition of a config list (ConfigTypeList): the type of its value, and the value it
 * holds, if any. Subclasses receive the update, remove, clear and range events met while decoding.
 * The statics are the scene loader's per-tile overlay rotations (4 planes of 104 by 104, allocated
 * by GameTables.initGridArrays and dropped per plane by the tile pass) and the number of entries
 * of the last item search.
 */
public abstract class EventBase
{
	public static byte[][][] tileRotations;
	/** read * 1976217619 */
	static int count;
	final int id;
	/**
	 * The type of the value; ConfigTypeList.readValue reads a payload of its class.
	 */
	public ValueType fieldType;
	/**
	 * The value this definition holds, or null when it holds none.
	 */
	public Object value;

	public EventBase(int id)
	{
		this.id = id;
	}

	public abstract void handleUpdate(ByteStream packet, int index);

	public abstract void handleRemove(ByteStream packet, int value);

	public abstract void handleClear(ByteStream packet, int index);

	public abstract void handleRange(ByteStream packet, int start, int end);

	public boolean hasValue(int guard)
	{
		return this.value != null;
	}

	public Object getValue(int guard)
	{
		return this.value;
	}
}
