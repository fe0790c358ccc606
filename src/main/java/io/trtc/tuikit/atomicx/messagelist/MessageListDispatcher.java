/*
 * A one-argument function that applies a stored object to its argument. It sets up an audio player
 * effect from a Lazy, updates an int state, or builds lazy list content from a MutableState.
 */
package io.trtc.tuikit.atomicx.messagelist;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class MessageListDispatcher implements kotlin.jvm.functions.Function1 {
    // Picks which call invoke() makes.
    public final int index;
    /**
     * primary must be a kotlin.Lazy for index 0, a MutableIntState for 1 and a MutableState for
     * any other index.
     */
    public final Object primary;

    public MessageListDispatcher(int index, Object primary) {
        this.index = index;
        this.primary = primary;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (index) {
            case 0:
                return MergedMessageDetailActivity$onCreate$1.initAudioPlayerEffect((kotlin.Lazy) this.primary, (DisposableEffectScope) argument);
            case 1:
                {
                    // The argument is unboxed here, so for this branch it must be a non-null
                    // Integer.
                    int intValue = (Integer) argument;
                    return MessageReadReceiptDialogKt$MessageReadReceiptScreen$4.updateIntState((MutableIntState) this.primary, intValue);
                }
            default:
                return MergedMessageDetailActivityKt.buildListContent((MutableState) this.primary, (LazyListScope) argument);
        }
    }
}
