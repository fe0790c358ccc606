/*
 * Recomposition callback that holds the arguments of one CommonComposables.TextFieldWithCounter
 * call and, when Compose invokes it with a Composer, repeats that call with the stored values.
 */
package app.pet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.composeui.CommonComposables;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableBinding2 implements Function2 {
    public final String sessionKey;
    public final Function1 style;
    public final String title;
    public final float weight;
    public final int size;
    public final int flags;

    public ComposableBinding2(String sessionKey, Function1 style, String title, float weight, int size, int flags) {
        this.sessionKey = sessionKey;
        this.style = style;
        this.title = title;
        this.weight = weight;
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is cast to Integer and otherwise ignored; the saved flags get their
        // lowest bit set before updateChangedFlags, and weight goes before size in the call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.title;
        float f = this.weight;
        int i = this.size;
        CommonComposables.TextFieldWithCounter(this.sessionKey, this.style, str, f, i, composer, changed);
        return Unit.INSTANCE;
    }
}
