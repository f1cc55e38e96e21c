package net.runelite.api;

public interface Animation
{
	int getDuration();

	int[] getFrameLengths();

	int getFrameStep();

	int getId();

	int getNumFrames();

	int getRestartMode();

	boolean isMayaAnim();

	void setRestartMode(int mode);
}
