package net.runelite.mp.account;

import D.y0_2;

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
    public final y0_2 pickerState;
    public final y0_2 refreshState;
    public final Context context;
    public final y0_2 dialogState;

    public AccountPickerLoader(AccountStore.Account a, CoroutineScope s, y0_2 p, y0_2 r, Context c, y0_2 d) {
        this.account = a; this.scope = s; this.pickerState = p; this.refreshState = r; this.context = c; this.dialogState = d;
    }

    @Override
    public final Object invoke() {
        return AccountPickerKt.loadAccount(this.account, this.scope, this.pickerState, this.refreshState, this.context, this.dialogState);
    }
}
