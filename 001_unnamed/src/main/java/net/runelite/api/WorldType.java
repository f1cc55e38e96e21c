package net.runelite.api;

import java.util.Collection;
import java.util.EnumSet;

/**
 * A kind of world, as a bit of the flags that the world list gives each world.
 */
public enum WorldType
{
	MEMBERS(1),
	PVP(1 << 2),
	DEADMAN(1 << 29);

	private final int mask;

	WorldType(int mask)
	{
		this.mask = mask;
	}

	/**
	 * The types whose bit is set in the flags; bits without a type are left out.
	 */
	public static EnumSet<WorldType> fromMask(int mask)
	{
		EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values())
		{
			if ((mask & type.mask) != 0)
			{
				types.add(type);
			}
		}
		return types;
	}

	/**
	 * The flags with the bit of each type in the collection set.
	 */
	public static int toMask(Collection<WorldType> types)
	{
		int mask = 0;
		for (WorldType type : types)
		{
			mask |= type.mask;
		}
		return mask;
	}
}
