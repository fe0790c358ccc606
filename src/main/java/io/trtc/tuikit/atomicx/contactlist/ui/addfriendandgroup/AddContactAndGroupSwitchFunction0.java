package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class AddContactAndGroupSwitchFunction0 implements Function0 {
    public final int kind;
    public final Object onSearch;

    public AddContactAndGroupSwitchFunction0(int i, Object obj) {
        this.kind = i;
        this.onSearch = obj;
    }

    @Override
    public final Object invoke() {
        // onSearch is cast to MutableState for kind 0 and to Function0 for every other kind. The cast happens
        // only when invoke runs.
        switch (this.kind) {
            case 0:
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3.g((MutableState) this.onSearch);
            default:
                return AddContactAndGroupBottomSheetKt.d((Function0) this.onSearch);
        }
    }
}
