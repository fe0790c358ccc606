/*
 * Scrolls a lazy list to the group for a tapped letter. invoke casts its argument to a String key
 * and passes it, with the captured group map, coroutine scope and LazyListState, to a
 * scrollToLetter helper. Kind 0 uses the ordered list's helper and any other kind the user
 * picker's.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.userpicker.UserPickerKt;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/** Letter handler that scrolls the list of the ordered list (0) or the user picker. */
public final class AZOrderedListKeyFunction implements Function1 {
    public final int kind;
    public final Map groups;
    public final CoroutineScope scope;
    public final LazyListState state;

    /**
     * kind comes last among the parameters; the other three are passed to the helper in the same
     * order.
     */
    public AZOrderedListKeyFunction(Map groups, CoroutineScope scope, LazyListState state, int kind) {
        this.kind = kind;
        this.groups = groups;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object) {
    int kind = this.kind;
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
