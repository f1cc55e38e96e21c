package net.runelite.api;

public interface ActorSpotAnim
{
	int getCycle();

	int getFrame();

	int getHeight();

	int getId();

	void setCycle(int cycle);

	void setFrame(int frame);

	void setHeight(int height);

	void setId(int id);
}
