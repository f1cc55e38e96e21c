package net.runelite.mp;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The activity's content: App().
 */
public final class ComposableSingletons$MainActivityKt$1 implements Function2<Composer, Integer, Unit>
{
	public static final ComposableSingletons$MainActivityKt$1 INSTANCE = new ComposableSingletons$MainActivityKt$1();

	@Override
	public Unit invoke(Composer composer, Integer changed)
	{
		AppKtKt.App(composer, changed);
		return Unit.INSTANCE;
	}
}
