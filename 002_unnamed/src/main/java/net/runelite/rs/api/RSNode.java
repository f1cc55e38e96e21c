package net.runelite.rs.api;

import net.runelite.api.Node;

public interface RSNode extends Node
{
	RSNode getPrevious_2();

	RSNode getNext_2();

	void setPrevious(RSNode node);

	void setNext(RSNode node);

	void unlink();

	void onUnlink();
}
