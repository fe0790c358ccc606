package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import M.j0_2;

import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddContactAndGroupFunction1 implements e8.c_2 {
    public final int index;
    public final P7.e_2 onDismissRequest;

    public AddContactAndGroupFunction1(P7.e_2 stateCell, int i) {
        this.index = i;
        this.onDismissRequest = stateCell;
    }

    @Override
    public final Object invoke(Object obj) {
        // onDismissRequest is cast to e8.a_2 for indexes 0 and 1 and to e8.c_2 otherwise. Index 0
        // unboxes a Boolean, so a null argument throws NullPointerException.
        switch (index) {
            case 0:
                boolean expanded = ((Boolean) obj).booleanValue();
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3.d((e8.a_2) this.onDismissRequest, expanded);
            case 1:
                j0_2 result = (j0_2) obj;
                return AddContactAndGroupBottomSheetKt.l((e8.a_2) this.onDismissRequest, result);
            default:
                ContactInfo contact = (ContactInfo) obj;
                return AddContactAndGroupBottomSheetKt.k((e8.c_2) this.onDismissRequest, contact);
        }
    }
}
