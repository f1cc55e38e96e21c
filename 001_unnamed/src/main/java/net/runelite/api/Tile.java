package net.runelite.api;

import java.util.List;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import unnamed.Bisection;
import unnamed.Blender;
import unnamed.CellEntry;
import unnamed.DecorTile;
import unnamed.ItemLayer;
import unnamed.ModelUtil;
import unnamed.SceneTile;
import unnamed.UiBuilder;

public interface Tile
{
	DecorTile getGroundObject();

	UiBuilder getWallObject();

	CellEntry[] getGameObjects();

	List getGroundItems();

	LocalPoint getLocalLocation();

	int getPlane();

	int getRenderLevel();

	Point getSceneLocation();

	WorldPoint getWorldLocation();

	Bisection getDecorativeObject();

	ItemLayer getItemLayer();

	ModelUtil getSceneTileModel();

	Blender getSceneTilePaint();

	void setGroundObject(GroundObject object);

	SceneTile getBridge();
}
