package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * The delay step of the music command chain, nested the way MidiManager builds it: a wait that
 * hands on its follow-up once its time has passed, and holds its group open until then.
 */
public class TimedCommandTest {

	@Test
	public void zeroDelayFinishesAndHandsOnItsFollowUp() {
		ConcurrentMidiTask start = new ConcurrentMidiTask(null, new ArrayList());
		TimedCommand wait = new TimedCommand(start, 0);
		assertTrue(wait.isFinished(1822823713));
		assertSame(start, wait.getNext(0));
	}

	@Test
	public void pendingDelayKeepsTheGroupOpen() {
		TimedCommand wait = new TimedCommand(null, 60000);
		ConcurrentMidiTask group = new ConcurrentMidiTask(null, new ArrayList(Arrays.asList(wait)));
		assertFalse(group.isFinished(1822823713));
		assertFalse(group.isFinished(1822823713));
		assertFalse(wait.hasFailed((byte) 0));
	}
}
