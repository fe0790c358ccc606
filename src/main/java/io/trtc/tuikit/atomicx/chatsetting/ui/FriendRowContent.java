/*
 * Stores the arguments of a picker top bar: a title, a selected count, cancel and confirm
 * callbacks and an enabled flag. invoke redraws the bar when called with a Composer and an Integer
 * flag value. The two constructors take the same values in a different order, and the constructor
 * used is the only thing that sets kind: the first sets 0 for the friend picker bar, the second
 * sets 1 for the group member picker bar.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition entry for a picker top bar; kind selects the friend or member picker.
public final class FriendRowContent implements Function2 {
    public final int kind;
    public final String title;
    public final int count;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final boolean enabled;
    public final int changed;

    public FriendRowContent(String title, int count, Function0 onCancel, Function0 onConfirm, boolean enabled, int changed) {
        this.kind = 0;
        this.title = title;
        this.count = count;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind can only be 0 or 1, because each constructor hard-codes it.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                return FriendPickerKt.restartPickerTopBar(this.title, this.count, this.onCancel, this.onConfirm, this.enabled, this.changed, composer, flags);
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                return GroupMemberListKt.restartPickerTopBar(this.title, this.count, this.onCancel, this.onConfirm, this.enabled, this.changed, composer2, flags2);
        }
    }

    /**
     * Takes the same fields as the first constructor, but enabled comes second. Calling the wrong
     * constructor sends the redraw to the other picker's top bar.
     */
    public FriendRowContent(String title, boolean enabled, int count, Function0 onCancel, Function0 onConfirm, int changed) {
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.count = count;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }
}
