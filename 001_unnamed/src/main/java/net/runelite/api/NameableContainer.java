package net.runelite.api;

public interface NameableContainer
{
	Nameable findByName(String name);

	int getCount();

	Nameable[] getMembers();

	int getSize();
}
