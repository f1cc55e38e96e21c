package net.runelite.api.events;

import lombok.Value;
import unnamed.MenuEntry;

/**
 * Posted when a menu entry is clicked, before the entry's own callback and action run.
 */
@Value
public class MenuOptionClicked
{
	MenuEntry menuEntry;
}
