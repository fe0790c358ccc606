/*
 * Recomposition callback that stores the eight arguments of AccountScreens.RecordEditorScreen and,
 * when Compose calls it with a Composer, invokes that screen again with those exact values, so
 * both callbacks and the TimedEntry options reach the screen unchanged.
 */
package app.pet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCallAction implements Function2 {
    public final JsonObject message;
    public final String label;
    public final boolean enabled;
    public final TimedEntry options;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final String sessionKey;
    public final int flags;

    public ComposableCallAction(String sessionKey, JsonObject message, String label, boolean enabled, TimedEntry options, Function0 onPrimary, Function0 onSecondary, int flags) {
        this.sessionKey = sessionKey;
        this.message = message;
        this.label = label;
        this.enabled = enabled;
        this.options = options;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.flags = flags;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the saved flags are transformed: their lowest bit is set and updateChangedFlags
        // adjusts them; the Integer second argument is read and discarded.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AccountScreens.RecordEditorScreen(sessionKey, message, label, enabled, options, onPrimary, onSecondary, composer, changed);
        return Unit.INSTANCE;
    }
}
