package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.DialogOption;

/**
 * Posted when a dialog option is chosen.
 */
@Value
public class DialogProcessed
{
	DialogOption dialogOption;
}
