package net.runelite.mp.account;

import D.y0_2;

import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

/**
 * Holds the scope, context and three state holders so that each picked Uri reaches handlePickedUri
 * together with them.
 */
public final class AccountPickerUriHandler implements Function1 {
    public final CoroutineScope scope;
    public final Context context;
    public final y0_2 accountState;
    public final y0_2 loadingState;
    public final y0_2 errorState;

    public AccountPickerUriHandler(CoroutineScope s, Context c, y0_2 a, y0_2 l, y0_2 e) {
        this.scope = s; this.context = c; this.accountState = a; this.loadingState = l; this.errorState = e;
    }

    @Override
    public final Object invoke(Object uri) {
        return AccountPickerKt.handlePickedUri(this.scope, this.context, this.accountState, this.loadingState, this.errorState, (Uri) uri);
    }
}
