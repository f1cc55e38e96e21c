package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BufferHolderTest {

	/**
	 * Division 96, one track: a tempo of 250000 at tick 0, note on (channel 2, key 60, velocity
	 * 100), 96 ticks later the same key with velocity 0 by running status, then end of track.
	 */
	static final byte[] SONG = {
		'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96,
		'M', 'T', 'r', 'k', 0, 0, 0, 18,
		0, (byte) 0xFF, 0x51, 3, 0x03, (byte) 0xD0, (byte) 0x90,
		0, (byte) 0x92, 60, 100,
		0x60, 60, 0,
		0, (byte) 0xFF, 0x2F, 0,
	};

	static int next(BufferHolder song) {
		song.selectTrack(0);
		int event = song.readEvent(0);
		if (event != 1) {
			song.readDeltaTime(0);
		} else {
			song.endTrack();
		}
		song.saveTrackPosition(0);
		return event;
	}

	@Test
	public void readsEventsWithRunningStatusAndTempo() {
		BufferHolder song = new BufferHolder();
		song.load(SONG);
		assertTrue(BufferHolder.hasSequence(song));
		assertEquals(1, song.trackCount());
		assertEquals(96, song.division);
		song.resetTrack(0);
		song.saveTrackPosition(0);

		assertEquals(0, next(song));
		assertEquals(0x92 | 60 << 8 | 100 << 16, next(song));
		assertEquals(96, song.trackNextTicks[0]);
		assertEquals(0x92 | 60 << 8, next(song));
		assertFalse(song.allTracksEnded());
		assertEquals(1, next(song));
		assertTrue(song.allTracksEnded());
		assertEquals(96L * 250000, song.ticksToTime(96));

		song.rewindTo(1000L);
		assertFalse(song.allTracksEnded());
		assertEquals(0, song.trackNextTicks[0]);
		assertEquals(1000L + 10L * 500000, song.ticksToTime(10));
	}
}
