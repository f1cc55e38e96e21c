package app.ui.text;

import app.compose.material.StateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands each edit of the field to the controller's text state.
 */
public final class ControllerBinding implements Function1<String, Unit>
{
	private final StateHolder holder;
	private final TextFieldController controller;

	public ControllerBinding(StateHolder holder, TextFieldController controller)
	{
		this.holder = holder;
		this.controller = controller;
	}

	@Override
	public Unit invoke(String text)
	{
		controller.getState().setValue(text);
		holder.set(Math.min(holder.get(), text.length()));
		return Unit.INSTANCE;
	}
}
