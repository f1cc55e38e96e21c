package net.runelite.rs.api;

public interface RSMouseRecorder
{
	int getIndex();

	long[] getMillis();

	int[] getXs();

	int[] getYs();
}
