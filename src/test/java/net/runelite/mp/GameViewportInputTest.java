package net.runelite.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Panel;

import kotlin.Pair;
import org.junit.Test;

/**
 * A touch point in window coordinates lands on the deepest component under it, and is made
 * relative to that component.
 */
public class GameViewportInputTest
{
	@Test
	public void pointGoesToTheDeepestComponentInItsOwnCoordinates()
	{
		Frame frame = new Frame("test");
		frame.setLayout(null);
		frame.setBounds(0, 0, 765, 503);
		Panel panel = new Panel(null);
		panel.setBounds(100, 50, 400, 300);
		frame.add(panel);
		Canvas canvas = new Canvas();
		canvas.setBounds(20, 10, 200, 100);
		panel.add(canvas);

		Hit onCanvas = GameViewportInputKt.hitTest(frame, 130, 70);
		assertSame(canvas, onCanvas.getComp());
		assertEquals(120, onCanvas.getAbsX());
		assertEquals(60, onCanvas.getAbsY());
		assertEquals(new Pair<>(10, 10), GameViewportInputKt.localCoords(canvas, 130, 70));

		Hit onPanel = GameViewportInputKt.hitTest(frame, 110, 55);
		assertSame(panel, onPanel.getComp());

		Hit outside = GameViewportInputKt.hitTest(frame, 10, 10);
		assertSame(frame, outside.getComp());
		assertEquals(0, outside.getAbsX());
	}
}
