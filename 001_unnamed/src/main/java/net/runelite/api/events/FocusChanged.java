package net.runelite.api.events;

import lombok.Data;

/**
 * Posted when the game window gains or loses focus.
 */
@Data
public class FocusChanged
{
	private boolean focused;
}
