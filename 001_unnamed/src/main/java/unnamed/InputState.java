package unnamed;

/**
 * The appearance a server gives one placed loc (TitleScreen.setLocAppearance): its recolour
 * values and retexture values, which start as the loc definition's own and are replaced slot by
 * slot, the animation counter (written times 406964307) with the handler that plays it, and the
 * target it faces. The static currentScene is the scene being loaded or shown.
 */
public class InputState
{
	static Node3 currentScene;

	final int objectId;
	short[] values;
	short[] extras;
	int counter;
	Object handler;
	Object target;

	public InputState(int objectId)
	{
		this.objectId = objectId;
		ModelData definition = ValueType.loadObject(objectId & 32767, (short) 0);
		if (definition.recolorTo != null)
		{
			this.values = definition.recolorTo.clone();
		}
		if (definition.textureTo != null)
		{
			this.extras = definition.textureTo.clone();
		}
	}

	/**
	 * True when the loc has recolour values to replace. The guard is not used.
	 */
	public static boolean isDirty(InputState state, byte guard)
	{
		return state.values != null;
	}

	/**
	 * True when the loc has retexture values to replace. The guard is not used.
	 */
	public boolean isFlagged(int guard)
	{
		return this.extras != null;
	}
}
