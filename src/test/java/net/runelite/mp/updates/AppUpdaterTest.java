package net.runelite.mp.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check against a manifest served on this machine: a newer version is offered, and
 * required when the installed one is below minSupportedVersion. A download that is not found, or
 * whose APK's package, version or signing certificate is not the installed app's, ends the update
 * in Error with its message (the prompt closes).
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private volatile String manifest;
	private String base;

	@Before
	public void serve() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange ->
		{
			String path = exchange.getRequestURI().getPath();
			byte[] body = (path.endsWith(".json") ? manifest : "apk").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(path.endsWith("/gone.apk") ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("update.manifest.url", base + "/latest.json");
	}

	@After
	public void stop()
	{
		server.stop(0);
		System.clearProperty("update.manifest.url");
	}

	private UpdateUiState check(int minSupportedVersion) throws Exception
	{
		manifest = "{\"versionCode\":1012050,\"versionName\":\"1.12.50\",\"apkUrl\":\"" + base + "/u.apk\","
			+ "\"notes\":\"fixes\",\"minSupportedVersion\":" + minSupportedVersion + "}";
		BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AppUpdater.INSTANCE.check(context, true, c));
		return AppUpdater.INSTANCE.getState();
	}

	@Test
	public void newerVersionIsOfferedAndRequiredBelowMinimum() throws Exception
	{
		UpdateUiState optional = check(0);
		assertTrue(String.valueOf(optional), optional instanceof UpdateUiState.Available);
		UpdateInfo info = ((UpdateUiState.Available) optional).getInfo();
		assertEquals(1012050, info.getVersionCode());
		assertEquals(base + "/u.apk", info.getApkUrl());
		assertEquals(false, ((UpdateUiState.Available) optional).getRequired());

		UpdateUiState required = check(1012050);
		assertEquals(true, ((UpdateUiState.Available) required).getRequired());
	}

	private static SigningInfo signedBy(String cert)
	{
		SigningInfo signing = new SigningInfo();
		shadowOf(signing).setSignatures(new Signature[] {new Signature(cert.getBytes(StandardCharsets.UTF_8))});
		return signing;
	}

	private String failure(UpdateInfo info) throws Exception
	{
		BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AppUpdater.INSTANCE.downloadAndInstall(context, info, c));
		UpdateUiState state = AppUpdater.INSTANCE.getState();
		assertTrue("accepted " + info + ": " + state, state instanceof UpdateUiState.Error);
		return ((UpdateUiState.Error) state).getMessage();
	}

	private String rejection(String packageName, int versionCode, String cert) throws Exception
	{
		PackageInfo archive = new PackageInfo();
		archive.packageName = packageName;
		archive.setLongVersionCode(versionCode);
		archive.signingInfo = signedBy(cert);
		File apk = new File(context.getFilesDir(), "updates/example-update-1012050.apk");
		shadowOf(context.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		return failure(new UpdateInfo(1012050, "1.12.50", base + "/u.apk", "", 0, ""));
	}

	@Test
	public void failedDownloadEndsInError() throws Exception
	{
		assertEquals("Update download failed (404)", failure(new UpdateInfo(1012050, "1.12.50", base + "/gone.apk", "", 0, "")));

		String pkg = context.getPackageName();
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(pkg).signingInfo = signedBy("ours");

		assertTrue(rejection("other.app", 1012050, "ours").contains("package mismatch"));
		assertTrue(rejection(pkg, 1012049, "ours").contains("version mismatch"));
		assertTrue(rejection(pkg, 1012050, "theirs").contains("signing mismatch"));
	}
}
