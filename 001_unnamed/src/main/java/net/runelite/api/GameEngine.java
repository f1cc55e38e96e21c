package net.runelite.api;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

public interface GameEngine
{
	void focusGained(FocusEvent event);

	void focusLost(FocusEvent event);

	Canvas getCanvas();

	Thread getClientThread();

	boolean isClientThread();

	void paint(Graphics graphics);

	void resizeCanvas();

	void update(Graphics graphics);

	void windowActivated(WindowEvent event);

	void windowClosed(WindowEvent e);

	void windowClosing(WindowEvent e);

	void windowDeactivated(WindowEvent e);

	void windowDeiconified(WindowEvent e);

	void windowIconified(WindowEvent e);

	void windowOpened(WindowEvent e);
}
