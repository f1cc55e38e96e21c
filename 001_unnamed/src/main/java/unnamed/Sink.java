package unnamed;

/**
 * Codec for Long values (ValueType.LONG): eight bytes, high byte first.
 */
public class Sink implements Codec
{
	public Sink()
	{
	}

	public void encode(Long value, ByteStream stream)
	{
		stream.writeLongLE(value);
	}

	@Override
	public void encodeValue(Object value, ByteStream stream)
	{
		this.encode((Long) value, stream);
	}

	@Override
	public void encodeValueWith(Object value, ByteStream stream, int mode)
	{
		this.encode((Long) value, stream);
	}

	@Override
	public Object decodeValueAlt(ByteStream stream)
	{
		return stream.readLong(0);
	}

	@Override
	public Object decodeValue(ByteStream stream)
	{
		return stream.readLong(0);
	}

	@Override
	public Object decodeValueWith(ByteStream stream, byte mode)
	{
		return stream.readLong(0);
	}

	@Override
	public Object readWithFlag(Buffer2 buffer, byte flags)
	{
		return buffer.readLong(1365003615);
	}
}
