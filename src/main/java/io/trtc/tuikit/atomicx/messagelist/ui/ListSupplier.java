/*
 * Builds the message list from a captured ArrayList and MutableState. Type 0 uses
 * MessageListKt.buildMessageList and any other value uses rebuildMessageList.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

// 注释：MessageList 聚合列表构建器
public final class ListSupplier implements Function0 {
    public final MutableState state;
    public final ArrayList list;
    public final int type;

    // 方法：invoke
    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // Both paths receive the same list reference, so changes made to that ArrayList
                // after construction are seen on the next invoke.
                return MessageListKt.buildMessageList(list, this.state);
            default:
                return MessageListKt.rebuildMessageList(list, this.state);
        }
    }

    // 构造方法
    public ListSupplier(ArrayList list, MutableState result, int id) {
        type = id;
        this.list = list;
        this.state = result;
    }
}
