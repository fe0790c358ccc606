/*
 * Binds a MessageListViewModel and one MessageInfo to a no-argument callback for a message item,
 * choosing by type among eight handlers. Examples include selection toggling, the long-press menu,
 * reaction detail and media download. Every branch passes the view model first and the message
 * second, so one captured pair can back several callbacks that differ only in type.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

import kotlin.jvm.functions.Function0;

// 注释：MessageItem 针对单条消息的无参回调
public final class MessageInfoSupplier implements Function0 {
    public final int type;
    public final MessageInfo message;
    public final MessageListViewModel viewModel;

    // 方法：invoke
    @Override
    public final Object invoke() {
        // Types 0 to 6 each map to one handler; type 7 and any other value go to onHideAsrText.
        switch (type) {
            case 0:
                return MessageItemKt$MessageItem$2.toggleMessageSelectionAction(this.viewModel, this.message);
            case 1:
                return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.onShowLongPressMenu(this.viewModel, this.message);
            case 2:
                return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.onForwardAsrText(this.viewModel, this.message);
            case 3:
                return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.onHideTranslation(this.viewModel, this.message);
            case 4:
                return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.onForwardTranslatedText(this.viewModel, this.message);
            case 5:
                return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.onShowReactionDetail(this.viewModel, this.message);
            case 6:
                return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.onDownloadMedia(this.viewModel, this.message);
            default:
                return MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1.onHideAsrText(this.viewModel, this.message);
        }
    }

    // 构造方法
    public MessageInfoSupplier(MessageListViewModel viewModel, MessageInfo message) {
        // This shorter constructor sets type to 6, so it always produces the onDownloadMedia
        // callback.
        type = 6;
        this.message = message;
        this.viewModel = viewModel;
    }

    public MessageInfoSupplier(MessageListViewModel viewModel, MessageInfo message, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.message = message;
    }
}
