package unnamed;

import java.util.function.Consumer;

/**
 * One row of the open menu, a view of slot index of the menu log; its values are read from the
 * log's arrays, so they follow any change made to the log.
 */
public class MenuItem
{
	final ChatLog log;

	final int index;

	/** Run with this entry when the row is clicked. */
	Consumer callback;

	public MenuItem(ChatLog log, int index)
	{
		this.log = log;
		this.index = index;
	}

	public int getParam0()
	{
		return this.log.firstParams[this.index];
	}

	public int getParam1()
	{
		return this.log.secondParams[this.index];
	}

	public int getIdentifier()
	{
		return this.log.identifiers[this.index];
	}
}
