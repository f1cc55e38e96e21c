package net.runelite.rs.api;

public interface RSMilliClock
{
	void setInterval(int interval);

	int getElapsed(int cycleTime, int minSleep);

	int getDelta(int cycleTime, int minSleep);

	int getTicks(int cycleTime, int minSleep);

	void start();

	void stop();

	int update(int cycleTime, int minSleep, int check);

	void pause();
}
