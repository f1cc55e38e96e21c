package net.runelite.mp.account;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

/**
 * Binds one account, its scope, context and three state holders into a no-argument callback for
 * loadAccount.
 */
public final class AccountPickerLoader implements Function0 {
    public final AccountStore.Account account;
    public final CoroutineScope scope;
    public final MutableState pickerState;
    public final MutableState refreshState;
    public final Context context;
    public final MutableState dialogState;

    public AccountPickerLoader(AccountStore.Account a, CoroutineScope s, MutableState p, MutableState r, Context c, MutableState d) {
        this.account = a; this.scope = s; this.pickerState = p; this.refreshState = r; this.context = c; this.dialogState = d;
    }

    @Override
    public final Object invoke() {
        return AccountPickerKt.loadAccount(this.account, this.scope, this.pickerState, this.refreshState, this.context, this.dialogState);
    }
}
