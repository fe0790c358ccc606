/*
 * Adapts a selected ActionItem into a call to MessageListKt$MessageList$10.onForwardTypeSelected.
 * The call carries the Context, the MessageListViewModel and the three MutableState objects
 * captured at construction. Implementing Kotlin's Function1 lets it be handed to code that expects
 * a one-argument callback, and every invocation reuses the same captured references.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionItem;
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;

import kotlin.jvm.functions.Function1;

// 注释：MessageList 操作项回调接线
public final class ActionItemHandler implements Function1 {
    public final MutableState firstState;
    public final MessageListViewModel viewModel;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final Context context;

    // 方法：invoke
    @Override
    public final Object invoke(Object arg) {
        // The argument must be an ActionItem; any other non-null type throws ClassCastException
        // before the forward call is made.
        ActionItem item = (ActionItem) arg;
        return MessageListKt$MessageList$10.onForwardTypeSelected(this.context, this.viewModel, this.firstState, this.secondState, this.thirdState, item);
    }

    // 构造方法
    public ActionItemHandler(Context context, MessageListViewModel viewModel, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.context = context;
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }
}
