package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** State readers of the ordered list; kind selects which value is derived. */
public final class AZOrderedListThunk implements Function0 {
    /**
     * Kinds 0 and 1 need state to be a MutableState, and any other kind needs an LazyListState. A mismatch throws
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
        return AZOrderedListKt.currentLetter((MutableState)state);
        }
    case 1: {
        return AZOrderedListKt.indexBarVisible((MutableState)state);
        }
    default: {
        return AZOrderedListKt$AZOrderedList$1$1.firstVisibleItem((LazyListState)state);
        }
    }
    }
}
