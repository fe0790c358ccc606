/*
 * Runs one of nine actions on a single captured MutableState, chosen by type. The choices are the
 * expand and collapse functions for translation and AsrText, three MessageList dismiss handlers,
 * or MessageItemKt.showState and hideState.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// 注释：MessageContent 回调转译
public final class MessageContentSupplier implements Function0 {
    public final MutableState state;
    public final int type;

    // 方法：invoke
    @Override
    public final Object invoke() {
        // Types 0 to 7 map one to one; type 8 and any other value, including negatives, fall to
        // hideState rather than failing.
        switch (type) {
            case 0:
            return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.expandTranslation(this.state);
            case 1:
            return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.collapseTranslation(this.state);
            case 2:
            return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.expandAsrText(this.state);
            case 3:
            return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.collapseAsrText(this.state);
            case 4:
            return MessageListKt$MessageList$10.onForwardSheetDismiss(this.state);
            case 5:
            return MessageListKt$MessageList$10.onDismissDialog(this.state);
            case 6:
            return MessageListKt$MessageList$10.dismissDeleteDialog(this.state);
            case 7:
            return MessageItemKt.showState(this.state);
            default:
            return MessageItemKt.hideState(this.state);
        }
    }

    // 构造方法
    public MessageContentSupplier(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }
}
