package net.runelite.rs.api;

public interface RSNanoClock extends RSClock
{
	long getLastTimeNano();

	void setLastTimeNano(long nanoTime);
}
