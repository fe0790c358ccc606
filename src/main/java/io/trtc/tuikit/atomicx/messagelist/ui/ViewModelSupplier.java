/*
 * Binds a MessageListViewModel to a no-argument callback that runs one of eight dismiss or exit
 * handlers chosen by type. They cover forwarding, multi-select, read receipts, long-press actions,
 * reaction detail and the emoji picker.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;

import kotlin.jvm.functions.Function0;

// 注释：MessageList ViewModel 无参回调
public final class ViewModelSupplier implements Function0 {
    public final int type;
    public final MessageListViewModel viewModel;

    // 方法：invoke
    @Override
    public final Object invoke() {
        // Types 0 to 5 call into MessageListKt$MessageList$10. Type 6 and every other value call
        // MessageListKt$MessageList$10$1$12, with 7 and beyond ending in
        // dismissLongPressDialogAfterAction.
        switch (type) {
            case 0:
                return MessageListKt$MessageList$10.onAuxiliaryForwardDismiss(this.viewModel);
            case 1:
                return MessageListKt$MessageList$10.onExitMultiSelect(this.viewModel);
            case 2:
                return MessageListKt$MessageList$10.onReadReceiptDismiss(this.viewModel);
            case 3:
                return MessageListKt$MessageList$10.onLongPressActionDismiss(this.viewModel);
            case 4:
                return MessageListKt$MessageList$10.onReactionDetailDismiss(this.viewModel);
            case 5:
                return MessageListKt$MessageList$10.onEmojiPickerDismiss(this.viewModel);
            case 6:
                return MessageListKt$MessageList$10$1$12.dismissLongPressDialog(this.viewModel);
            default:
                return MessageListKt$MessageList$10$1$12.dismissLongPressDialogAfterAction(this.viewModel);
        }
    }

    // 构造方法
    public ViewModelSupplier(MessageListViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }
}
