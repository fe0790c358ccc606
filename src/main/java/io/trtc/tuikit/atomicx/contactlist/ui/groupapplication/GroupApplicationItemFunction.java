package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication;

import Z.G_2;
import Z.b0_2;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo;

public final class GroupApplicationItemFunction implements e8.c_2 {
    public final int $id;
    /**
     * For $id 0 delegate must be a b0_2 and item a GroupApplicationInfo. For any other id they
     * must be a GroupApplicationViewModel and a G_2.
     */
    public final Object delegate;

    public GroupApplicationItemFunction(int id, Object delegate) {
        this.$id = id;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object item) {
        // $id selects which lambda body this instance stands for
        switch(this.$id) {
            case 0: {
                return GroupApplicationDialogKt$GroupApplicationDialog$1.invoke$lambda$3(((b0_2)this.delegate), ((GroupApplicationInfo)item));
            }
            default: {
                return GroupApplicationKt.GroupApplicationContent$lambda$10(((GroupApplicationViewModel)this.delegate), ((G_2)item));
            }
        }
    }
}
