package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import Z.b0_2;

public final class AddContactAndGroupStringFunction1 implements e8.c_2 {
    public final int kind;
    public final b0_2 onCancel;

    public AddContactAndGroupStringFunction1(b0_2 mutableState, int i) {
        this.kind = i;
        this.onCancel = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds pass the same b0_2 and a String. Kind 0 goes to AddFriendFormKt, and any
        // other kind goes to GroupJoinFormKt.
        switch (kind) {
            case 0:
                String query = (String) obj;
                return AddFriendFormKt$AddFriendForm$2$2.b(this.onCancel, query);
            default:
                return GroupJoinFormKt$GroupJoinForm$1$2.b(this.onCancel, (String) obj);
        }
    }
}
