package unnamed;

public class ViewportSlot {

	static final int SLOT_SEVEN = 7;
	static int count;
	/** Overlay id of each scene tile [plane][x][y], set while the scene is decoded. */
	static short[][][] overlayIds;
	static final int SLOT_NINETEEN = 19;
	public static final int SLOT_TWENTY_ONE = 21;
	static final int SLOT_FOUR = 4;
	public static int[] indices;
	public static final int SLOT_ONE = 1;
	static short[][][] offsets;
	public UrlRequest request;
	final ViewGroup owner;
	public float[] weights;

	/**
	 * Owner is fixed for the slot's lifetime, and four weights start at 0.
	 */
	ViewportSlot(ViewGroup owner) {

		this.owner = owner;
		weights = new float[4];
	}

}
