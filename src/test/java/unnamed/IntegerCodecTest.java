package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntegerCodecTest
{
	@Test
	public void integerValuesGoThroughTheStreamHighByteFirst()
	{
		Codec codec = ValueType.INTEGER.codec;
		ByteStream stream = new ByteStream(new byte[8]);
		codec.encodeValue(0x12345678, stream);
		codec.encodeValueWith(-2, stream, 0);
		assertArrayEquals(new byte[] {0x12, 0x34, 0x56, 0x78, -1, -1, -1, -2}, stream.data);

		stream.position = 0;
		assertEquals(0x12345678, codec.decodeValue(stream));
		assertEquals(-2, codec.decodeValueWith(stream, (byte) 0));
	}
}
