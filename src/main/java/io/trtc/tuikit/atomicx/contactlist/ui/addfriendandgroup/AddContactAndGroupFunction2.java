package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import Z.l;

import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.AddNewChatBottomSheetKt;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddContactAndGroupFunction2 implements e8.e_2 {
    public final int kind;
    public final ContactInfo onDismissRequest;
    public final e8.a_2 onCancel;
    public final int onSearch;

    /**
     * The parameter order differs from the field order: i is stored in onSearch, and i2 selects
     * kind.
     */
    public AddContactAndGroupFunction2(ContactInfo contactInfo, e8.a_2 function0, int i, int i2) {
        this.kind = i2;
        this.onDismissRequest = contactInfo;
        this.onCancel = function0;
        this.onSearch = i;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Both targets receive the same ContactInfo, e8.a_2 and int. Kind 0 calls ContactDetailKt,
        // and every other kind calls AddNewChatBottomSheetKt.
        switch (kind) {
            case 0:
                l composer3 = (l) composer;
                int $composer = ((Integer) i).intValue();
                return ContactDetailKt.a(this.onDismissRequest, this.onCancel, this.onSearch, composer3, $composer);
            default:
                return AddNewChatBottomSheetKt.e(this.onDismissRequest, this.onCancel, this.onSearch, (l) composer, ((Integer) i).intValue());
        }
    }
}
