/*
 * A no-argument function that passes a stored Function1 to one of two read receipt handlers chosen
 * by index.
 */
package io.trtc.tuikit.atomicx.messagelist;

public final class MessageReceiptSupplier implements kotlin.jvm.functions.Function0 {
    // Picks which call invoke() makes.
    public final int index;
    public final kotlin.jvm.functions.Function1 source;

    public MessageReceiptSupplier(kotlin.jvm.functions.Function1 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the first handler; every other index, such as 1 or 5, selects the second.
        switch (this.index) {
            case 0:
                return MessageReadReceiptDialogKt.invokeFirstHandler(this.source);
            default:
                return MessageReadReceiptDialogKt.invokeSecondHandler(this.source);
        }
    }
}
