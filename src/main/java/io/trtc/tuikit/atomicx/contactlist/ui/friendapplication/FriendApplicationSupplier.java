package io.trtc.tuikit.atomicx.contactlist.ui.friendapplication;

import Z.b0_2;

public final class FriendApplicationSupplier implements e8.a_2 {
    public final int $id;
    /**
     * delegate is typed Object because ids 0 to 7 cast it to e8.a_2 while every other id casts it
     * to b0_2. The id and the delegate type must agree, or invoke() throws ClassCastException.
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
                return FriendApplicationDialogKt$FriendApplicationDialog$1.invoke$lambda$0(((e8.a_2)this.delegate));
            case 1:
                return FriendApplicationDetailKt.FriendApplicationDetail$lambda$8$0(((e8.a_2)this.delegate));
            case 2:
                return FriendApplicationDetailKt.FriendApplicationDetail$lambda$8$7(((e8.a_2)this.delegate));
            case 3:
                return FriendApplicationDetailKt.FriendApplicationDetail$lambda$8$5(((e8.a_2)this.delegate));
            case 4:
                return FriendApplicationKt.FriendApplicationRefuseButton$lambda$12(((e8.a_2)this.delegate));
            case 5:
                return FriendApplicationKt.FriendApplicationContent$lambda$11(((e8.a_2)this.delegate));
            case 6:
                return FriendApplicationKt.FriendApplicationContent$lambda$10$7(((e8.a_2)this.delegate));
            case 7:
                return FriendApplicationKt.FriendApplicationAgreeButton$lambda$15(((e8.a_2)this.delegate));
            // Any id above 7, and any negative id, reaches this branch and needs a b0_2 delegate.
            default:
                return FriendApplicationDialogKt$FriendApplicationDialog$1$3.invoke$lambda$3$19(((b0_2)this.delegate));
        }
    }
}
