package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import Z.b0_2;

public final class AddContactAndGroupSwitchFunction0 implements e8.a_2 {
    public final int kind;
    public final Object onSearch;

    public AddContactAndGroupSwitchFunction0(int i, Object obj) {
        this.kind = i;
        this.onSearch = obj;
    }

    @Override
    public final Object invoke() {
        // onSearch is cast to b0_2 for kind 0 and to e8.a_2 for every other kind. The cast happens
        // only when invoke runs.
        switch (this.kind) {
            case 0:
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3.g((b0_2) this.onSearch);
            default:
                return AddContactAndGroupBottomSheetKt.d((e8.a_2) this.onSearch);
        }
    }
}
