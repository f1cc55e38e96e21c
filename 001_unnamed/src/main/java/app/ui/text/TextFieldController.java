package app.ui.text;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Owns a text field's text; release empties it when the field leaves the screen.
 */
public final class TextFieldController
{
	private final MutableState<String> state = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

	public MutableState<String> getState()
	{
		return state;
	}

	public void release()
	{
		state.setValue("");
	}
}
