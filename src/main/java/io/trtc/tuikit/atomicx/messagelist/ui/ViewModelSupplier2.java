/*
 * Binds a MessageListViewModel and one MutableState to a no-argument callback. It calls
 * onSingleForwardDismiss for type 0 and onDeleteConfirm for any other type.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;

import kotlin.jvm.functions.Function0;

// 注释：MessageList ViewModel 与状态的无参回调
public final class ViewModelSupplier2 implements Function0 {
    public final int type;
    public final MessageListViewModel viewModel;
    public final MutableState state;

    // 方法：invoke
    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return MessageListKt$MessageList$10.onSingleForwardDismiss(this.viewModel, this.state);
            default:
                return MessageListKt$MessageList$10.onDeleteConfirm(this.viewModel, this.state);
        }
    }

    // 构造方法
    public ViewModelSupplier2(MessageListViewModel viewModel, MutableState lastForwardHint, int type) {
        // The state stored here is the one passed as lastForwardHint, and both branches receive
        // it, including the delete confirmation path.
        this.type = type;
        this.viewModel = viewModel;
        this.state = lastForwardHint;
    }
}
