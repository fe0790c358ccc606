/*
 * Wraps a String-taking Function1 and forwards each string argument to it through
 * forwardStringClick for type 0, or through onAvatarClick for any other type.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import kotlin.jvm.functions.Function1;

// 注释：MessageItem / MessageList 字符串回调转译
public final class UserInfoMapper implements Function1 {
    public final Function1 callback;
    public final int type;

    // 方法：invoke
    @Override
    public final Object invoke(Object arg) {
        switch (type) {
            case 0:
            // Casting to String lets null through but throws ClassCastException for any other
            // type.
            return MessageItemKt$MessageItem$2$3$1$2$1$userInfo$1.forwardStringClick(this.callback, (String) arg);
            default:
            return MessageListKt$MessageList$10.onAvatarClick(this.callback, (String) arg);
        }
    }

    // 构造方法
    public UserInfoMapper(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }
}
