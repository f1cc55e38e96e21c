package unnamed;

/**
 * The per-mille part of part two's camera easing (ClientUtils.smoothCamera): each step moves the
 * camera by Mode.speed plus the remaining distance times cameraEaseRate over 1000. Stored times
 * -811574533, read times -943480781.
 */
public class TypeComparatorHolder
{
	static int cameraEaseRate;
}
