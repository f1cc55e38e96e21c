package net.runelite.rs.api;

import net.runelite.api.coords.LocalPoint;
import unnamed.Model3;

public interface RSGraphicsObject
{
	void advance(int cycle);

	Model3 getModel(int unused);

	boolean finished();

	int getFrame();

	int getFrameCycle();

	int getId();

	int getLevel();

	LocalPoint getLocation();

	RSSequenceDefinition getSequenceDefinition();

	int getStartCycle();

	int getX();

	int getY();

	int getZ();

	Model3 buildCurrentModel();

	Model3 createModel();

	Model3 loadFrameModel();

	Model3 fetchModel();

	Model3 resolveModel();

	void setFinished(boolean finished);

	void setFrame(int frame);

	void setFrameCycle(int frameCycle);

	void setId(int id);

	void setLevel(int level);

	void setSequenceDefinition(RSSequenceDefinition definition);

	void setX(int x);

	void setY(int y);

	void setZ(int z);
}
