/*
 * A no-argument function returning a built value chosen by index: message content for 0, user info
 * for 1, or a default value for any other index.
 */
package io.trtc.tuikit.atomicx.messagelist;

public final class MessageItemSupplier implements kotlin.jvm.functions.Function0 {
    // Picks which call invoke() makes.
    public final int index;

    /**
     * Only the index is stored, so every invoke() with the same index calls the same builder
     * again.
     */
    public MessageItemSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MergedMessageDetailActivityKt$MessageItem$1$3$1$1$messageContent$1.build();
            case 1:
                return MergedMessageDetailActivityKt$MessageItem$1$3$1$1$userInfo$1.build();
            default:
                return MergedMessageDetailActivityKt.createDefaultValue();
        }
    }
}
