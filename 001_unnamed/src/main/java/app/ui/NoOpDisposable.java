package app.ui;

import app.compose.runtime.DisposableEffectResult;

/**
 * Effect result with nothing to release; dispose does nothing.
 */
public final class NoOpDisposable implements DisposableEffectResult {
    @Override // app.compose.runtime.DisposableEffectResult
    public final void dispose() {
    }
}
