package net.runelite.api;

public interface IntegerNode
{
	int getValue();

	void setValue(int i);
}
