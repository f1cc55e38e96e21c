package unnamed;

/**
 * Packet kinds by payload length, as PacketFactory.allKinds lists them: the number in each name
 * is the length in bytes, and TierMinus2 marks a length sent as a two-byte prefix. id is the
 * position in that listing. apply keeps the config archive handed over by the loading sequence.
 */
public class Tier3
{
	static final Tier3 Tier2 = new Tier3(0, 2);
	static final Tier3 Tier4 = new Tier3(1, 4);
	static final Tier3 Tier7A = new Tier3(2, 7);
	static final Tier3 Tier7B = new Tier3(3, 7);
	static final Tier3 Tier7C = new Tier3(4, 7);
	static final Tier3 Tier20 = new Tier3(5, 20);
	static final Tier3 Tier14A = new Tier3(6, 14);
	static final Tier3 Tier11 = new Tier3(7, 11);
	static final Tier3 Tier14B = new Tier3(8, 14);
	static final Tier3 Tier4B = new Tier3(9, 4);
	static final Tier3 Tier24 = new Tier3(10, 24);
	static final Tier3 TierMinus2 = new Tier3(11, -2);
	static final Tier3 Tier17 = new Tier3(12, 17);
	static final Tier3 Tier6 = new Tier3(13, 6);

	static Archive archive;

	final int id;
	final int length;

	Tier3(int id, int length)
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
