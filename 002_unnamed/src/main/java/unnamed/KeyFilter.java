package unnamed;

/**
 * The press-side check on key table values. A value with bit 7 (0x80) set is not reported as a
 * press; the release paths strip that bit (& -129) and report the release without asking here.
 */
public class KeyFilter
{
	KeyFilter() throws Throwable
	{
		throw new Error();
	}

	/**
	 * True when the table value has bit 7 set, or is -1 (no key), so the press is dropped.
	 */
	static boolean isBlocked(int key, byte guard)
	{
		return (key & 0x80) != 0;
	}
}
