package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.text.TextFieldController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ContentHost.Content with the arguments and flags of the call that it restarts.
 */
public final class ContentUpdate implements Function2<Composer, Integer, Unit>
{
	private final TextFieldController controller;
	private final Modifier modifier;
	private final int changed;

	public ContentUpdate(TextFieldController controller, Modifier modifier, int changed)
	{
		this.controller = controller;
		this.modifier = modifier;
		this.changed = changed;
	}

	@Override
	public Unit invoke(Composer composer, Integer ignored)
	{
		// Bit 0 forces the restarted call to run even if its arguments are unchanged.
		ContentHost.Content(controller, modifier, composer, changed | 1);
		return Unit.INSTANCE;
	}
}
