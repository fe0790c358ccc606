package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class AddContactAndGroupStringFunction1 implements Function1 {
    public final int kind;
    public final MutableState onCancel;

    public AddContactAndGroupStringFunction1(MutableState mutableState, int i) {
        this.kind = i;
        this.onCancel = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds pass the same MutableState and a String. Kind 0 goes to AddFriendFormKt, and any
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
