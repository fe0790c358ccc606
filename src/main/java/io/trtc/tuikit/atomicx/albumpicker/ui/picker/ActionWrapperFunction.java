/*
 * Wraps one stored Kotlin action as a no-argument function. Its invoke hands the action to
 * bindAction or unbindAction in AlbumPickerActivityKt, depending on the kind fixed at
 * construction.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import kotlin.jvm.functions.Function0;

/** Wrappers around a single action; {@code kind} selects which one runs. */
public final class ActionWrapperFunction implements Function0 {
    public final Function0 action;
    public final int kind;

    public ActionWrapperFunction(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // e8.Function0
    public final Object invoke() {
        // Only 0 selects bindAction; any other kind selects unbindAction.
        switch (this.kind) {
            case 0:
                return AlbumPickerActivityKt.bindAction(this.action);
            default:
                return AlbumPickerActivityKt.unbindAction(this.action);
        }
    }
}
