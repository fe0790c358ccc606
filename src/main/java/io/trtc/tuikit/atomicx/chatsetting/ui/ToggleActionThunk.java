/*
 * Binds a checked value and a change callback into a no-argument action. Kind 0 forwards both to
 * ChatSettingComponentsKt.toggleChecked, and any other value forwards them to
 * FriendPickerKt.toggleFriendChecked.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Action that reports a checked state to a callback; kind selects the screen it belongs to.
public final class ToggleActionThunk implements Function0 {
    public final int kind;
    public final Function1 onCheckedChange;
    /**
     * Captured when the action is built. Every later call passes this stored value, not any value
     * that has changed since.
     */
    public final boolean checked;

    public ToggleActionThunk(int kind, boolean checked, Function1 onCheckedChange) {
        this.kind = kind;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatSettingComponentsKt.toggleChecked(this.onCheckedChange, this.checked);
            default:
                return FriendPickerKt.toggleFriendChecked(this.onCheckedChange, this.checked);
        }
    }
}
