package unnamed;

/**
 * A value of a fixed set that is looked up by its numeric id (findById, findByIndex). The
 * implementers name their id method differently; each overrides one or more of the names below.
 * The defaults pass a call on around the ring of names until it reaches the one the implementer
 * overrides, so every name gives the same id.
 */
public interface IndexedValue
{
	default int getKey(byte guard)
	{
		return getIndex(guard);
	}

	default int getIndex(byte guard)
	{
		return getCode(guard);
	}

	default int getCode(byte guard)
	{
		return getOrdinal(guard);
	}

	default int getOrdinal(byte guard)
	{
		return getId(guard);
	}

	default int getId(byte guard)
	{
		return getPackedId(guard);
	}

	default int getPackedId(byte guard)
	{
		return getIdForByte(guard);
	}

	default int getIdForByte(byte guard)
	{
		return readValue(guard);
	}

	default int readValue(byte guard)
	{
		return getAlignOffset(guard);
	}

	default int getAlignOffset(byte guard)
	{
		return getValueFor(guard);
	}

	default int getValueFor(byte guard)
	{
		return value(guard);
	}

	default int value(byte guard)
	{
		return getValue(guard);
	}

	default int getValue(byte guard)
	{
		return getKey(guard);
	}
}
