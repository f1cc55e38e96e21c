package net.runelite.api.hooks;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import net.runelite.api.MainBufferProvider;
import net.runelite.api.Renderable;

public interface Callbacks
{
	void post(Object event);

	void postDeferred(Object event);

	void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y);

	boolean draw(Renderable renderable, boolean drawingUi);

	void drawAboveOverheads();

	void error(String message, Throwable throwable);

	void keyPressed(KeyEvent keyEvent);

	void keyReleased(KeyEvent keyEvent);

	void keyTyped(KeyEvent keyEvent);

	MouseEvent mouseClicked(MouseEvent mouseEvent);

	MouseEvent mouseDragged(MouseEvent mouseEvent);

	MouseEvent mouseEntered(MouseEvent mouseEvent);

	MouseEvent mouseExited(MouseEvent mouseEvent);

	MouseEvent mouseMoved(MouseEvent mouseEvent);

	MouseEvent mousePressed(MouseEvent mouseEvent);

	MouseEvent mouseReleased(MouseEvent mouseEvent);

	MouseWheelEvent mouseWheelMoved(MouseWheelEvent event);
}
