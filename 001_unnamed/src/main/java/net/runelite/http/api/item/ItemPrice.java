package net.runelite.http.api.item;

import lombok.Value;

@Value
public class ItemPrice
{
	private int id;
	private String name;
	private int price;
}
