package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

// Action that hands a selection to a callback; kind selects the screen it belongs to.
public final class DeferredSelectorAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Object target;
    public final Object argument;

    /**
     * Kind 0 expects an Function2 target, a List argument and a MutableIntState state. Any other kind expects an
     * SoftwareKeyboardController target and a Function1 argument. A mismatch only throws ClassCastException when invoke runs.
     */
    public DeferredSelectorAction(Object target, Object argument, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only this branch casts state to MutableIntState; the other passes the MutableState unchanged.
                return AvatarSelectorKt.confirmSelectedAvatar((Function2) this.target, (List) this.argument, (MutableIntState) this.state);
            default:
                return TextInputBottomSheetKt.submitInput((SoftwareKeyboardController) this.target, (Function1) this.argument, this.state);
        }
    }
}
