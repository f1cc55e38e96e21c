/*
 * A zero-argument callback that captures an account, a coroutine scope, a context and three
 * mutable states at construction. When invoked, it hands all of them to
 * AccountPickerKt.loadAccount and returns whatever that returns.
 */
package net.runelite.mp.account;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class AccountPickerLoader implements Function0 {
    public final AccountStore.Account account;
    public final CoroutineScope scope;
    public final MutableState pickerState;
    public final MutableState refreshState;
    public final Context context;
    public final MutableState openState;

    public AccountPickerLoader(AccountStore.Account account, CoroutineScope scope, MutableState pickerState, MutableState refreshState, Context context, MutableState openState) {
        this.account = account; this.scope = scope; this.pickerState = pickerState; this.refreshState = refreshState; this.context = context; this.openState = openState;
    }

    @Override
    public final Object invoke() {
        // The same MutableState objects are passed on, not copies, so any value loadAccount sets
        // on them is seen by every other holder of those states.
        return AccountPickerKt.loadAccount(this.account, this.scope, this.pickerState, this.refreshState, this.context, this.openState);
    }
}
