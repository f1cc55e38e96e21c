package unnamed;

/**
 * Builds the destination of a walk: a one-tile area at a tile, tested by TargetRouteStrategy.
 */
public class AreaFactory
{
	static BaseRouteStrategy createArea(int x, int y, int guard)
	{
		TargetRouteStrategy area = new TargetRouteStrategy();
		area.flagValue = x * -1142439777;
		area.weightValue = y * 346863221;
		area.viewIndex = -155570045;
		area.stepCount = 146087141;
		return area;
	}
}
