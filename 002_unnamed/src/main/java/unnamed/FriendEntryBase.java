package unnamed;

import net.runelite.api.Nameable;
import net.runelite.rs.api.RSUser;

/**
 * An entry of a part 002 social list (friend, ignore, chat-channel member): its current and
 * previous name, under which NameableRegistry indexes it. Entries order by name unless a subclass
 * (Friend) compares otherwise. Part 001 holds the same thing as Entry, over DisplayName.
 */
public abstract class FriendEntryBase implements Comparable, Nameable, RSUser
{
	public PlayerName username;
	public PlayerName previousUsername;

	public void setNames(PlayerName name, PlayerName previousName, int guard)
	{
		if (name == null)
		{
			throw new NullPointerException();
		}
		this.username = name;
		this.previousUsername = previousName;
	}

	/**
	 * Told when another entry took over this entry's previous name, which the registry has
	 * already cleared.
	 */
	public void onPrevNameChanged(int guard)
	{
	}

	@Override
	public String getName()
	{
		return this.username == null ? null : this.username.toString();
	}

	public PlayerName getUsername()
	{
		return this.username;
	}

	public PlayerName getPrevName()
	{
		return this.previousUsername;
	}

	/**
	 * The current name, the key the world comparators order entries by.
	 */
	public PlayerName getSortKey(int guard)
	{
		return this.username;
	}

	/** Orders by the display form of the current name. */
	public int compareWithFlag(FriendEntryBase other, int guard)
	{
		return this.username.toString().compareTo(other.username.toString());
	}

	public int compare(FriendEntryBase other)
	{
		return this.compareWithFlag(other, 0);
	}

	public int compareNodes(FriendEntryBase other)
	{
		return this.compareWithFlag(other, 0);
	}

	public int compareEntries(FriendEntryBase other)
	{
		return this.compareWithFlag(other, 0);
	}

	public int compareLoose(Object other)
	{
		return this.compareWithFlag((FriendEntryBase) other, 0);
	}

	public int compareStrict(Object other)
	{
		return this.compareWithFlag((FriendEntryBase) other, 0);
	}

	public int compareDefault(Object other)
	{
		return this.compareWithFlag((FriendEntryBase) other, 0);
	}

	@Override
	public int compareTo(Object other)
	{
		return this.compareWithFlag((FriendEntryBase) other, 0);
	}
}
