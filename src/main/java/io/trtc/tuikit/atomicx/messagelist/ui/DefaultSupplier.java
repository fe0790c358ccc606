/*
 * Supplies default values through Kotlin's Function0, picking one of fifteen static factory calls
 * by the type field. An instance always returns from the same branch, so a caller creates one
 * instance per default it needs.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import kotlin.jvm.functions.Function0;

// 注释：默认值/本地变量提供者
public final class DefaultSupplier implements Function0 {
    public final int type;

    // 方法：invoke
    @Override
    public final Object invoke() {
        // Types 0 through 13 each map to one factory; any other value, including negatives, falls
        // to defaultPlayingState. Type 5 reaches InteractionHandlerKt.defaultInteractionHandler,
        // which throws IllegalStateException rather than returning.
        switch (type) {
            case 0:
            return ForwardTargetSelectorKt$ForwardTargetSelector$4.noOpBack();
            case 1:
            return ForwardTargetSelectorKt.noOpAction();
            case 2:
            return InteractionHandler.emptyClickAction();
            case 3:
            return InteractionHandler.emptyLongPressAction();
            case 4:
            return InteractionHandler.emptyDismissAction();
            case 5:
            return InteractionHandlerKt.defaultInteractionHandler();
            case 6:
            return MessageItemKt.noOpClick();
            case 7:
            return MessageItemKt.noOpLongPress();
            case 8:
            return MessageItemKt.noOpRetry();
            case 9:
            return MessageListKt.noOpLoadMore();
            case 10:
            return MessageListKt.noOpLoadNewer();
            case 11:
            return MessageListKt.noOpScrollToBottom();
            case 12:
            return MessageListKt.noOpDismiss();
            case 13:
            return MessageListKt.noOpRefresh();
            default:
            return MessagePlayingStateKt.defaultPlayingState();
        }
    }

    public DefaultSupplier(int type) {
        this.type = type;
    }
}
