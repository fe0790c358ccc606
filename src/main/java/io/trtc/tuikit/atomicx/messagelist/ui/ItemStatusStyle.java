/*
 * Dispatches a single argument to one of nine static functions chosen by the type field. These
 * cover conversationKey and conversationItemKey for the forward selector, plus several noOp
 * defaults from ForwardTargetSelectorKt, MessageItemKt and MessageListKt.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

// 注释：转移式 lambda 的单参调用转发器
public final class ItemStatusStyle implements Function1 {
    public final int type;

    // 方法：invoke
    @Override
    public final Object invoke(Object value) {
        // The argument's runtime type must match the branch: ConversationInfo for types 0 and 2,
        // List for 1, Boolean for 7, and String for 3 to 6 and for every other value. A mismatch
        // throws ClassCastException.
        switch (type) {
            case 0:
                return ForwardTargetSelectorKt$ForwardTargetSelector$4$3$3.conversationKey((ConversationInfo) value);
            case 1:
                return ForwardTargetSelectorKt.noOpTargetsSelected((List)value);
            case 2:
                return ForwardTargetSelectorKt.conversationItemKey((ConversationInfo) value);
            case 3:
                String text = (String)value;
                return MessageItemKt.noOpUserClick(text);
            case 4: {
                String content = (String) value;
                return MessageItemKt.noOpAvatarClick(content);
            }
            case 5:
                return MessageItemKt.noOpLinkClick((String) value);
            case 6:
                String input = (String)value;
                return MessageListKt.noOpUserClick(input);
            case 7:
                return MessageListKt.noOpSelectionChange((Boolean) value);
            default: {
                String label = (String)value;
                return MessageListKt.noOpLinkClick(label);
            }

        }
    }

    // 构造方法
    public ItemStatusStyle(int type) {
        this.type = type;
    }
}
