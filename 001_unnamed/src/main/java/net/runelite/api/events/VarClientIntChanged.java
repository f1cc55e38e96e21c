package net.runelite.api.events;

import lombok.Value;

/**
 * Posted when a client int variable changes; the value is read back from the client.
 */
@Value
public class VarClientIntChanged
{
	int index;
}
