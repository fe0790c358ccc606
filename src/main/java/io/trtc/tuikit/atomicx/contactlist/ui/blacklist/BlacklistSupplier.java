/*
 * Wraps two blacklist no-argument callbacks in one Function0 class; invoke() passes the stored
 * delegate to the static method chosen by $id and returns its result.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.blacklist;

public final class BlacklistSupplier implements kotlin.jvm.functions.Function0 {
    public final int $id;
    public final kotlin.jvm.functions.Function0 delegate;

    public BlacklistSupplier(int id, kotlin.jvm.functions.Function0 delegate) {
        this.$id = id;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // $id selects which lambda body this instance stands for
        switch (this.$id) {
            case 0:
                return BlacklistDialogKt$BlacklistDialog$1.invoke$lambda$0(this.delegate);
            // Every id except 0 reaches this branch, negative ones included.
            default:
                return BlacklistKt.onBackClickAction$lambda$0(this.delegate);
        }
    }
}
