package unnamed;

/**
 * One appearance record as DataType.encodeRecord writes it: the flags word (kept encoded, read
 * times 544418477), seven part values in Mode.buffer order and five extras. The minifier also
 * put the named indexed-sprite loader here, which the title screen uses for "runes" and
 * "title_mute".
 */
public class Slot
{
	int flags;
	int[] values = new int[7];
	int[] extras = new int[5];

	/**
	 * The indexed sprites of the named file, or null while the file is not yet loaded.
	 */
	public static Layout[] load(Archive archive, String groupName, String fileName, int guard)
	{
		return SpriteArchive.loadLayoutsByName(archive, groupName, fileName);
	}
}
