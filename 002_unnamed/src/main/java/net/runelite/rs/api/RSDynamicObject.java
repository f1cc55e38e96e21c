package net.runelite.rs.api;

public interface RSDynamicObject
{
	int getAnimCycleCount();

	int getAnimFrame();

	void setAnimFrame(int frame);

	RSSequenceDefinition getAnimation_2();

	int getAnimationID();

	int getId();
}
