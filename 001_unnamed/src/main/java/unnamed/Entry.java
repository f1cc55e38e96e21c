package unnamed;

import net.runelite.api.Nameable;

/**
 * An entry of a social list (friend, ignore, chat-channel member): its current name, and the key
 * the list indexes it under. Entries order by name unless a subclass compares otherwise. The
 * static shape tables are the scene loader's per-tile overlay data.
 */
public abstract class Entry implements Comparable, Nameable
{
	public static byte[][][] overlayShapes;
	public static byte[][][] tileShapes;
	public static byte[][][] underlayIds;
	public static byte[][][] shapeIndex;
	public static byte[][][] shapes;
	public DisplayName name;
	public DisplayName key;
	/**
	 * Position of this entry in its list, or -1 when it is in none.
	 */
	public int index = -1;

	/**
	 * Sets the current name and the key (the previous name, or null).
	 */
	public void assign(DisplayName name, DisplayName key, byte guard)
	{
		if (name == null)
		{
			throw new NullPointerException();
		}
		this.name = name;
		this.key = key;
	}

	public DisplayName getKey()
	{
		return key;
	}

	/**
	 * The current name (the comparators read it through this form).
	 */
	public DisplayName getDisplayName(int guard)
	{
		return name;
	}

	@Override
	public String getName()
	{
		return name == null ? null : name.getRawText();
	}

	public String getSortName(int guard)
	{
		return name == null ? null : name.getPlainText(guard);
	}

	public void resetIndex(int guard)
	{
		index = -1;
	}

	public int compareWith(Entry other, byte guard)
	{
		return name.compareToText(other.name);
	}

	public int compareSorted(Entry other, byte guard)
	{
		return compareWith(other, guard);
	}

	public int compareWithSort(Entry other)
	{
		return compareWith(other, (byte) 0);
	}

	public int compareWithKey(Object other)
	{
		return compareWith((Entry) other, (byte) 0);
	}

	public int compareWithObject(Object other)
	{
		return compareWith((Entry) other, (byte) 0);
	}

	public int compareAsObject(Object other)
	{
		return compareWith((Entry) other, (byte) 0);
	}

	@Override
	public int compareTo(Object other)
	{
		return compareWith((Entry) other, (byte) 0);
	}
}
