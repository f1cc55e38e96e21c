package net.runelite.api.events;

import lombok.Data;

/**
 * Posted before the client runs a Grand Exchange item search. A subscriber that consumes it
 * suppresses the client's own search.
 */
@Data
public class GrandExchangeSearched
{
	private boolean consumed;

	public void consume()
	{
		this.consumed = true;
	}
}
