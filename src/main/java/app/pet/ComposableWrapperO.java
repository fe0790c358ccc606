/*
 * Restart lambda for selectCheckbox that replays the captured checked flag. It ignores the integer
 * Compose passes in and sends the captured changed mask, with its lowest bit set, through
 * updateChangedFlags.
 */
package app.pet;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ComposableWrapperO implements Function2 {
    public final boolean checked;
    public final int changed;

    public ComposableWrapperO(boolean z, int i) {
        this.checked = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ReminderUiKt.selectCheckbox(this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
