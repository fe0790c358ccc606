/*
 * Captures two actions, a flag and an int, so a bottom-sheet composable can be passed as a
 * two-argument function called with a Composer and a boxed Integer. Both constructors take the
 * same four values, and only their parameter order decides the kind. That kind selects whether the
 * album settings sheet or the group settings sheet is rendered.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import androidx.compose.runtime.Composer;

import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.GroupSettingsBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable sheet content with two actions; {@code kind} selects which one runs. */
public final class SettingsSheetFunction implements Function2 {
    public final Function0 action;
    public final Function0 dismissAction;
    public final boolean expanded;
    public final int kind;
    public final int size;

    /**
     * Putting the flag first selects kind 0, the album settings sheet.
     */
    public SettingsSheetFunction(boolean z, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.expanded = z;
        this.action = function0;
        this.dismissAction = function02;
        this.size = i;
    }

    /**
     * Putting the actions first selects kind 1; any kind other than 0 reaches the group settings
     * sheet.
     */
    public SettingsSheetFunction(Function0 function0, Function0 function02, boolean z, int i) {
        this.kind = 1;
        this.action = function0;
        this.dismissAction = function02;
        this.expanded = z;
        this.size = i;
    }

    @Override // e8.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                return AlbumPickerActivityKt.AlbumSettingsSheet(this.action, this.dismissAction, this.expanded, this.size, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return GroupSettingsBottomSheetKt.GroupSettingsBottomSheet(this.action, this.dismissAction, this.expanded, this.size, composer2, ((Integer) obj2).intValue());
        }
    }
}
