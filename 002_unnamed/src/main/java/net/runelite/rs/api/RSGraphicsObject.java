package net.runelite.rs.api;

import net.runelite.api.GraphicsObject;

public interface RSGraphicsObject extends GraphicsObject
{
	void advance(int cycle);

	int getFrame();

	int getFrameCycle();

	RSSequenceDefinition getSequenceDefinition();

	int getX();

	int getY();

	void setFrame(int frame);

	void setFrameCycle(int frameCycle);

	void setId(int id);

	void setLevel(int level);

	void setSequenceDefinition(RSSequenceDefinition definition);

	void setX(int x);

	void setY(int y);

	void setZ(int z);
}
