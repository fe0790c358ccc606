package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import E.H_2;

import Z.b0_2;

import e8.Function0;

/** State readers of the ordered list; kind selects which value is derived. */
public final class AZOrderedListThunk implements Function0 {
    /**
     * Kinds 0 and 1 need state to be a b0_2, and any other kind needs an H_2. A mismatch throws
     * ClassCastException only when invoked, not at construction.
     */
    public final int kind;
    public final Object state;

    public AZOrderedListThunk(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
    switch (kind) {
        case 0: {
        return AZOrderedListKt.currentLetter((b0_2)state);
        }
    case 1: {
        return AZOrderedListKt.indexBarVisible((b0_2)state);
        }
    default: {
        return AZOrderedListKt$AZOrderedList$1$1.firstVisibleItem((H_2)state);
        }
    }
    }
}
