package net.runelite.api;

public interface MessageNode
{
	int getId();

	String getName();

	String getRuneLiteFormatMessage();

	String getSender();

	int getTimestamp();

	ChatMessageType getType();

	String getValue();

	void setName(String name);

	void setRuneLiteFormatMessage(String runeLiteFormatMessage);

	void setSender(String sender);

	void setTimestamp(int timestamp);

	void setValue(String value);
}
