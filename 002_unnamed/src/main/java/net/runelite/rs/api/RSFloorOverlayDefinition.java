package net.runelite.rs.api;

public interface RSFloorOverlayDefinition
{
	int getTexture();

	int getPrimaryRgb();
}
