package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

/**
 * $r8$classId selects the target: 0 runs getVisibleItems, 1 runs MessageList$9 lambda$1, and any
 * other value runs lambda$0, all on the same LazyListState.
 */
public final class MessageListFunction implements Function0 {
    public final int $r8$classId;
    public final LazyListState f$0;

    public MessageListFunction(LazyListState lazyListState, int i) {
        this.$r8$classId = i;
        this.f$0 = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return MessageListKt$MessageList$10$1$1$1$1.getVisibleItems$lambda$2(this.f$0);
            case 1:
                return MessageListKt$MessageList$9$1$1.invoke$lambda$1(this.f$0);
            default:
                return MessageListKt$MessageList$9$1$1.invoke$lambda$0(this.f$0);
        }
    }
}
