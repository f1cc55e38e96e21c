package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The MIDI reader driven the way MidiPcmStream and Track drive it: the position is saved right
 * after each event and the next delta read afterwards, and an ended track is recorded by that
 * delta read.
 */
public class BufferHolderStreamOrderTest {

	static int next(BufferHolder song) {
		song.selectTrack(0);
		int event = song.readEvent(0);
		if (event == 1) {
			song.endTrack();
		} else {
			song.saveTrackPosition(0);
		}
		song.readDeltaTime(0);
		return event;
	}

	@Test
	public void saveThenDeltaWalksTheTrackToItsEnd() {
		BufferHolder song = new BufferHolder();
		song.load(BufferHolderTest.SONG);
		song.selectTrack(0);
		song.saveTrackPosition(0);
		song.readDeltaTime(0);

		assertEquals(0, next(song));
		assertEquals(0x92 | 60 << 8 | 100 << 16, next(song));
		assertEquals(96, song.trackNextTicks[0]);
		assertEquals(0x92 | 60 << 8, next(song));
		assertFalse(song.allTracksEnded());
		assertEquals(1, next(song));
		assertTrue(song.allTracksEnded());
		assertEquals(0, BufferHolder.earliestTrack(song));
	}
}
