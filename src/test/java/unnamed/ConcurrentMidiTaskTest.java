package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * The music task chain as MidiManager polls it: a group of sub-tasks finishes once every
 * sub-task and its follow-ups have, and one failure ends the group with that error.
 */
public class ConcurrentMidiTaskTest {

	/** Completes on the given call, optionally with a follow-up or an error. */
	static MidiService step(int callsNeeded, MidiService next, String failure) {
		return new MidiService(next) {
			int calls;

			@Override
			public boolean processTasks() {
				if (++calls < callsNeeded) {
					return false;
				}
				if (failure != null) {
					setError(failure, (byte) 0);
				}
				result = true;
				return true;
			}
		};
	}

	@Test
	public void groupWaitsForFollowUps() {
		MidiService followUp = step(2, null, null);
		ConcurrentMidiTask group = new ConcurrentMidiTask(null,
			new ArrayList(Arrays.asList(step(1, followUp, null), step(1, null, null))));
		// The follow-up is queued and polled in the same pass, but needs a second call.
		assertFalse(group.isFinished(1822823713));
		assertTrue(group.isFinished(1822823713));
		assertFalse(group.hasFailed((byte) 0));
		assertTrue(group.advance(0));
	}

	@Test
	public void failingSubTaskEndsTheGroup() {
		MidiService slow = step(5, null, null);
		ConcurrentMidiTask group = new ConcurrentMidiTask(null,
			new ArrayList(Arrays.asList(step(1, null, "no track"), slow)));
		assertTrue(group.isFinished(1822823713));
		assertTrue(group.hasError((byte) 0));
		assertEquals("no track", group.getErrorMessage(0));
	}
}
