/*
 * Feeds one argument, together with the captured MessageListViewModel, into either a reaction
 * handler or a disposable-effect function, depending on type.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.DisposableEffectScope;

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;

import kotlin.jvm.functions.Function1;

// 注释：MessageList ViewModel 单参回调
public final class StringHandler implements Function1 {
    public final MessageListViewModel viewModel;
    public final int type;

    // 方法：invoke
    @Override
    public final Object invoke(Object arg) {
        // Type 0 needs a String, passed to onReactionSelected; any other type needs a
        // DisposableEffectScope, passed to viewModelDisposableEffect.
        switch (type) {
            case 0:
                String reaction = (String)arg;
                return MessageListKt$MessageList$10.onReactionSelected(this.viewModel, reaction);
            default: {
                DisposableEffectScope scope = (DisposableEffectScope)arg;
                return MessageListKt.viewModelDisposableEffect(this.viewModel, scope);
            }

        }
    }

    // 构造方法
    public StringHandler(MessageListViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }
}
