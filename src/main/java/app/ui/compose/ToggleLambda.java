/*
 * Replays a composable call that takes a label, a boolean and a Function0, using stored flags, and
 * chooses between two callees by kind.
 */
package app.ui.compose;

import app.pet.ReminderUiKt;

import com.bumptech.glide.e_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Restart lambda that re-invokes a composable taking a label, a flag and a callback, selected by {@code kind}. */
public final class ToggleLambda implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final Function0 content;
    public final int changed;
    public final int flags;
    /**
     * Parameter order differs from field order: the first int becomes changed, the second becomes
     * flags, then come kind, content, label and enabled.
     */
    public ToggleLambda(int $$changed, int $$dirty, int kind, Function0 content, String label, boolean enabled) { this.kind = kind; this.label = label; this.enabled = enabled; this.content = content; this.changed = $$changed; this.flags = $$dirty;}

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg0;
                ((Number) arg1).intValue();
                // Only changed gets bit 0 set and goes through the Compose runtime's
                // updateChangedFlags; flags reaches the callee as stored. Kind 0 calls e_2.F, and
                // any other value calls choiceChip.
                int $$changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                e_2.F(label,enabled, content, composer, $$changed, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ReminderUiKt.choiceChip(label, enabled, content, composer2, $$changed2, flags);
                return Unit.INSTANCE;
        }
    }
}
