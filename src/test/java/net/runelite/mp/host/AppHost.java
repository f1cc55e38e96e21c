package net.runelite.mp.host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.ComposeView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.runelite.mp.MainActivity;

import org.jetbrains.skia.EncodedImageFormat;
import org.jetbrains.skia.Image;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app on a terminal: MainActivity under Robolectric, each new frame of its screen written to a
 * PNG file (system property host.png, default target/screen.png), and one command a line from
 * standard input handed in as the Android host would: touches to the window, text and keys to the
 * soft keyboard's input connection while it is shown. The screen's size comes from Robolectric's
 * qualifiers (system property host.qualifiers). Coordinates are the PNG's pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost
{
	private static final String HELP = "commands: tap X Y | longpress X Y | drag X1 Y1 X2 Y2 | text WORDS"
		+ " | key ENTER|BACKSPACE|BACK|<KEYCODE_ name, e.g. A, SPACE> | pick FILE | quit";
	private static final long FRAME_MS = 33;

	private final Path png = Paths.get(System.getProperty("host.png", "target/screen.png")).toAbsolutePath();
	private Activity activity;
	private ComposeView view;
	private byte[] lastPixels;
	private int frames;
	private long lastTick;
	private long downTime;

	public static void main(String[] args)
	{
		// The addresses that the code names are not called: the update manifest, the plugin hub, the
		// jav_config and the demo worlds are looked for on this machine unless the command line names
		// others (-D...).
		System.setProperty("update.manifest.url", System.getProperty("update.manifest.url", "http://127.0.0.1:8080/latest.json"));
		System.setProperty("plugin.hub.url", System.getProperty("plugin.hub.url", "http://127.0.0.1:8080"));
		System.setProperty("jav_config.url", System.getProperty("jav_config.url", "http://127.0.0.1:8080/jav_config.ws"));
		System.setProperty("demo.world.host", System.getProperty("demo.world.host", "127.0.0.1"));
		Result result = new JUnitCore().run(AppHost.class);
		for (Failure failure : result.getFailures())
		{
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception
	{
		ShadowLog.stream = System.err;
		RuntimeEnvironment.setQualifiers(System.getProperty("host.qualifiers", "w915dp-h412dp-land-hdpi"));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		lastTick = System.nanoTime();
		Files.createDirectories(png.getParent());

		BlockingQueue<String> commands = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() ->
		{
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in)))
			{
				for (String line; (line = in.readLine()) != null; )
				{
					commands.add(line);
				}
			}
			catch (IOException e)
			{
				System.err.println("stdin: " + e);
			}
			commands.add("quit");
		}, "stdin");
		reader.setDaemon(true);
		reader.start();

		pump(500);
		System.out.println("screen " + view.getWidth() + "x" + view.getHeight() + " in " + png + "; " + HELP);
		while (!activity.isFinishing())
		{
			String line = commands.poll(FRAME_MS, TimeUnit.MILLISECONDS);
			frame();
			if (line == null || line.isBlank())
			{
				continue;
			}
			if (line.trim().equals("quit"))
			{
				break;
			}
			try
			{
				command(line.trim());
				pump(300);
				System.out.println("ok, frame " + frames);
			}
			catch (IllegalArgumentException e)
			{
				System.out.println("error: " + e.getMessage());
			}
		}
		if (activity.isFinishing())
		{
			System.out.println("the activity has finished");
		}
	}

	private void command(String line) throws Exception
	{
		String[] w = line.split("\\s+");
		switch (w[0])
		{
			case "tap":
				touch(MotionEvent.ACTION_DOWN, num(w, 1), num(w, 2));
				pump(60);
				touch(MotionEvent.ACTION_UP, num(w, 1), num(w, 2));
				break;
			case "longpress":
				touch(MotionEvent.ACTION_DOWN, num(w, 1), num(w, 2));
				pump(900);
				touch(MotionEvent.ACTION_UP, num(w, 1), num(w, 2));
				break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, num(w, 1), num(w, 2));
				for (int i = 1; i <= 12; i++)
				{
					pump(25);
					touch(MotionEvent.ACTION_MOVE, num(w, 1) + (num(w, 3) - num(w, 1)) * i / 12, num(w, 2) + (num(w, 4) - num(w, 2)) * i / 12);
				}
				touch(MotionEvent.ACTION_UP, num(w, 3), num(w, 4));
				break;
			case "text":
				ime().commitText(line.substring(4).trim(), 1);
				break;
			case "key":
				key(w.length > 1 ? w[1].toUpperCase() : "");
				break;
			case "pick":
				pick(line.substring(4).trim());
				break;
			default:
				throw new IllegalArgumentException(HELP);
		}
	}

	private static float num(String[] w, int i)
	{
		try
		{
			return Float.parseFloat(w[i]);
		}
		catch (RuntimeException e)
		{
			throw new IllegalArgumentException(HELP);
		}
	}

	/**
	 * A touch at a point of the screen, dispatched to the window as the touch screen's driver does.
	 */
	private void touch(int action, float x, float y)
	{
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
		{
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x + at[0], y + at[1], 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * A key: through the soft keyboard while it is shown (Back, seen first by the focused view,
	 * closes it), else as a hardware key.
	 */
	private void key(String name)
	{
		String code = name.equals("BACKSPACE") ? "KEYCODE_DEL" : "KEYCODE_" + name;
		int keyCode = KeyEvent.keyCodeFromString(code);
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN)
		{
			throw new IllegalArgumentException("unknown key " + name + "; " + HELP);
		}
		InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
		boolean keyboard = shadowOf(imm).isSoftInputVisible();
		if (keyboard && keyCode == KeyEvent.KEYCODE_BACK)
		{
			activity.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
			return;
		}
		long now = SystemClock.uptimeMillis();
		KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
		KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0);
		if (keyboard)
		{
			InputConnection ime = ime();
			ime.sendKeyEvent(down);
			ime.sendKeyEvent(up);
		}
		else
		{
			activity.dispatchKeyEvent(down);
			activity.dispatchKeyEvent(up);
		}
	}

	/**
	 * The system's document picker: answers the activity's pending document request with the
	 * file's Uri, as the picker does when the user picks that file.
	 */
	private void pick(String file)
	{
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		if (request == null || !Intent.ACTION_OPEN_DOCUMENT.equals(request.intent.getAction()))
		{
			throw new IllegalArgumentException("no document is asked for: tap Import account file first");
		}
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file).getAbsoluteFile())));
	}

	/**
	 * The soft keyboard's connection to the focused view, as the input method gets it.
	 */
	private InputConnection ime()
	{
		InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
		View focused = activity.getWindow().getDecorView().findFocus();
		InputConnection connection = shadowOf(imm).isSoftInputVisible() && focused != null
			? focused.onCreateInputConnection(new EditorInfo()) : null;
		if (connection == null)
		{
			throw new IllegalArgumentException("the soft keyboard is not shown: tap the keyboard button or a text field first");
		}
		return connection;
	}

	private void pump(long ms) throws IOException, InterruptedException
	{
		long end = System.nanoTime() + ms * 1_000_000;
		while (System.nanoTime() < end)
		{
			frame();
			Thread.sleep(FRAME_MS);
		}
	}

	/**
	 * Runs the main looper up to now and renders a frame; a frame that differs from the last is
	 * written to the PNG file, whole (through a temporary file).
	 */
	private void frame() throws IOException
	{
		long now = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastTick));
		lastTick = now;
		Image image = view.render(now);
		if (image == null)
		{
			return;
		}
		byte[] pixels = image.peekPixels().getBuffer().getBytes();
		if (Arrays.equals(pixels, lastPixels))
		{
			return;
		}
		lastPixels = pixels;
		Path tmp = png.resolveSibling(png.getFileName() + ".tmp");
		Files.write(tmp, image.encodeToData(EncodedImageFormat.PNG, 100, 6).getBytes());
		Files.move(tmp, png, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		frames++;
	}
}
