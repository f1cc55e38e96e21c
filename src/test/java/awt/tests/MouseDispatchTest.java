package awt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A touch turned mouse event, handed to a component as the shell does, reaches its listener on
 * the event thread with the coordinates it was given.
 */
public class MouseDispatchTest
{
	@Test
	public void pressReachesListenerWithItsPoint() throws Exception
	{
		Canvas canvas = new Canvas();
		canvas.setBounds(0, 0, 765, 503);
		BlockingQueue<MouseEvent> seen = new ArrayBlockingQueue<>(4);
		Thread[] thread = new Thread[1];
		canvas.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				thread[0] = Thread.currentThread();
				seen.add(e);
			}
		});

		canvas.dispatchMouseEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 1L, 0, 120, 45, 1, false, MouseEvent.BUTTON1));

		MouseEvent e = seen.poll(5, TimeUnit.SECONDS);
		assertEquals(120, e.getX());
		assertEquals(45, e.getY());
		assertEquals(MouseEvent.BUTTON1, e.getButton());
		assertTrue(thread[0].getName().startsWith("AWT-EventQueue"));
	}
}
