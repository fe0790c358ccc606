package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddContactAndGroupFunction0 implements e8.a_2 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public AddContactAndGroupFunction0(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        // receiver and argument change type with kind. Kinds 0 to 2 need an
        // AddContactAndGroupViewModel with an e8.a_2, and any other kind needs an e8.c_2 with a
        // ContactInfo. A wrong pairing fails at invoke, not at construction.
        switch (kind) {
            case 0:
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4.b((AddContactAndGroupViewModel) this.receiver, (e8.a_2) this.argument);
            case 1:
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3.e((AddContactAndGroupViewModel) this.receiver, (e8.a_2) this.argument);
            case 2:
                return AddContactAndGroupBottomSheetKt.h((AddContactAndGroupViewModel) this.receiver, (e8.a_2) this.argument);
            default:
                return AddContactAndGroupBottomSheetKt.e((e8.c_2) this.receiver, (ContactInfo) this.argument);
        }
    }
}
