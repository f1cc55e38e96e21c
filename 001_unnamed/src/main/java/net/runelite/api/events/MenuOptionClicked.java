package net.runelite.api.events;

import lombok.Data;
import unnamed.MenuItem;

/**
 * Posted when a menu entry is clicked, before the entry's own callback and action run. A
 * subscriber that consumes it stops the client's own action for the click.
 */
@Data
public class MenuOptionClicked
{
	private final MenuItem menuEntry;
	private boolean consumed;

	public void consume()
	{
		this.consumed = true;
	}
}
