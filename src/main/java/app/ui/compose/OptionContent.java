/*
 * Re-invokes one composable with a modifier, two flags and an index captured at construction, as
 * the (Composer, Int) lambda Compose calls to recompose it.
 */
package app.ui.compose;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class OptionContent implements Function2 {

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final int index;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    public OptionContent(boolean firstFlag, boolean secondFlag, int index, Modifier modifier, int changed, int defaults) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.index = index;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is ignored. The stored mask gets bit 0 set and is normalised, while
        // defaults is forwarded exactly as captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        com.bumptech.glide.d_2.F(this.modifier, this.firstFlag, this.secondFlag, this.index, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
