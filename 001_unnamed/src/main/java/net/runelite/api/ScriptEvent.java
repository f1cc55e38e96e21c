package net.runelite.api;

import unnamed.CacheStore;

public interface ScriptEvent
{
	CacheStore getTarget();

	Object[] getArguments();

	int getOp();

	String getOpbase();

	int getMouseX();

	int getMouseY();

	int getTypedKeyChar();

	int getTypedKeyCode();

	CacheStore getSource();

	void run();
}
