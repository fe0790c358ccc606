/*
 * Turns a pair of captured objects into a no-argument callback that calls one of six static
 * functions chosen by type. The fields first and second are untyped and each branch casts them
 * differently. A caller of the three-argument constructor must therefore supply the pair that
 * branch expects.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// 注释：转移式 lambda 的无参调用转发器
public final class ThunkInvoker implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    // 方法：invoke
    @Override
    public final Object invoke() {
        // Types 0, 1 and 4 expect a Function1 in first, and type 3 a MessageListViewModel. Type 5
        // and any other value expect a MessageInfo in first and a MutableState in second.
        switch (type) {
            case 0:
                return ForwardTargetSelectorKt$ForwardTargetSelector$4$3$3.submitSelection((Function1)this.first,(State) this.second);
            case 1:
                return MessageItemKt$MessageItem$2$3$1$2$1$userInfo$1.invokeWithMessage((Function1)this.first,(MessageInfo) this.second);
            case 2:
                // onStateSync takes second before first, the reverse of the field order.
                return MessageListKt$MessageList$10.onStateSync((State)this.second,(MutableState) this.first);
            case 3:
                return MessageListKt$MessageList$10$1$12.applyState((MessageListViewModel)this.first,(State) this.second);
            case 4: {
                String text = (String) this.second;
                return MessageItemKt.invokeWithText((Function1)this.first, text);
            }
            default:
                return MessageItemKt.updateMessageState((MessageInfo)this.first,(MutableState) this.second);
        }
    }

    public ThunkInvoker(State messageForward, MutableState getSelectedConversationIds) {
        type = 2;
        this.second = messageForward;
        this.first = getSelectedConversationIds;
    }

    public ThunkInvoker(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
