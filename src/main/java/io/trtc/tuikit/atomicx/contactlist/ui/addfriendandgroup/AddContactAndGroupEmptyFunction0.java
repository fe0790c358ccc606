package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

/**
 * Holds no state, so every instance behaves the same and delegates to c with no arguments.
 */
public final class AddContactAndGroupEmptyFunction0 implements e8.a_2 {

    @Override
    public final Object invoke() {
        return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4.c();
    }
}
