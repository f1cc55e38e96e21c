package unnamed;

/**
 * A client-to-server packet kind of part 001: its opcode (index, read as index * -1436688485,
 * written as the payload's first byte by PacketFactory.createPacket) and its payload size (size,
 * read as size * -1934804097), where -1 marks a payload that carries its own length byte and -2
 * one that carries a length short. Each kind's opcode is the number in its name; its size is what
 * its writers put in the payload (see the file named beside each kind).
 */
public class ClientPacketKind
{
	public static final ClientPacketKind Kind0 = new ClientPacketKind(0, 4);
	public static final ClientPacketKind Kind1 = new ClientPacketKind(1, 3);
	public static final ClientPacketKind Kind3 = new ClientPacketKind(3, -1);
	public static final ClientPacketKind Kind5 = new ClientPacketKind(5, 3);
	public static final ClientPacketKind Kind6 = new ClientPacketKind(6, 7);
	public static final ClientPacketKind Kind8 = new ClientPacketKind(8, -1);
	public static final ClientPacketKind Kind10 = new ClientPacketKind(10, 3);
	public static final ClientPacketKind Kind11 = new ClientPacketKind(11, 8);
	public static final ClientPacketKind Kind12 = new ClientPacketKind(12, 3);
	public static final ClientPacketKind Kind14 = new ClientPacketKind(14, 3);
	public static final ClientPacketKind Kind15 = new ClientPacketKind(15, -1);
	public static final ClientPacketKind Kind19 = new ClientPacketKind(19, 2);
	public static final ClientPacketKind Kind22 = new ClientPacketKind(22, -1);
	public static final ClientPacketKind Kind27 = new ClientPacketKind(27, 6);
	public static final ClientPacketKind Kind28 = new ClientPacketKind(28, 3);
	public static final ClientPacketKind Kind29 = new ClientPacketKind(29, 2);
	public static final ClientPacketKind Kind32 = new ClientPacketKind(32, 1);
	public static final ClientPacketKind Kind34 = new ClientPacketKind(34, 2);
	public static final ClientPacketKind Kind35 = new ClientPacketKind(35, -1);
	public static final ClientPacketKind Kind36 = new ClientPacketKind(36, -1);
	public static final ClientPacketKind Kind37 = new ClientPacketKind(37, 3);
	public static final ClientPacketKind Kind39 = new ClientPacketKind(39, 2);
	public static final ClientPacketKind Kind40 = new ClientPacketKind(40, 7);
	public static final ClientPacketKind Kind41 = new ClientPacketKind(41, 3);
	public static final ClientPacketKind Kind45 = new ClientPacketKind(45, 2);
	public static final ClientPacketKind Kind48 = new ClientPacketKind(48, 3);
	public static final ClientPacketKind Kind50 = new ClientPacketKind(50, -2);
	public static final ClientPacketKind Kind51 = new ClientPacketKind(51, 4);
	public static final ClientPacketKind Kind52 = new ClientPacketKind(52, 1);
	public static final ClientPacketKind Kind53 = new ClientPacketKind(53, 1);
	public static final ClientPacketKind Kind54 = new ClientPacketKind(54, 0);
	public static final ClientPacketKind Kind59 = new ClientPacketKind(59, 12);
	public static final ClientPacketKind Kind60 = new ClientPacketKind(60, 4);
	public static final ClientPacketKind Kind65 = new ClientPacketKind(65, -1);
	public static final ClientPacketKind Kind68 = new ClientPacketKind(68, -1);
	public static final ClientPacketKind Kind70 = new ClientPacketKind(70, -1);
	public static final ClientPacketKind Kind72 = new ClientPacketKind(72, 3);
	public static final ClientPacketKind Kind73 = new ClientPacketKind(73, 7);
	public static final ClientPacketKind Kind74 = new ClientPacketKind(74, 3);
	public static final ClientPacketKind Kind75 = new ClientPacketKind(75, -1);
	public static final ClientPacketKind Kind76 = new ClientPacketKind(76, 0);
	public static final ClientPacketKind Kind77 = new ClientPacketKind(77, 6);
	public static final ClientPacketKind Kind87 = new ClientPacketKind(87, 2);
	public static final ClientPacketKind Kind88 = new ClientPacketKind(88, 3);
	public static final ClientPacketKind Kind89 = new ClientPacketKind(89, 4);
	public static final ClientPacketKind Kind92 = new ClientPacketKind(92, 3);
	public static final ClientPacketKind Kind94 = new ClientPacketKind(94, 6);
	public static final ClientPacketKind Kind97 = new ClientPacketKind(97, 2);
	public static final ClientPacketKind Kind99 = new ClientPacketKind(99, 7);
	public static final ClientPacketKind Kind100 = new ClientPacketKind(100, 3);

	public final int index;
	public final int size;

	ClientPacketKind(int index, int size)
	{
		this.index = index * -1672712557;
		this.size = size * 1436451967;
	}
}
