package unnamed;

/**
 * Source of mouse wheel rotation: each call hands over the rotation collected since the last
 * call and starts the count again from zero.
 */
public interface MouseWheelSource
{
	int consumeWheelDelta(int flag);

	int takeWheelDelta();

	int drainWheelDelta();
}
