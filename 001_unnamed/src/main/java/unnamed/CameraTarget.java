package unnamed;

/**
 * A camera path between two frame counts. Each step advances the path by one frame, and the
 * subclasses place the camera and its target by the share of the path done so far.
 */
public abstract class CameraTarget {

	final int startTime;
	final int endTime;
	int time;

	public CameraTarget(int startTime, int endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * Share of the path done, from 0 at startTime to 1 at endTime and after; 1 for an empty path.
	 */
	public double getProgress(int guard) {
		if (endTime <= startTime) {
			return 1.0;
		}
		return Math.max(0.0, Math.min(1.0, (double) (time - startTime) / (endTime - startTime)));
	}

	public void step(int guard) {
		++time;
	}

	public abstract int getX(int check);

	public abstract int getY(int check);

	public abstract int getZ(byte check);

	public abstract int getCurrentX();

	public abstract int getCurrentY();

	public abstract int getCurrentZ();

	public abstract int getInterpolatedX();

	public abstract int getInterpolatedY();

	public abstract int getInterpolatedZ();

	public abstract int getPositionY();

	public abstract int getPositionZ();
}
