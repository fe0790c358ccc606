package io.trtc.tuikit.atomicx.contactlist.ui.friendapplication;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class FriendApplicationSupplier implements Function0 {
    public final int $id;
    /**
     * delegate is typed Object because ids 0 to 7 cast it to Function0 while every other id casts it
     * to MutableState. The id and the delegate type must agree, or invoke() throws ClassCastException.
     */
    public final Object delegate;

    public FriendApplicationSupplier(int id, Object delegate) {
        this.$id = id;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // $id selects which lambda body this instance stands for
        switch (this.$id) {
            case 0:
                return FriendApplicationDialogKt$FriendApplicationDialog$1.invoke$lambda$0(((Function0)this.delegate));
            case 1:
                return FriendApplicationDetailKt.FriendApplicationDetail$lambda$8$0(((Function0)this.delegate));
            case 2:
                return FriendApplicationDetailKt.FriendApplicationDetail$lambda$8$7(((Function0)this.delegate));
            case 3:
                return FriendApplicationDetailKt.FriendApplicationDetail$lambda$8$5(((Function0)this.delegate));
            case 4:
                return FriendApplicationKt.FriendApplicationRefuseButton$lambda$12(((Function0)this.delegate));
            case 5:
                return FriendApplicationKt.FriendApplicationContent$lambda$11(((Function0)this.delegate));
            case 6:
                return FriendApplicationKt.FriendApplicationContent$lambda$10$7(((Function0)this.delegate));
            case 7:
                return FriendApplicationKt.FriendApplicationAgreeButton$lambda$15(((Function0)this.delegate));
            // Any id above 7, and any negative id, reaches this branch and needs a MutableState delegate.
            default:
                return FriendApplicationDialogKt$FriendApplicationDialog$1$3.invoke$lambda$3$19(((MutableState)this.delegate));
        }
    }
}
