package awt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * What is drawn into a canvas shows in its window's backbuffer once the window renders, at the
 * canvas's place in the window: the pixels the shell copies to the screen.
 */
public class BackbufferRenderTest
{
	@Test
	public void canvasDrawingLandsInWindowBackbuffer() throws Exception
	{
		Frame frame = new Frame("test");
		frame.setSize(200, 100);
		Canvas canvas = new Canvas();
		canvas.setBackground(Color.black);
		frame.add(canvas);
		canvas.setBounds(20, 10, 160, 80);
		frame.setVisible(true);
		// Lets the paints that showing the window queued finish first.
		EventQueue.invokeAndWait(() ->
		{
		});

		Graphics g = canvas.getGraphics();
		g.setColor(Color.red);
		g.fillRect(5, 5, 10, 10);
		g.setColor(Color.white);
		g.setFont(new Font("Helvetica", Font.BOLD, 13));
		g.drawString("Loading", 30, 50);
		g.dispose();

		BufferedImage out = frame.renderToBackbuffer();
		int[] px = out.backingArray();
		assertEquals(200, out.getWidth());
		// The red square sits at the canvas offset plus its own position.
		assertEquals(0xffff0000, px[(10 + 5) * 200 + 20 + 5]);
		assertEquals(0xffff0000, px[(10 + 14) * 200 + 20 + 14]);
		assertEquals(0xff000000, px[(10 + 15) * 200 + 20 + 15]);
		// The text leaves lit pixels within its line, and none outside the canvas.
		int lit = 0;
		for (int y = 10 + 35; y < 10 + 55; y++)
			for (int x = 20 + 30; x < 20 + 100; x++)
				if ((px[y * 200 + x] & 0xffffff) != 0)
					lit++;
		assertNotEquals(0, lit);
		assertEquals(0, px[5 * 200 + 5] & 0xffffff);
		frame.dispose();
	}
}
