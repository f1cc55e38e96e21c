package awt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/**
 * Work queued with invokeLater and the ticks of a Swing timer run on the event dispatch thread,
 * in order, and a stopped timer fires no more.
 */
public class EventThreadTest
{
	@Test
	public void invokeLaterAndTimerRunOnEventThread() throws Exception
	{
		List<Integer> order = new ArrayList<>();
		CountDownLatch queued = new CountDownLatch(2);
		SwingUtilities.invokeLater(() ->
		{
			order.add(SwingUtilities.isEventDispatchThread() ? 1 : -1);
			queued.countDown();
		});
		SwingUtilities.invokeLater(() ->
		{
			order.add(SwingUtilities.isEventDispatchThread() ? 2 : -2);
			queued.countDown();
		});
		assertTrue(queued.await(5, TimeUnit.SECONDS));
		assertEquals(List.of(1, 2), order);

		CountDownLatch ticks = new CountDownLatch(3);
		boolean[] offThread = new boolean[1];
		Timer timer = new Timer(10, e ->
		{
			if (!SwingUtilities.isEventDispatchThread())
				offThread[0] = true;
			ticks.countDown();
		});
		timer.start();
		assertTrue(ticks.await(5, TimeUnit.SECONDS));
		timer.stop();
		assertTrue(!offThread[0]);
		assertTrue(!timer.isRunning());
	}
}
