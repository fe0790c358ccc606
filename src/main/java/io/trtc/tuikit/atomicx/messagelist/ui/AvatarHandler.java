/*
 * Routes a one-argument callback to one of two targets chosen by type: avatar long-press handling,
 * or the list of conversations picked for forwarding. What first and second hold depends on type,
 * so each type must be paired with matching objects.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.geometry.Offset;

// 注释：MessageAvatar / MessageList 内部回调转接
public final class AvatarHandler implements Function1 {
    public final int type;
    public final Object first;
    public final Object second;

    // 方法：invoke
    @Override
    public final Object invoke(Object arg) {
        // Type 0 expects an Offset and treats first as a Function1 and second as a String; every
        // other value takes the default branch, which treats first as MessageListViewModel and
        // second as MutableState.
        switch (type) {
            case 0: {
                Offset event = (Offset) arg;
                return MessageItemKt$MessageAvatar$2$1$1$1.invokeOnLongPress((Function1) this.first, (String) this.second, event);
            }
            default: {
                List conversations = (List)arg;
                return MessageListKt$MessageList$10.onForwardConversationsSelected((MessageListViewModel)this.first,(MutableState) this.second, conversations);
            }
        }
    }

    // 构造方法
    public AvatarHandler(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
