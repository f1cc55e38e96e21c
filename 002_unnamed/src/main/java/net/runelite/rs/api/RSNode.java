package net.runelite.rs.api;

public interface RSNode
{
	long getHash();

	RSNode getPrevious_2();

	RSNode getNext_2();

	void setPrevious(RSNode node);

	void setNext(RSNode node);

	void unlink();

	void onUnlink();
}
