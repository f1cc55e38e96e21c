package net.runelite.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import net.runelite.client.ui.SplashScreen;
import net.runelite.mp.ui.WindowImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Frame by frame the Compose splash shows the AWT splash's stage and keeps it in its history;
 * when the AWT splash closes, the Compose one hides and booting is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeSplashLoopTest
{
	private static <T> MutableState<T> state(T value)
	{
		return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
	}

	private static void framesUntil(BroadcastFrameClock clock, BooleanSupplier done) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			clock.sendFrame(System.nanoTime());
			Thread.sleep(16);
		}
	}

	@Test
	public void mirrorsTheSplashUntilItCloses() throws Exception
	{
		RuneLiteLauncherTest.freshSplash();
		SplashScreen.init();
		SplashScreen.stage(0.4, "Loading", "client");
		WindowImpl.bootComplete.setValue(false);
		List<String> history = new ArrayList<>();
		MutableState<Boolean> visible = state(true);
		MutableState<String> action = state("");
		MutableState<String> subAction = state("");
		MutableState<String> progressText = state(null);
		MutableState<Float> progress = state(0f);
		BroadcastFrameClock clock = new BroadcastFrameClock(null);
		Job loop = BuildersKt.launch(GlobalScope.INSTANCE, clock, CoroutineStart.DEFAULT, (scope, c) ->
			ComposeSplashLoopKt.composeSplashLoop(history, visible, action, subAction, progressText, progress, c));

		framesUntil(clock, () -> "Loading".equals(action.getValue()));
		assertEquals("client", subAction.getValue());
		assertEquals(0.4f, progress.getValue(), 1e-6f);
		assertEquals(List.of("Loading \u2014 client"), history);
		assertTrue(visible.getValue());
		assertFalse(WindowImpl.bootComplete.getValue());

		SplashScreen.stop();
		framesUntil(clock, loop::isCompleted);
		assertTrue(loop.isCompleted());
		assertFalse(visible.getValue());
		assertTrue(WindowImpl.bootComplete.getValue());
	}
}
