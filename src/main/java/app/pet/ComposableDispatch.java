/*
 * Shared recomposition callback for two composables that take the same arguments, a key and two
 * zero-argument callbacks. The action code fixed at construction chooses which one is called again
 * with the stored values and the Composer passed in.
 */
package app.pet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableDispatch implements Function2 {
    public final int action;
    public final String key;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int flags;

    public ComposableDispatch(String key, Function0 onFirst, Function0 onSecond, int flags, int action) {
        this.action = action;
        this.key = key;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int action = this.action;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Code 0 draws InventoryComposablesKt.ClearableSearchField and every other code draws
        // ReminderUiKt.dialogButtons, each with the saved flags after their lowest bit is set.
        switch (action) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InventoryComposablesKt.ClearableSearchField(this.key, this.onFirst, this.onSecond, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReminderUiKt.dialogButtons(this.key, this.onFirst, this.onSecond, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
