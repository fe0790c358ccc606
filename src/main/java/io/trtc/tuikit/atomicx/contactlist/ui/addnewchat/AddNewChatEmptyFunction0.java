/*
 * Stateless Function0 that returns the result of AddNewChatBottomSheetKt$AddNewChatBottomSheet$5.b
 * each time it is invoked.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import kotlin.jvm.functions.Function0;

public final class AddNewChatEmptyFunction0 implements Function0 {

    @Override
    public final Object invoke() {
        return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5.b();
    }
}
