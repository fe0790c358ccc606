package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import e8.a_2;

/**
 * Holds no state, so every call delegates to b with no captured values.
 */
public final class AddNewChatEmptyFunction0 implements a_2 {

    @Override
    public final Object invoke() {
        return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5.b();
    }
}
