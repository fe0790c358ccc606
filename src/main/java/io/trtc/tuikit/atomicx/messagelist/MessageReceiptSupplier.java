package io.trtc.tuikit.atomicx.messagelist;

/**
 * Both branches hand the same captured function to the read receipt dialog. Any index other than 0
 * takes the second branch.
 */
public final class MessageReceiptSupplier implements e8.a_2 {
    // Picks which call invoke() makes.
    public final int index;
    public final e8.c_2 source;

    public MessageReceiptSupplier(e8.c_2 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MessageReadReceiptDialogKt.invokeFirstHandler(this.source);
            default:
                return MessageReadReceiptDialogKt.invokeSecondHandler(this.source);
        }
    }
}
