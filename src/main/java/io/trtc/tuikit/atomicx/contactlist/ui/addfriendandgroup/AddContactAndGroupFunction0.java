package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddContactAndGroupFunction0 implements Function0 {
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
        // AddContactAndGroupViewModel with an Function0, and any other kind needs an Function1 with a
        // ContactInfo. A wrong pairing fails at invoke, not at construction.
        switch (kind) {
            case 0:
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4.b((AddContactAndGroupViewModel) this.receiver, (Function0) this.argument);
            case 1:
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3.e((AddContactAndGroupViewModel) this.receiver, (Function0) this.argument);
            case 2:
                return AddContactAndGroupBottomSheetKt.h((AddContactAndGroupViewModel) this.receiver, (Function0) this.argument);
            default:
                return AddContactAndGroupBottomSheetKt.e((Function1) this.receiver, (ContactInfo) this.argument);
        }
    }
}
