/*
 * Packs two captured values into a no-argument function whose meaning depends on kind. For 0 and 1
 * both values are MutableState and go to the horizontal or vertical drag-end helper. For any other
 * kind, owner is a Window and state a State for the dialog dim helper.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.view.Window;

import kotlin.jvm.functions.Function0;

/** Drag-end handlers of both sliders (0, 1) and the full-screen dialog window callback. */
public final class SliderSharedFunction implements Function0 {
    public final int kind;
    public final Object owner;
    public final State state;

    /**
     * Nothing checks the type of owner here; a mismatch with kind surfaces as ClassCastException
     * only on invoke.
     */
    public SliderSharedFunction(Object owner, State state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
    switch (kind) {
        case 0: {
        return SliderKt$HorizontalSliderImpl$1$2$1.handleDragEnd((MutableState)owner, (MutableState)state);
        }
    case 1: {
        return SliderKt$VerticalSliderImpl$1$2$1.handleDragEnd((MutableState)owner, (MutableState)state);
        }
    default: {
        return FullScreenDialogKt$FullScreenDialog$1.applyWindowDim((Window)owner, state);
        }
    }
    }
}
