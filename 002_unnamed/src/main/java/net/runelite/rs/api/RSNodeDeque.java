package net.runelite.rs.api;

public interface RSNodeDeque
{
	void addFirst(RSNode node);

	void addLast(Object object);

	void addLast(RSNode node);

	void clear();

	RSNode getCurrent();

	RSNode getSentinel();

	RSNode last();

	RSNode previous();

	RSNode removeLast();
}
