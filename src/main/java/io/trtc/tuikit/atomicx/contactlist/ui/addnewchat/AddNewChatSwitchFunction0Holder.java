package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import Z.b0_2;

import e8.a_2;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;

public final class AddNewChatSwitchFunction0Holder implements a_2 {
    public final int kind;
    public final e8.c_2 onUnselect;
    public final Object child;

    /**
     * Each constructor fixes kind itself, so child always matches it: a b0_2 for kind 1 and an
     * AddNewChatViewModel for kind 0. Callers cannot supply a mismatched pair.
     */
    public AddNewChatSwitchFunction0Holder(e8.c_2 function1, b0_2 mutableState) {
        this.kind = 1;
        this.onUnselect = function1;
        this.child = mutableState;
    }

    public AddNewChatSwitchFunction0Holder(AddNewChatViewModel viewModel, e8.c_2 function1) {
        this.kind = 0;
        this.child = viewModel;
        this.onUnselect = function1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.c((AddNewChatViewModel) this.child, this.onUnselect);
            default:
                return GroupSettingsBottomSheetKt$GroupAvatarSection$1$1$1$1$1.b(this.onUnselect, (b0_2) this.child);
        }
    }
}
