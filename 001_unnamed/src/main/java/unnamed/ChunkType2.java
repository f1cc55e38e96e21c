package unnamed;

/**
 * A client-to-server packet kind of part 001: its opcode (index, read as index * -1436688485,
 * written as the payload's first byte by PacketFactory.createPacket) and its payload size (size,
 * read as size * -1934804097), where -1 marks a payload that carries its own length byte and -2
 * one that carries a length short. Each kind's opcode is the number in its name; its size is what
 * its writers put in the payload (see the file named beside each kind). Kinds whose opcode the
 * tree does not show (the script dialog replies, the component and clan actions, the command and
 * settings packets) are not listed.
 */
public class ChunkType2
{
	public static final ChunkType2 Kind0 = new ChunkType2(0, 4);
	public static final ChunkType2 Kind1 = new ChunkType2(1, 3);
	public static final ChunkType2 Kind3 = new ChunkType2(3, -1);
	public static final ChunkType2 Kind5 = new ChunkType2(5, 3);
	public static final ChunkType2 Kind6 = new ChunkType2(6, 7);
	public static final ChunkType2 Kind8 = new ChunkType2(8, -1);
	public static final ChunkType2 Kind10 = new ChunkType2(10, 3);
	public static final ChunkType2 Kind11 = new ChunkType2(11, 8);
	public static final ChunkType2 Kind12 = new ChunkType2(12, 3);
	public static final ChunkType2 Kind14 = new ChunkType2(14, 3);
	public static final ChunkType2 Kind15 = new ChunkType2(15, -1);
	public static final ChunkType2 Kind19 = new ChunkType2(19, 2);
	public static final ChunkType2 Kind22 = new ChunkType2(22, -1);
	public static final ChunkType2 Kind27 = new ChunkType2(27, 6);
	public static final ChunkType2 Kind28 = new ChunkType2(28, 3);
	public static final ChunkType2 Kind29 = new ChunkType2(29, 2);
	public static final ChunkType2 Kind32 = new ChunkType2(32, 1);
	public static final ChunkType2 Kind34 = new ChunkType2(34, 2);
	public static final ChunkType2 Kind35 = new ChunkType2(35, -1);
	public static final ChunkType2 Kind36 = new ChunkType2(36, -1);
	public static final ChunkType2 Kind37 = new ChunkType2(37, 3);
	public static final ChunkType2 Kind39 = new ChunkType2(39, 2);
	public static final ChunkType2 Kind40 = new ChunkType2(40, 7);
	public static final ChunkType2 Kind41 = new ChunkType2(41, 3);
	public static final ChunkType2 Kind45 = new ChunkType2(45, 2);
	public static final ChunkType2 Kind48 = new ChunkType2(48, 3);
	public static final ChunkType2 Kind50 = new ChunkType2(50, -2);
	public static final ChunkType2 Kind51 = new ChunkType2(51, 4);
	public static final ChunkType2 Kind52 = new ChunkType2(52, 1);
	public static final ChunkType2 Kind53 = new ChunkType2(53, 1);
	public static final ChunkType2 Kind54 = new ChunkType2(54, 0);
	public static final ChunkType2 Kind59 = new ChunkType2(59, 12);
	public static final ChunkType2 Kind60 = new ChunkType2(60, 4);
	public static final ChunkType2 Kind65 = new ChunkType2(65, -1);
	public static final ChunkType2 Kind68 = new ChunkType2(68, -1);
	public static final ChunkType2 Kind70 = new ChunkType2(70, -1);
	public static final ChunkType2 Kind72 = new ChunkType2(72, 3);
	public static final ChunkType2 Kind73 = new ChunkType2(73, 7);
	public static final ChunkType2 Kind74 = new ChunkType2(74, 3);
	public static final ChunkType2 Kind75 = new ChunkType2(75, -1);
	public static final ChunkType2 Kind76 = new ChunkType2(76, 0);
	public static final ChunkType2 Kind77 = new ChunkType2(77, 6);
	public static final ChunkType2 Kind87 = new ChunkType2(87, 2);
	public static final ChunkType2 Kind88 = new ChunkType2(88, 3);
	public static final ChunkType2 Kind89 = new ChunkType2(89, 4);
	public static final ChunkType2 Kind92 = new ChunkType2(92, 3);
	public static final ChunkType2 Kind94 = new ChunkType2(94, 6);
	public static final ChunkType2 Kind97 = new ChunkType2(97, 2);
	public static final ChunkType2 Kind99 = new ChunkType2(99, 7);
	public static final ChunkType2 Kind100 = new ChunkType2(100, 3);

	public final int index;
	public final int size;

	ChunkType2(int index, int size)
	{
		this.index = index * -1672712557;
		this.size = size * 1436451967;
	}
}
