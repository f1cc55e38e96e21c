package net.runelite.client.callback;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.extern.slf4j.Slf4j;
import net.runelite.api.MainBufferProvider;
import net.runelite.api.Renderable;
import net.runelite.api.hooks.Callbacks;

/**
 * What the game client calls back into: each finished frame runs the client-thread tasks and is
 * drawn to the canvas. Events are logged (deferred ones at the next frame); input passes through
 * unchanged and everything is drawn, there being no plugins to receive or filter them.
 */
@Slf4j
@Singleton
public class Hooks implements Callbacks
{
	private final ClientThread clientThread;
	private final ConcurrentLinkedQueue<Object> deferred = new ConcurrentLinkedQueue<>();

	@Inject
	public Hooks(ClientThread clientThread)
	{
		this.clientThread = clientThread;
	}

	@Override
	public void post(Object event)
	{
		log.debug("Event {}", event);
	}

	@Override
	public void postDeferred(Object event)
	{
		deferred.add(event);
	}

	@Override
	public void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y)
	{
		clientThread.invoke();
		Object event;
		while ((event = deferred.poll()) != null)
		{
			post(event);
		}
		graphics.drawImage(mainBufferProvider.getImage(), x, y, null);
	}

	@Override
	public boolean draw(Renderable renderable, boolean drawingUi)
	{
		return true;
	}

	/**
	 * Overlays above the overhead text would be drawn here; there are none.
	 */
	@Override
	public void drawAboveOverheads()
	{
	}

	@Override
	public void error(String message, Throwable throwable)
	{
		log.error("Client error: {}", message, throwable);
	}

	@Override
	public void keyPressed(KeyEvent keyEvent)
	{
	}

	@Override
	public void keyReleased(KeyEvent keyEvent)
	{
	}

	@Override
	public void keyTyped(KeyEvent keyEvent)
	{
	}

	@Override
	public MouseEvent mouseClicked(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseDragged(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseEntered(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseExited(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseMoved(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mousePressed(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseReleased(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event)
	{
		return event;
	}
}
