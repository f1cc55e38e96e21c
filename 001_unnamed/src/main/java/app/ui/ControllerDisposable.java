/*
 * Effect result whose dispose calls release on the held TextFieldController, so the controller is
 * released when Compose disposes the effect.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;
import app.ui.text.TextFieldController;

public final class ControllerDisposable implements DisposableEffectResult {
    public final TextFieldController controller;

    public ControllerDisposable(TextFieldController textFieldController) {
        this.controller = textFieldController;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        this.controller.release();
    }
}
