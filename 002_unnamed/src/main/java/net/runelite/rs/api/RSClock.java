package net.runelite.rs.api;

public interface RSClock
{
	void setInterval(int token);

	int getElapsed(int step, int ms);

	void reset();

	int getDelta(int step, int ms);

	int getTicks(int step, int ms);

	void start();

	void stop();

	int update(int step, int ms, int token);

	void pause();
}
