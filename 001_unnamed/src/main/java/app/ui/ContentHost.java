/*
 * Composes a text field bound to a TextFieldController. Content remembers a StateHolder made with
 * 0 and a StateSupplier wrapping that holder, so both survive recompositions, then passes them to
 * TextFieldCore.Render with a ControllerBinding of holder and controller, the controller's state
 * and the modifier. A bit mask records which arguments changed, letting the call be skipped when
 * neither did, and a ContentUpdate is registered to rerun it with the same arguments.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.compose.material.StateHolder;
import app.compose.material.TextFieldCore;
import app.ui.text.ControllerBinding;
import app.ui.text.TextFieldController;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentHost {
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    public static final void Content(@NotNull TextFieldController textFieldController, @NotNull Modifier modifier, @Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1985516685);
        // If the caller's bits 1 to 2 are clear, the composer is asked: 4 means the controller
        // changed, 2 means it did not.
        int dirty = (changed & 6) == 0 ? (restartComposer.changed(textFieldController) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            // Same scheme for the modifier in bits 16 and 32.
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        }
        // Skip only when no argument changed and the composer allows skipping
        if ((dirty & 19) != 18 || !restartComposer.getSkipping()) {
            Object rememberedValue = restartComposer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Empty is returned when the slot was never written, as on first composition; storing
            // the new holder makes later passes reuse it.
            if (rememberedValue == empty) {
                rememberedValue = new StateHolder(0);
                restartComposer.updateRememberedValue(rememberedValue);
            }
            final StateHolder stateHolder = (StateHolder) rememberedValue;
            // Remembered slots are read in the same order each composition, so this second read
            // always yields the supplier, not the holder.
            Object rememberedSupplier = restartComposer.rememberedValue();
            if (rememberedSupplier == empty) {
                rememberedSupplier = new StateSupplier(stateHolder);
                restartComposer.updateRememberedValue(rememberedSupplier);
            }
            TextFieldCore.Render(
                stateHolder,
                (Function0) rememberedSupplier,
                new ControllerBinding(stateHolder, textFieldController),
                null,
                textFieldController.getState(),
                modifier,
                restartComposer,
                (dirty << 12) & 458752 | 54
            );
        } else {
            // Reached when dirty & 19 equals 18: bits 2 and 16 (controller and modifier unchanged)
            // set and bit 1 clear.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            // The registered ContentUpdate keeps the original changed flags so a restart
            // recomposes with the same inputs.
            restartScope.updateScope(new ContentUpdate(textFieldController, modifier, changed));
        }
    }
}
