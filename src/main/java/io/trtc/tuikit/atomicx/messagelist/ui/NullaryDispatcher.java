/*
 * Wraps a Function0 callback in another Function0 that hands it to one of seven static invoker
 * functions chosen by type. These are back, dismiss, cancel and confirm in
 * ForwardTargetSelectorKt, click and long press in MessageItemKt, and invokeAction in
 * MessageListKt.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import kotlin.jvm.functions.Function0;

// 注释：转移式 lambda 的 0 元调用转发器
public final class NullaryDispatcher implements Function0 {
    public final int type;
    public final Function0 callback;

    // 方法：invoke
    @Override
    public final Object invoke() {
        // Any type above 5, or below 0, reaches MessageListKt.invokeAction.
        switch (type) {
            case 0:
            return ForwardTargetSelectorKt$ForwardTargetSelector$4.invokeBack(this.callback);
            case 1:
            return ForwardTargetSelectorKt.invokeDismiss(this.callback);
            case 2:
            return ForwardTargetSelectorKt.invokeCancel(this.callback);
            case 3:
            return ForwardTargetSelectorKt.invokeConfirm(this.callback);
            case 4:
            return MessageItemKt.invokeClick(this.callback);
            case 5:
            return MessageItemKt.invokeLongPress(this.callback);
            default:
            return MessageListKt.invokeAction(this.callback);
        }
    }

    // 构造方法
    public NullaryDispatcher(int type, Function0 callback) {
        this.type = type;
        this.callback = callback;
    }
}
