/*
 * A one-argument callback that captures a coroutine scope, a context and the account, loading and
 * error states. It forwards them, together with the picked Uri, to AccountPickerKt.handlePickedUri
 * and returns that call's result.
 */
package net.runelite.mp.account;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

public final class AccountPickerUriHandler implements Function1 {
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState accountState;
    public final MutableState loadingState;
    public final MutableState errorState;

    public AccountPickerUriHandler(CoroutineScope scope, Context context, MutableState accountState, MutableState loadingState, MutableState errorState) {
        this.scope = scope; this.context = context; this.accountState = accountState; this.loadingState = loadingState; this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object uri) {
        // An argument that is not a Uri throws ClassCastException, while a null passes the cast
        // and reaches handlePickedUri as null.
        return AccountPickerKt.handlePickedUri(this.scope, this.context, this.accountState, this.loadingState, this.errorState, (Uri) uri);
    }
}
