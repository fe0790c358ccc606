/*
 * A Function0 that runs one of four AddNewChatBottomSheet targets on a stored AddNewChatViewModel,
 * chosen by kind, and returns that target's result.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import kotlin.jvm.functions.Function0;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;

public final class AddNewChatSwitchFunction0Model implements Function0 {
    public final int kind;
    public final AddNewChatViewModel onRefresh;

    public AddNewChatSwitchFunction0Model(AddNewChatViewModel addNewChatViewModel, int i) {
        this.kind = i;
        this.onRefresh = addNewChatViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 map to i, f and h. Kind 3 and every other value, negatives included,
        // map to g.
        switch (kind) {
            case 0:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.i(this.onRefresh);
            case 1:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.f(this.onRefresh);
            case 2:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.h(this.onRefresh);
            default:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.g(this.onRefresh);
        }
    }
}
