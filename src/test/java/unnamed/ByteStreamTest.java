package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * The buffer codecs as the protocol and the definition decoders pair them: what one side writes
 * the other reads back, and the encoded cursor ends past exactly the bytes written.
 */
public class ByteStreamTest {

	static ByteStream rewind(ByteStream stream) {
		stream.setPosition(0);
		return stream;
	}

	@Test
	public void fixedWidthNumbersRoundTripBigEndian() {
		ByteStream out = new ByteStream(32);
		out.writeByteRaw(200, (byte) 0);
		out.writeShortBE(40000, (byte) 0);
		out.writeShortBE(-2, (byte) 0);
		out.writeIntBEChecked(0x12345678, (byte) 0);
		out.writeLongBE(0x1122334455667788L);
		assertEquals(1 + 2 + 2 + 4 + 8, out.getPosition());
		assertArrayEquals(new byte[] {(byte) 200, (byte) 0x9c, 0x40, (byte) 0xff, (byte) 0xfe, 0x12, 0x34, 0x56, 0x78},
			Arrays.copyOf(out.data, 9));

		ByteStream in = rewind(out);
		assertEquals(200, ByteStream.readUByte(in, (byte) 0));
		assertEquals(40000, in.readUShort(0));
		assertEquals(-2, in.readShortChecked(0));
		assertEquals(0x12345678, ByteStream.readInt(in, 1687107415));
		assertEquals(0x1122334455667788L, in.readLong(0));
		assertEquals(17, in.getPosition());
	}

	@Test
	public void negatedByteIsUndoneByReadUnsignedByte() {
		ByteStream out = new ByteStream(4);
		ByteStream.writeNegByte(out, 5, 0);
		assertEquals((byte) -5, out.data[0]);
		assertEquals(5, ByteStream.readUnsignedByte(rewind(out), -499234783));
	}

	@Test
	public void terminatedStringRoundTrip() {
		ByteStream out = new ByteStream(16);
		ByteStream.writeJagStr(out, "Zezima", -1559098139);
		assertEquals(7, out.getPosition());
		assertEquals(0, out.data[6]);
		ByteStream in = rewind(out);
		assertEquals("Zezima", in.readCStringAlt((byte) 1));
		assertEquals(7, in.getPosition());
	}

	@Test
	public void utf8StringCarriesLengthPrefix() {
		String text = "h\u00e9\u20ac";
		ByteStream out = new ByteStream(16);
		out.writeJagString(text);
		// 0 marker, one-byte length 6, then 1 + 2 + 3 UTF-8 bytes.
		assertEquals(8, out.getPosition());
		assertEquals(0, out.data[0]);
		assertEquals(6, out.data[1]);
		assertEquals(text, rewind(out).readJagString());
	}

	@Test
	public void utf8StringWithoutMarkerIsRejected() {
		ByteStream in = new ByteStream(new byte[] {1, 1, 'a'});
		try {
			in.readJagString();
			fail();
		} catch (IllegalStateException expected) {
			// the marker byte is consumed before the check
			assertEquals(1, in.getPosition());
		}
	}

	@Test
	public void varIntIsHighGroupFirst() {
		ByteStream out = new ByteStream(16);
		ByteStream.writeVarInt(out, 300, 0);
		ByteStream.writeVarInt(out, 127, 0);
		ByteStream.writeVarInt(out, 123456789, 0);
		assertEquals((byte) 0x82, out.data[0]);
		assertEquals(0x2c, out.data[1]);
		assertEquals(127, out.data[2]);
		ByteStream in = rewind(out);
		assertEquals(300, in.readVarIntStrict((byte) 0));
		assertEquals(127, in.readVarIntStrict((byte) 0));
		assertEquals(123456789, in.readVarIntStrict((byte) 0));
		assertEquals(out.getPosition(), in.getPosition());
	}

	@Test
	public void smartTakesOneByteBelow128AndTwoAbove() {
		ByteStream out = new ByteStream(8);
		out.writeSmart(100, (byte) 0);
		out.writeSmart(1000, (byte) 0);
		assertEquals(3, out.getPosition());
		ByteStream in = rewind(out);
		assertEquals(100, ByteStream.readSmartShort(in, 0));
		assertEquals(1000, ByteStream.readSmartShort(in, 0));
		assertEquals(3, in.getPosition());
	}
}
