/*
 * Adapts one Function0 into another by routing it, per kind, through a target in
 * AddNewChatBottomSheet, GroupSettingsBottomSheet or GroupTypeSelectionBottomSheet. The stored
 * callback is the only argument each target receives, and invoke returns the target's result
 * unchanged.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import kotlin.jvm.functions.Function0;

/**
 * Routes one stored Function0 to one of twelve targets chosen by kind. Kinds 0 to 10 are explicit, and
 * every other value, negatives included, goes to GroupTypeSelectionBottomSheetKt.c.
 */
public final class AddNewChatSwitchFunction0 implements Function0 {
    public final int kind;
    public final Function0 callback;

    @Override
    public final Object invoke() {
        // For example, kind 3 calls AddNewChatBottomSheetKt.d, while kind 11 and kind -1 both fall
        // to the default. A new target therefore needs an explicit case, not just a new number.
        switch (this.kind) {
            case 0:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5.c(this.callback);
            case 1:
                return GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$1.c(this.callback);
            case 2:
                return GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$4.b(this.callback);
            case 3:
                return AddNewChatBottomSheetKt.d(this.callback);
            case 4:
                return AddNewChatBottomSheetKt.c(this.callback);
            case 5:
                return AddNewChatBottomSheetKt.j(this.callback);
            case 6:
                return GroupSettingsBottomSheetKt.l(this.callback);
            case 7:
                return GroupSettingsBottomSheetKt.f(this.callback);
            case 8:
                return GroupSettingsBottomSheetKt.e(this.callback);
            case 9:
                return GroupTypeSelectionBottomSheetKt.i(this.callback);
            case 10:
                return GroupTypeSelectionBottomSheetKt.e(this.callback);
            default:
                return GroupTypeSelectionBottomSheetKt.c(this.callback);
        }
    }

    /**
     * The constructor sits after invoke. kind is its first argument, unlike several sibling
     * wrappers that take it last.
     */
    public AddNewChatSwitchFunction0(int i, Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }
}
