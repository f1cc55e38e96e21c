package unnamed;

/**
 * The base tile of the map zone that zone packets address (SincDecimator: originX read times
 * -569629553 and written times -474973585, originY read times -1000852529 and written times
 * -1768950993), and the widget the legacy layout treats as focused.
 */
public class GameState
{
	static int originX;
	static int originY;
	static Widget focusEntry;
}
