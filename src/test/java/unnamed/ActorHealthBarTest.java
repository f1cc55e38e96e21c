package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Health bar updates as the update packets queue them (CodecState.addHealthBar and
 * removeHealthBar) and as the overlay code in ModelCache2 reads them back: the start cycle,
 * the health slid from and to, and the slide's duration, each through ModelCache2's multipliers.
 */
public class ActorHealthBarTest
{
	@Test
	public void updateStartsAfterItsDelayAndDecodesAsTheOverlayReadsIt()
	{
		NpcActor npc = new NpcActor();
		npc.addHealthBar(3, 100, 20, 5, 30, 10, (byte) 0);
		HealthBar bar = (HealthBar) npc.healthBars.nextForwardNode();
		assertEquals(3, bar.id);

		assertNull(bar.getUpdate(104, 0));
		assertFalse(bar.isExpired(0));

		Heading update = bar.getUpdate(105, 0);
		assertEquals(105, update.pitch * 1516623161);
		assertEquals(30, update.yaw * 1917374019);
		assertEquals(10, update.roll * -969200747);
		assertEquals(20, update.scale * -498551571);
	}

	@Test
	public void laterUpdateReplacesTheEarlierOnceStartedAndRemoveDropsTheBar()
	{
		Actor2 player = new Actor2();
		player.addHealthBar(7, 100, 0, 0, 30, 30, (byte) 0);
		player.addHealthBar(7, 110, 0, 0, 30, 12, (byte) 0);
		HealthBar bar = (HealthBar) player.healthBars.nextForwardNode();
		assertNull(player.healthBars.nextForwardNodeAlt());

		assertEquals(30, bar.getUpdate(105, 0).roll * -969200747);
		assertEquals(12, bar.getUpdate(110, 0).roll * -969200747);
		assertNull(bar.getUpdate(100, 0));

		player.removeHealthBar(7, 0);
		assertTrue(player.healthBars.isEmpty());
	}
}
