/*
 * Restart lambda that re-runs reminderItemCard with the pet, the selected, selection-mode and
 * highlighted flags and both callbacks captured at construction. The integer Compose supplies is
 * unboxed and ignored. Instead, the captured changed mask with its lowest bit set goes through
 * updateChangedFlags.
 */
package app.pet;

import kotlinx.serialization.json.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ComposableWrapperM implements Function2 {
    public final JsonObject pet;
    public final boolean selected;
    public final boolean selectionMode;
    public final boolean highlighted;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;

    /**
     * The three booleans map in order to selected, selectionMode and highlighted, and i is the
     * changed mask reused on restart.
     */
    public ComposableWrapperM(JsonObject pet, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, int i) {
        this.pet = pet;
        this.selected = z;
        this.selectionMode = z2;
        this.highlighted = z3;
        this.onClick = function0;
        this.onLongClick = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ReminderUiKt.reminderItemCard(this.pet, this.selected, this.selectionMode, this.highlighted, this.onClick, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
