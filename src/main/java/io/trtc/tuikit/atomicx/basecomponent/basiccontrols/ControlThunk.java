/*
 * Turns a stored kind, a checked flag and a one-argument callback into a no-argument Kotlin
 * function, so one class serves several click sites; invoke passes the callback and the flag to a
 * static helper chosen by kind.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.GroupTypeSelectionBottomSheetKt;
import io.trtc.tuikit.atomicx.userpicker.UserPickerKt;

/** Click handler shared by the switch, the group type sheet and the user picker. */
public final class ControlThunk implements Function0 {
    public final int kind;
    public final Function1 content;
    public final boolean checked;

    public ControlThunk(int kind, boolean checked, Function1 content) {
        this.kind = kind;
        this.content = content;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
    // Only 0 and 1 pick fixed targets; every other value, negatives included, falls through to the
    // user picker helper.
    switch (kind) {
        case 0: {
        return SwitchKt.notifyToggled(content, checked);
        }
    case 1: {
        return GroupTypeSelectionBottomSheetKt.selectGroupType(content, checked);
        }
    default: {
        return UserPickerKt.toggleSelection(content, checked);
        }
    }
    }
}
