/*
 * Forwards a reaction string or an Emoji to one of three MessageList reaction handlers. Each
 * handler receives the captured MessageListViewModel and State first. The type field picks the
 * handler and therefore the argument type the caller must supply.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.State;

import io.trtc.tuikit.atomicx.emojipicker.model.Emoji;
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;

import kotlin.jvm.functions.Function1;

// 注释：MessageList 表情与回应回调接线
public final class EmojiPickerHandler implements Function1 {
    public final MessageListViewModel viewModel;
    public final State state;
    public final int type;

    // 方法：invoke
    @Override
    public final Object invoke(Object arg) {
        // Type 0 takes a String for onReactionDetailRemove; type 1 takes an Emoji for
        // onEmojiReactionSelected; any other type also takes an Emoji but calls toggleReaction.
        switch (type) {
            case 0: {
                String reaction = (String) arg;
                return MessageListKt$MessageList$10.onReactionDetailRemove(this.viewModel, this.state, reaction);
            }
            case 1: {
                Emoji emoji = (Emoji) arg;
                return MessageListKt$MessageList$10.onEmojiReactionSelected(this.viewModel, this.state, emoji);
            }
            default: {
                Emoji emoji = (Emoji)arg;
                return MessageListKt$MessageList$10$1$12.toggleReaction(this.viewModel, this.state, emoji);
            }
        }
    }

    // 构造方法
    public EmojiPickerHandler(MessageListViewModel viewModel, State aiChatEnabled, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.state = aiChatEnabled;
    }
}
