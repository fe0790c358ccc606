/*
 * Produces a key for each list item by passing its Integer index and MessageInfo to
 * MessageListKt$MessageList$10.messageKey. No state is captured, so one instance can serve every
 * item.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

import kotlin.jvm.functions.Function2;

// 注释：MessageList message-list key 生成
public final class IntegerMessageHandler implements Function2 {

    // 方法：invoke
    @Override
    public final Object invoke(Object index, Object message) {
        return MessageListKt$MessageList$10.messageKey((Integer) index, (MessageInfo) message);
    }

    public IntegerMessageHandler() {
    }
}
