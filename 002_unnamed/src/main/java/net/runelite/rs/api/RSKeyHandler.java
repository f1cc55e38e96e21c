package net.runelite.rs.api;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

public interface RSKeyHandler
{
	void focusGained(FocusEvent event);

	void focusLost(FocusEvent event);

	int getIdleCycles();

	boolean[] getPressedKeys();

	void keyPressed(KeyEvent event);

	void keyReleased(KeyEvent event);

	void keyTyped(KeyEvent event);

	void setIdleCycles(int i);
}
