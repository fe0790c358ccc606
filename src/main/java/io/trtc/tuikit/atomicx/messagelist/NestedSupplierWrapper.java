/*
 * A no-argument function that passes a stored Function0 to one of six callback helpers, four for
 * the merged detail screen and two for the read receipt dialog.
 */
package io.trtc.tuikit.atomicx.messagelist;

public final class NestedSupplierWrapper implements kotlin.jvm.functions.Function0 {
    // Picks which call invoke() makes.
    public final int index;
    public final kotlin.jvm.functions.Function0 delegate;

    /**
     * The delegate is stored as given and only handed on; this class never invokes it.
     */
    public NestedSupplierWrapper(int index, kotlin.jvm.functions.Function0 function0) {
        this.index = index;
        this.delegate = function0;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 3 reach the merged detail helpers and 4 the first read receipt helper; any
        // other value, including negatives, reaches the second.
        switch (index) {
            case 0:
                return MergedMessageDetailActivityKt.invokeFirstCallback(this.delegate);
            case 1:
                return MergedMessageDetailActivityKt.invokeSecondCallback(this.delegate);
            case 2:
                return MergedMessageDetailActivityKt.invokeThirdCallback(this.delegate);
            case 3:
                return MergedMessageDetailActivityKt.invokeFourthCallback(this.delegate);
            case 4:
                return MessageReadReceiptDialogKt.invokeFirstCallback(this.delegate);
            default:
                return MessageReadReceiptDialogKt.invokeSecondCallback(this.delegate);
        }
    }
}
