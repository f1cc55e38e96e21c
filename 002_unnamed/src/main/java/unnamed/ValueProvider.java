package unnamed;

/**
 * Values by index, null where there is none; IntValueCache loads through getOrNull.
 */
public interface ValueProvider
{
	Object getOrNull(int index, int flags);

	Object getValueOrNull(int index);

	Object getObject(int index);

	Object getItem(int index);
}
