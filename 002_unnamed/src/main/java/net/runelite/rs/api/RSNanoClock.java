package net.runelite.rs.api;

public interface RSNanoClock
{
	void setInterval(int token);

	long getLastTimeNano();

	int getElapsed(int step, int ms);

	int getDelta(int step, int ms);

	int getTicks(int step, int ms);

	void start();

	void setLastTimeNano(long nanoTime);

	void stop();

	int update(int step, int ms, int token);

	void pause();
}
