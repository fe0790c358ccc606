/*
 * Stateless Function0 that returns the result of
 * AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4.c on each call.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import kotlin.jvm.functions.Function0;

public final class AddContactAndGroupEmptyFunction0 implements Function0 {

    @Override
    public final Object invoke() {
        return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4.c();
    }
}
