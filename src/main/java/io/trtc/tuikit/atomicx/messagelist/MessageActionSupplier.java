/*
 * A no-argument function holding two untyped values whose meaning depends on index. It either
 * handles a message against a merged detail view model, builds a merged detail view model factory,
 * or passes a group member to a handler.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MergedMessageDetailViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore;

public final class MessageActionSupplier implements kotlin.jvm.functions.Function0 {
    // Picks which call invoke() makes.
    public final int index;
    /**
     * primary is a MessageInfo for indexes 0 and 1 and a Function1 otherwise. secondary is a
     * MergedMessageDetailViewModel for 0, a MessageListStore for 1 and a GroupMember otherwise.
     */
    public final Object primary;
    public final Object secondary;

    public MessageActionSupplier(int index, Object primary, Object secondary) {
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have their own branches; any other index, such as 2 or -1, goes to the
        // member handler.
        switch (this.index) {
            case 0:
                return MergedMessageDetailActivityKt$MessageContent$1.handleMessage((MessageInfo) this.primary, (MergedMessageDetailViewModel) this.secondary);
            case 1:
                {
                    MessageInfo messageInfo = (MessageInfo) this.primary;
                    return MergedMessageDetailActivity.mergedMessageDetailViewModelFactory((MessageListStore) this.secondary, messageInfo);
                }
            default:
                return MessageReadReceiptDialogKt.invokeMemberHandler((kotlin.jvm.functions.Function1) this.primary, (GroupMember) this.secondary);
        }
    }

    /**
     * A shortcut constructor that fixes index at 1, pairing a store with a message for the factory
     * branch.
     */
    public MessageActionSupplier(MessageListStore secondary, MessageInfo primary) {
        this.index = 1;
        this.secondary = secondary;
        this.primary = primary;
    }
}
