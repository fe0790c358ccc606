/*
 * A no-argument function that runs one of two MessageReadReceiptViewModel actions on a stored
 * model.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageReadReceiptViewModel;

public final class MessageReadReceiptSupplier implements kotlin.jvm.functions.Function0 {
    // Picks which call invoke() makes.
    public final int index;
    public final MessageReadReceiptViewModel model;

    public MessageReadReceiptSupplier(MessageReadReceiptViewModel model, int index) {
        this.index = index;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Index 0 runs the first action, and any other value runs the second, so 1 and 9 behave
        // alike.
        switch (this.index) {
            case 0:
                return MessageReadReceiptDialogKt$MessageReadReceiptScreen$4.runFirstViewModelAction(this.model);
            default:
                return MessageReadReceiptDialogKt$MessageReadReceiptScreen$4.runSecondViewModelAction(this.model);
        }
    }
}
