package unnamed;

/**
 * Packet kinds by payload length, as PacketFactory.allKinds lists them: the number in each name
 * is the length in bytes, and TierMinus2 marks a length sent as a two-byte prefix. id is the
 * position in that listing. apply keeps the config archive handed over by the loading sequence.
 */
public class PacketLengthKind
{
	static final PacketLengthKind Tier2 = new PacketLengthKind(0, 2);
	static final PacketLengthKind Tier4 = new PacketLengthKind(1, 4);
	static final PacketLengthKind Tier7A = new PacketLengthKind(2, 7);
	static final PacketLengthKind Tier7B = new PacketLengthKind(3, 7);
	static final PacketLengthKind Tier7C = new PacketLengthKind(4, 7);
	static final PacketLengthKind Tier20 = new PacketLengthKind(5, 20);
	static final PacketLengthKind Tier14A = new PacketLengthKind(6, 14);
	static final PacketLengthKind Tier11 = new PacketLengthKind(7, 11);
	static final PacketLengthKind Tier14B = new PacketLengthKind(8, 14);
	static final PacketLengthKind Tier4B = new PacketLengthKind(9, 4);
	static final PacketLengthKind Tier24 = new PacketLengthKind(10, 24);
	static final PacketLengthKind TierMinus2 = new PacketLengthKind(11, -2);
	static final PacketLengthKind Tier17 = new PacketLengthKind(12, 17);
	static final PacketLengthKind Tier6 = new PacketLengthKind(13, 6);

	static Archive archive;

	final int id;
	final int length;

	PacketLengthKind(int id, int length)
	{
		this.id = id;
		this.length = length;
	}

	/**
	 * Keeps the config archive. The guard is not used.
	 */
	public static void apply(Archive configs, int guard)
	{
		archive = configs;
	}
}
