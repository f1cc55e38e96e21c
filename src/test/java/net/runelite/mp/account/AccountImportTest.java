package net.runelite.mp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A picked account file is copied into the accounts folder under its username, becomes the
 * picked account and is listed; a file without a username is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountImportTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	private static <T> MutableState<T> state(T value)
	{
		return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
	}

	private void pick(String text, MutableState<AccountStore.Account> account, MutableState<String> error) throws Exception
	{
		File picked = File.createTempFile("picked", ".txt", context.getCacheDir());
		Files.write(picked.toPath(), text.getBytes(StandardCharsets.UTF_8));
		MutableState<Boolean> loading = state(false);
		BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
			AccountPickerKt.handlePickedUri(scope, context, account, loading, error, Uri.fromFile(picked)).join(c));
		assertFalse(loading.getValue());
	}

	@Test
	public void pickedFileIsImportedUnderItsUsername() throws Exception
	{
		MutableState<AccountStore.Account> account = state(null);
		MutableState<String> error = state(null);
		pick("username = Zezima/1\npassword=x\n", account, error);
		assertNull(error.getValue());
		assertEquals("Zezima_1", account.getValue().getName());
		assertEquals("Zezima/1", AccountStore.INSTANCE.username(account.getValue()));

		pick("password=x\n", account, error);
		assertEquals("Not an account file: no username", error.getValue());

		AccountStore.INSTANCE.refresh(context);
		assertEquals(1, AccountStore.INSTANCE.getAccounts().size());
		assertEquals(account.getValue(), AccountStore.INSTANCE.getAccounts().get(0));
	}
}
