package unnamed;

/**
 * Codec for Integer values (ValueType.INTEGER): four bytes, high byte first.
 */
public class IntegerCodec implements Codec
{
	public IntegerCodec()
	{
	}

	@Override
	public void encodeValue(Object value, ByteStream stream)
	{
		stream.writeIntBE((Integer) value);
	}

	@Override
	public void encodeValueWith(Object value, ByteStream stream, int mode)
	{
		stream.writeIntBE((Integer) value);
	}

	@Override
	public Object decodeValueAlt(ByteStream stream)
	{
		return ByteStream.readInt(stream, 1687107415);
	}

	@Override
	public Object decodeValue(ByteStream stream)
	{
		return ByteStream.readInt(stream, 1687107415);
	}

	@Override
	public Object decodeValueWith(ByteStream stream, byte mode)
	{
		return ByteStream.readInt(stream, 1687107415);
	}

	@Override
	public Object readWithFlag(Buffer2 buffer, byte flags)
	{
		return buffer.readInt(-353043483);
	}
}
