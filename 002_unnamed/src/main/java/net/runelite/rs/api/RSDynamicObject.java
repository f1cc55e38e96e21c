package net.runelite.rs.api;

import unnamed.Model3;

public interface RSDynamicObject
{
	Model3 buildModelA();

	Model3 buildModelB();

	Model3 buildModelC();

	Model3 buildModelD();

	int getAnimCycleCount();

	int getAnimFrame();

	void setAnimFrame(int frame);

	RSSequenceDefinition getAnimation_2();

	int getAnimationID();

	int getId();

	Model3 getModelPreservingFrame(int guard);

	Model3 buildModelE();
}
