/*
 * Captures a flag, a one-argument callback and an int, so a Compose dialog can be passed as a
 * two-argument function that Compose calls with the Composer and an int. Kind 0 renders the album
 * picker dialog and any other kind renders the group management dialog, both with the same
 * captured values.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import androidx.compose.runtime.Composer;

import io.trtc.tuikit.atomicx.chatsetting.ui.GroupManagementDialogKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable content taking a flag and a callback; {@code kind} selects which one runs. */
public final class FlagCallbackFunction implements Function2 {
    public final Function1 callback;
    public final boolean flag;
    public final int kind;
    public final int type;

    /**
     * The last parameter is the kind and the third is stored as type, so callers must keep that
     * order.
     */
    public FlagCallbackFunction(boolean z, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.callback = function1;
        this.type = i;
    }

    @Override // e8.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer; it is unboxed and passed on unchanged.
        int intValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                return AlbumPickerActivityKt.AlbumPickerDialog(this.flag, this.callback, this.type, composer, intValue);
            default:
                return GroupManagementDialogKt.GroupManagementDialog(this.flag, this.callback, this.type, composer, intValue);
        }
    }
}
