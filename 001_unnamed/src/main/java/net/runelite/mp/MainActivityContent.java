package net.runelite.mp;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The activity's content: App().
 */
public final class MainActivityContent implements Function2<Composer, Integer, Unit>
{
	public static final MainActivityContent INSTANCE = new MainActivityContent();

	@Override
	public Unit invoke(Composer composer, Integer changed)
	{
		AppKt.App(composer, changed);
		return Unit.INSTANCE;
	}
}
