package net.runelite.mp;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.IntSize;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each frame the game view sizes the game's window to 765x503 (software rendering) and copies
 * the window's pixels into the bitmap that it draws.
 */
@RunWith(RobolectricTestRunner.class)
public class GameViewportLoopTest
{
	private static <T> MutableState<T> state(T value)
	{
		return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Test
	public void windowIsSizedAndCopiedToTheBitmap() throws Exception
	{
		RuneLiteLauncherTest.freshSplash();
		Frame frame = new Frame("game");
		frame.setSize(300, 200);
		Canvas canvas = new Canvas();
		frame.add(canvas);
		canvas.setBounds(0, 0, 765, 503);
		frame.setVisible(true);
		EventQueue.invokeAndWait(() ->
		{
		});
		Graphics g = canvas.getGraphics();
		g.setColor(Color.red);
		g.fillRect(100, 50, 10, 10);
		g.dispose();

		// The view's size, read only under GLES: none yet.
		MutableState boxSize = state(IntSize.class.getMethod("box-impl", long.class).invoke(null, 0L));
		MutableState<Bitmap> bitmap = state(null);
		BroadcastFrameClock clock = new BroadcastFrameClock(null);
		Job loop = BuildersKt.launch(GlobalScope.INSTANCE, clock, CoroutineStart.DEFAULT, (scope, c) ->
			GameViewportLoopKt.gameViewportLoop(boxSize, state(false), state((Rectangle) null), bitmap, state(null), c));
		try
		{
			long end = System.currentTimeMillis() + 10_000;
			while ((bitmap.getValue() == null || bitmap.getValue().getPixel(105, 55) != 0xffff0000) && System.currentTimeMillis() < end)
			{
				clock.sendFrame(System.nanoTime());
				Thread.sleep(16);
			}
			assertEquals(765, frame.getWidth());
			assertEquals(503, frame.getHeight());
			assertEquals(765, bitmap.getValue().getWidth());
			assertEquals(0xffff0000, bitmap.getValue().getPixel(105, 55));
		}
		finally
		{
			loop.cancel(null);
			frame.dispose();
		}
	}
}
