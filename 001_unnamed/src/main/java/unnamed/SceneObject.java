package unnamed;

/**
 * A loc the server placed on one tile of a view (SceneLocation.spawnObject), kept in the view's
 * per-tile lists (Node3.tileObjects). Lookups match it by the low 15 bits of its objectId and by
 * its type; TitleScreen.setLocAppearance gives it an InputState.
 * Encoded ints keep their callers' multipliers: objectId read times 2128121917 (written times
 * 1805420309), type read times -783328143 (written times -1153899375), extra written times
 * -1065717177.
 */
public class SceneObject extends ListNode
{
	int objectId;
	int type;
	int scaledX;
	int scaledY;
	int extra;
	boolean flag;
	/** The appearance the server gave this loc; null until TitleScreen.setLocAppearance sets one. */
	InputState inputState;

	/** The rotation the server gave the loc (SceneLocation.spawnObject), stored as given. */
	int rotation;
	/** The layer the server gave the loc (SceneLocation.spawnObject), stored as given. */
	int layer;

	public void applyRotation(int rotation)
	{
		this.rotation = rotation;
	}

	public void setLayer(int layer, int guard)
	{
		this.layer = layer;
	}

	/** The loc's appearance state, or null. The guard is not used. */
	public InputState getState(byte guard)
	{
		return this.inputState;
	}

	/** Replaces the loc's appearance state. The guard is not used. */
	public void setState(InputState state, int guard)
	{
		this.inputState = state;
	}

	/*
	 * Notification hook like CodecState's, called by UrlConnectionOpener.removeEntityAt just before
	 * it writes the new type; it does nothing, and the caller does the update itself.
	 */
	public void onSubIdChange(int value)
	{
	}
}
