/*
 * Recomposition callback that redraws CommonComposables.infoLabel with a stored key and timestamp,
 * taking the Composer from its first argument and ignoring the value of the second.
 */
package app.pet;

import kotlin.jvm.functions.Function2;
import app.composeui.CommonComposables;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableBinding3 implements Function2 {
    public final String key;
    public final long timestamp;
    public final int flags;

    public ComposableBinding3(String key, long timestamp, int flags) {
        this.key = key;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of the saved flags is set before updateChangedFlags recomputes the mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CommonComposables.infoLabel(this.key, this.timestamp, composer, changed);
        return Unit.INSTANCE;
    }
}
