package app.pet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableWrapper implements Function2 {
    public final int action;
    public final JsonObject message;
    public final boolean enabled;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final int flags;

    public ComposableWrapper(JsonObject message, boolean enabled, Function0 onPrimary, Function0 onSecondary, int flags, int action) {
        this.action = action;
        this.message = message;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags passed on are the saved flags with their lowest bit set, run through
                // updateChangedFlags; the second argument must be an Integer, but its value is not
                // used.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AccountScreens.RecordRow(message, enabled, onPrimary, onSecondary, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReminderUiKt.todoCard(message, enabled, onPrimary, onSecondary, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
