package unnamed;

/**
 * One health bar over an actor (CodecState.healthBars): the bar's id, its definition (the sprites
 * and timings ModelCache2 draws it with) and its queued updates, oldest first. An update is a
 * Heading: pitch the cycle it starts (times -1110406903), yaw the health it slides from, roll the
 * health it slides to, scale the cycles the slide takes (the readers in ModelCache2 use the
 * inverses). No loader for the definitions is in the tree, so definition stays null until one is.
 */
public class HealthBar extends ListNode
{
	public int id;
	public SpriteDef definition;
	public NodeDeque2 updates = new NodeDeque2();

	public HealthBar(int id)
	{
		this.id = id;
	}

	/**
	 * Queues an update starting at cycle; one starting at the same cycle is overwritten, and the
	 * queue stays ordered by start cycle.
	 */
	public void put(int cycle, int previousHealth, int health, int duration)
	{
		for (Heading update = (Heading) NodeDeque2.takeForward(this.updates); update != null; update = (Heading) NodeDeque2.nextForward(this.updates))
		{
			int start = update.pitch * 1516623161;
			if (start == cycle)
			{
				update.setAll(cycle, previousHealth, health, duration);
				return;
			}
			if (start > cycle)
			{
				NodeDeque2.insertAfter(new Heading(cycle, previousHealth, health, duration), update);
				return;
			}
		}
		NodeDeque2.appendTo(this.updates, new Heading(cycle, previousHealth, health, duration));
	}

	/**
	 * The newest update that has started by cycle, or null when none has; the updates it replaces
	 * are dropped.
	 */
	public Heading getUpdate(int cycle, int guard)
	{
		Heading current = null;
		for (Heading update = (Heading) NodeDeque2.takeForward(this.updates); update != null; update = (Heading) NodeDeque2.nextForward(this.updates))
		{
			if (update.pitch * 1516623161 > cycle)
			{
				break;
			}
			if (current != null)
			{
				StartSongTask.unlink(current);
			}
			current = update;
		}
		return current;
	}

	/** A bar with no update left has nothing to show. */
	public boolean isExpired(int guard)
	{
		return this.updates.isEmpty();
	}
}
