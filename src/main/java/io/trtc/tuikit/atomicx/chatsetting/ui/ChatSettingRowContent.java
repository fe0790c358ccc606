/*
 * Stores the arguments of a settings row so the row can be redrawn later. invoke casts its two
 * arguments to a Compose Composer and an Integer flag value, then passes them with the stored
 * fields to one of two restart functions.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition entry for a settings row; kind selects the row composable.
public final class ChatSettingRowContent implements Function2 {
    /**
     * A value of 0 selects restartSettingRow. Any other value selects restartSettingItem, which
     * receives exactly the same fields.
     */
    public final int kind;
    public final String title;
    public final String value;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ChatSettingRowContent(String title, String value, boolean enabled, Function0 onClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.value = value;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The Integer cast unboxes obj2. A null or non-Integer second argument therefore
                // throws here, before any row code runs.
                int flags = (Integer) obj2;
                return ChatSettingComponentsKt.restartSettingRow(this.title, this.value, this.enabled, this.onClick, this.changed, this.defaults, composer, flags);
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                return ChatSettingComponentsKt.restartSettingItem(this.title, this.value, this.enabled, this.onClick, this.changed, this.defaults, composer2, flags2);
        }
    }
}
