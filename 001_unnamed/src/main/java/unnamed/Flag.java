package unnamed;

/**
 * A world-type flag: one bit of a world's flags word (WorldEntry.flags), tested with
 * {@code (mask & flag.getFlagsChecked(..)) != 0}. Each constant is named after its bit value.
 */
public class Flag
{
	public static final Flag FLAG_1 = new Flag(1);
	public static final Flag FLAG_4 = new Flag(4);
	public static final Flag FLAG_8 = new Flag(8);
	public static final Flag FLAG_256 = new Flag(256);
	public static final Flag FLAG_1024 = new Flag(1024);
	public static final Flag FLAG_65536 = new Flag(65536);
	public static final Flag FLAG_33554432 = new Flag(33554432);
	public static final Flag FLAG_134217728 = new Flag(134217728);
	public static final Flag FLAG_536870912 = new Flag(536870912);
	public static final Flag FLAG_1073741824 = new Flag(1073741824);

	final int flags;

	Flag(int flags)
	{
		this.flags = flags;
	}

	public int getFlagsChecked(byte guard)
	{
		return flags;
	}
}
