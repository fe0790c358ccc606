package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import E.H_2;

import e8.Function1;

import io.trtc.tuikit.atomicx.userpicker.UserPickerKt;

import java.util.Map;

import kotlinx.coroutines.N_2;

/** Letter handler that scrolls the list of the ordered list (0) or the user picker. */
public final class AZOrderedListKeyFunction implements Function1 {
    /**
     * 0 scrolls through the ordered list's handler; any other value delegates to the user picker
     * with the same groups, scope and state.
     */
    public final int kind;
    public final Map groups;
    public final N_2 scope;
    public final H_2 state;

    public AZOrderedListKeyFunction(Map groups, N_2 scope, H_2 state, int kind) {
        this.kind = kind;
        this.groups = groups;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object) {
    int kind = this.kind;
    // The letter must be a String; any other type throws ClassCastException before dispatch.
    String key = (String)object;
    switch (kind) {
        case 0: {
        return AZOrderedListKt.scrollToLetter(groups, scope, state, key);
        }
    default: {
        return UserPickerKt.scrollToLetter(groups, scope, state, key);
        }
    }
    }
}
