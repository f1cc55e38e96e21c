package app.compose.material;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

/**
 * The text field's cursor offset, as snapshot state so that a change recomposes it.
 */
public final class StateHolder
{
	private final MutableIntState cursor;

	public StateHolder(int initial)
	{
		this.cursor = SnapshotIntStateKt.mutableIntStateOf(initial);
	}

	public int get()
	{
		return cursor.getIntValue();
	}

	public void set(int value)
	{
		cursor.setIntValue(value);
	}
}
