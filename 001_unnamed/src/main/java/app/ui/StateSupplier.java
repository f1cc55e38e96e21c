package app.ui;

import app.compose.material.StateHolder;

import kotlin.jvm.functions.Function0;

/**
 * Reads the holder's current value on each call.
 */
public final class StateSupplier implements Function0<Integer>
{
	public final StateHolder holder;

	public StateSupplier(StateHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public Integer invoke()
	{
		return holder.get();
	}
}
