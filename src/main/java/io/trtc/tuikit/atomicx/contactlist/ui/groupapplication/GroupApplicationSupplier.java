package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication;

import Z.b0_2;

public final class GroupApplicationSupplier implements e8.a_2 {
    public final int $id;
    /**
     * delegate is an e8.a_2 for ids 0 to 7 and a b0_2 otherwise. A mismatched pair throws
     * ClassCastException inside invoke().
     */
    public final Object delegate;

    public GroupApplicationSupplier(int id, Object delegate) {
        this.$id = id;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // $id selects which lambda body this instance stands for
        switch (this.$id) {
            case 0:
                return GroupApplicationDialogKt$GroupApplicationDialog$1.invoke$lambda$0(((e8.a_2)this.delegate));
            case 1:
                return GroupApplicationDetailKt.GroupApplicationDetail$lambda$8$3(((e8.a_2)this.delegate));
            case 2:
                return GroupApplicationDetailKt.GroupApplicationDetail$lambda$8$1(((e8.a_2)this.delegate));
            case 3:
                return GroupApplicationDetailKt.GroupApplicationDetail$lambda$8(((e8.a_2)this.delegate));
            // The id numbering differs from FriendApplicationSupplier: here 5 is the agree button
            // and 6 and 7 are content. Ids cannot be copied across.
            case 4:
                return GroupApplicationKt.GroupApplicationRefuseButton$lambda$12(((e8.a_2)this.delegate));
            case 5:
                return GroupApplicationKt.GroupApplicationAgreeButton$lambda$15(((e8.a_2)this.delegate));
            case 6:
                return GroupApplicationKt.GroupApplicationContent$lambda$11(((e8.a_2)this.delegate));
            case 7:
                return GroupApplicationKt.GroupApplicationContent$lambda$10$7(((e8.a_2)this.delegate));
            // Ids above 7 and negative ids land here.
            default:
                return GroupApplicationDialogKt$GroupApplicationDialog$1$3.invoke$lambda$3$19(((b0_2)this.delegate));
        }
    }
}
