package net.runelite.api;

import lombok.Value;

/**
 * An item in a container slot: its id and how many.
 */
@Value
public class Item
{
	int id;
	int quantity;
}
