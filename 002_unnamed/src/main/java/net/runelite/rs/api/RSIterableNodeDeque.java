package net.runelite.rs.api;

public interface RSIterableNodeDeque
{
	RSNode getCurrent();

	RSNode getLast();
}
