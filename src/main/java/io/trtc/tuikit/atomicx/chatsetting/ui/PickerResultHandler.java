package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Function;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Set;

// Single-argument callback bound to a state holder; kind selects how the value is handled.
public final class PickerResultHandler implements Function1 {
    public final int kind;
    public final MutableState state;
    public final Object target;
    /**
     * The callback is cast per kind: kotlin.jvm.functions.Function1 for kinds 0 and 2, kotlin.jvm.functions.Function2 for kind 1.
     */
    public final Function callback;

    /**
     * Kind 1 constructor. target must be a Set, since invoke casts it for friendListContent.
     */
    public PickerResultHandler(MutableState state, Set target, kotlin.jvm.functions.Function2 callback) {
        this.kind = 1;
        this.state = state;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FriendPickerKt$FriendPickerDialog$2.onFriendsPicked((Function0) this.target, (Function1) this.callback, this.state, (List) obj);
            case 1:
                return FriendPickerKt.friendListContent(this.state, (Set) this.target, (kotlin.jvm.functions.Function2) this.callback, (LazyListScope) obj);
            default:
                return TextInputBottomSheetKt.onKeyboardDone((SoftwareKeyboardController) this.target, (Function1) this.callback, this.state, (KeyboardActionScope) obj);
        }
    }

    /**
     * General constructor. Passing kind 1 here still requires a Set target and an kotlin.jvm.functions.Function2 callback.
     */
    public PickerResultHandler(Object target, Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.state = state;
    }
}
