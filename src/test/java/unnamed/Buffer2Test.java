package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The second part's buffer: what its writers put down its readers take back, with the encoded
 * cursor ending after exactly the bytes written.
 */
public class Buffer2Test {

	static int position(Buffer2 buffer) {
		return buffer.offset * -612074329;
	}

	@Test
	public void numbersAndStringRoundTrip() {
		Buffer2 out = new Buffer2(64);
		out.writeByte(200, (short) 0);
		out.writeShort(-2, (short) 0);
		out.writeMedium(0x123456, (byte) 0);
		out.writeInt(0x89abcdef, 0);
		out.writeLong(0x1122334455667788L);
		out.writeString("caf\u00e9", (byte) 0);
		assertEquals(1 + 2 + 3 + 4 + 8 + 5, position(out));

		Buffer2 in = new Buffer2(out.array);
		assertEquals(200, in.readUnsignedByte(953878016));
		assertEquals(-2, in.readSignedShort((byte) 80));
		assertEquals(0x123456, in.readMedium(0));
		assertEquals(0x89abcdef, in.readInt(-353043483));
		assertEquals(0x1122334455667788L, in.readLong(0));
		assertEquals("caf\u00e9", in.readString(0));
		assertEquals(position(out), position(in));
	}

	@Test
	public void varIntMatchesMidiDeltaTimes() {
		Buffer2 out = new Buffer2(16);
		out.writeSmart(0x7f, (byte) 0);
		out.writeSmart(300, (byte) 0);
		out.writeSmart(0x0fffffff, (byte) 0);
		assertEquals(1 + 2 + 4, position(out));
		assertEquals((byte) 0x82, out.array[1]);
		assertEquals(0x2c, out.array[2]);
		Buffer2 in = new Buffer2(out.array);
		assertEquals(0x7f, in.readVarInt(0));
		assertEquals(300, in.readSmartValue(0));
		assertEquals(0x0fffffff, in.readVarInt(0));
	}

	@Test
	public void smartFormsPickTheirWidthFromTheFirstByte() {
		Buffer2 in = new Buffer2(new byte[] {
			5, (byte) 0x80, (byte) 0xc8, // short smart: 5, then 200
			0, (byte) 0x80, 0x00, // nullable smart: -1, then -1 again from the two-byte form
			0x01, 0x02, (byte) 0x80, 0x01, 0x00, 0x00, // two- or four-byte smart: 258, then 65536
			(byte) 0xff, (byte) 0xff, (byte) 0x9c, 0x41, // run of smarts: 32767 + 7233
			0x7f, (byte) 0xff, // big smart: 32767 stands for -1
			0, 'a', 0 // optional string: null, then "a"
		});
		assertEquals(5, in.readShortSmart(0));
		assertEquals(200, in.readShortSmart((byte) 0));
		assertEquals(-1, in.readNullableSmart((byte) 0));
		assertEquals(-1, in.readNullableSmart((byte) 0));
		assertEquals(258, in.readLargeSmart((byte) 0));
		assertEquals(65536, in.readLargeSmart((byte) 0));
		assertEquals(40000, in.readLargeSmart(1585949147));
		assertEquals(-1, in.readBigSmart((byte) 0));
		assertNull(in.readOptionalString((byte) 1));
		assertEquals("a", in.readOptionalString((byte) 1));
	}
}
