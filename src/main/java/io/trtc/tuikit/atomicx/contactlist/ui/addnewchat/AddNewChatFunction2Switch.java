/*
 * Fixes a boolean, a Modifier, a second boolean, a Function1 and two ints into a Function2 over
 * Composer and Integer. On invoke the six stored values go first and the Composer and unboxed
 * Integer last. The target is GroupTypeSelectionBottomSheetKt.h for kind 0 and UserPickerKt.m
 * otherwise.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.trtc.tuikit.atomicx.userpicker.UserPickerKt;


public final class AddNewChatFunction2Switch implements Function2 {
    public final int kind;
    public final boolean selected;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 onChange;
    public final int changed;
    public final int defaults;

    /**
     * The last int, i2, becomes kind. i and i1 are stored as changed and defaults and passed
     * through untouched.
     */
    public AddNewChatFunction2Switch(boolean z, Modifier modifier, boolean z2, Function1 function1, int i, int i1, int i2) {
        this.kind = i2;
        this.selected = z;
        this.modifier = modifier;
        this.enabled = z2;
        this.onChange = function1;
        this.changed = i;
        this.defaults = i1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                // A null Integer argument throws NullPointerException here, before the target is
                // called.
                int changed2 = ((Integer) changed).intValue();
                return GroupTypeSelectionBottomSheetKt.h(this.selected, this.modifier, this.enabled, this.onChange, this.changed, this.defaults, composer2, changed2);
            // Every kind except 0 uses the UserPicker target, so a new target needs its own case
            // above this one.
            default:
                Composer composer3 = (Composer) composer;
                int changed3 = ((Integer) changed).intValue();
                return UserPickerKt.m(this.selected, this.modifier, this.enabled, this.onChange, this.changed, this.defaults, composer3, changed3);
        }
    }
}
