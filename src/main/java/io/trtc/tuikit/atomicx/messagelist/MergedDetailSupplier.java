/*
 * A no-argument function whose index picks between finishing a MergedMessageDetailActivity and
 * building a message list view model factory from a MessageListStore.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicxcore.api.message.MessageListStore;

public final class MergedDetailSupplier implements kotlin.jvm.functions.Function0 {
    // Picks which call invoke() makes.
    public final int index;
    /**
     * The type of target must match index: a MergedMessageDetailActivity for 0 and a
     * MessageListStore for anything else, or invoke() throws ClassCastException.
     */
    public final Object target;

    public MergedDetailSupplier(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return MergedMessageDetailActivity$onCreate$1$2.finishActivity((MergedMessageDetailActivity) this.target);
            default:
                return MergedMessageDetailActivity.messageListViewModelFactory((MessageListStore) this.target);
        }
    }
}
