package net.runelite.api;

import java.applet.AppletStub;
import net.runelite.api.hooks.Callbacks;

public interface Client
{
	GameState getGameState();

	void runScript(Object... args);

	void setVarcStrValue(int varcId, String value);

	void setConfiguration(AppletStub stub);

	void addChatMessage(ChatMessageType type, String name, String message, String sender);

	boolean isMenuOpen();

	int getMenuX();

	int getMenuY();

	int getMenuWidth();

	int getMenuHeight();

	void setUsername(String name);

	void setPassword(String password);

	void setCallbacks(Callbacks callbacks);
}
