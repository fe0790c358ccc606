/*
 * Passes one argument, along with a captured target, to one of three static functions. Avatar
 * click and content long press take an Offset and treat the target as a Function0. The default
 * branch takes a DisposableEffectScope and treats the target as a View.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.DisposableEffectScope;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.geometry.Offset;

// 注释：MessageAvatar / MessageContent / MessageList 内部回调转接
public final class ViewBinder implements Function1 {
    public final int type;
    public final Object target;

    // 方法：invoke
    @Override
    public final Object invoke(Object arg) {
        // Only types 0 and 1 use the Offset path; every other value assumes target is a View, so a
        // Function0 target there throws ClassCastException.
        switch (type) {
            case 0: {
                Offset event = (Offset) arg;
                return MessageItemKt$MessageAvatar$2$1$1$1.invokeOnClick((Function0) this.target, event);
            }
            case 1: {
                Offset pressEvent = (Offset) arg;
                return MessageItemKt$MessageContent$4$1.invokeOnLongPress((Function0) this.target, pressEvent);
            }
            default: {
                DisposableEffectScope scope = (DisposableEffectScope) arg;
                return MessageListKt.viewDisposableEffect((View) this.target, scope);
            }
        }
    }

    // 构造方法
    public ViewBinder(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
