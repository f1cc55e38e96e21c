package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * C6: a client packet opens with its kind's opcode, enciphered by the session's ISAAC stream, and
 * the payload is sized from the kind's size.
 */
public class ClientPacketKindTest
{
	private static int[] seed()
	{
		return new int[]{11, 22, 33, 44};
	}

	@Test
	public void fixedSizePacketOpensWithEncipheredOpcode()
	{
		PooledBuffer packet = PacketFactory.createPacket(ChunkType2.Kind5, new IsaacCipher(seed()), (byte) 0);
		int expected = (5 + new IsaacCipher(seed()).nextOutput(299073305)) & 0xFF;

		assertEquals(expected, packet.payload.data[0] & 0xFF);
		assertEquals(1, packet.payload.position * -1275301079);
		assertEquals(20, packet.payload.data.length);
	}

	@Test
	public void variableSizeKindsGetRoomForTheirLength()
	{
		PooledBuffer shortLength = PacketFactory.createPacket(ChunkType2.Kind50, new IsaacCipher(seed()), (byte) 0);
		PooledBuffer byteLength = PacketFactory.createPacket(ChunkType2.Kind15, new IsaacCipher(seed()), (byte) 0);

		assertEquals(10000, shortLength.payload.data.length);
		assertEquals(260, byteLength.payload.data.length);
		assertEquals(50, ChunkType2.Kind50.index * -1436688485);
	}
}
