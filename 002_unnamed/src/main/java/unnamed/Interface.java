package unnamed;

/**
 * Per-frame pass over the spot animations (graphics objects) for LocationLookup.renderScene.
 */
public class Interface
{
	/**
	 * Each graphics object on the current plane that has started is advanced by the frame's cycle
	 * delta and, unless that finished it, put into the scene for this frame like a projectile
	 * (LocationLookup draws them right after VersionedString.updateObjects). Objects on another
	 * plane or finished are dropped from the list. The guard is not used.
	 */
	static void update(byte guard)
	{
		int plane = MenuActionType.currentPlane * 1817318801;
		for (GraphicsObject graphic = (GraphicsObject) client.graphicsList.nextFirst(); graphic != null; graphic = (GraphicsObject) client.graphicsList.nextCursor())
		{
			if (graphic.getLevel() == plane && !graphic.finished())
			{
				if (client.gameCycle * -2058959797 >= graphic.getStartCycle())
				{
					graphic.advance(client.cycleDelta * -1316720395);
					if (graphic.finished())
					{
						graphic.unlink();
					}
					else
					{
						Drawer.scene.addEntity(plane, graphic.getX(), graphic.getY(), graphic.getZ(), 60, graphic, 0, -1L, false);
					}
				}
			}
			else
			{
				graphic.unlink();
			}
		}
	}
}
