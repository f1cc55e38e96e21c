package net.runelite.api;

import java.awt.Canvas;

public interface GameEngine
{
	Canvas getCanvas();

	Thread getClientThread();

	boolean isClientThread();

	void resizeCanvas();
}
