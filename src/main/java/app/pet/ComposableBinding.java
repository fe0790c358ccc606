/*
 * Recomposition callback that replays one InventoryComposablesKt.FormTextField call. It keeps
 * every argument of that call in fields and, when Compose invokes it with a Composer, calls the
 * function again with the same values.
 */
package app.pet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableBinding implements Function2 {
    public final int extraFlags;
    public final String sessionKey;
    public final Function1 style;
    public final String title;
    public final Modifier colors;
    public final int size;
    public final boolean enabled;
    public final float alpha;
    public final int flags;

    public ComposableBinding(String sessionKey, Function1 style, String title, Modifier colors, int size, boolean enabled, float alpha, int flags, int extraFlags) {
        this.sessionKey = sessionKey;
        this.style = style;
        this.title = title;
        this.colors = colors;
        this.size = size;
        this.enabled = enabled;
        this.alpha = alpha;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer second argument is only type-checked, never used. OR-ing 1 into the saved
        // flags sets their lowest bit before updateChangedFlags adjusts them, while extraFlags
        // goes through unchanged as the last argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.title;
        float f = this.alpha;
        int i = this.extraFlags;
        InventoryComposablesKt.FormTextField(this.sessionKey, this.style, str, this.colors, this.size, this.enabled, f, composer, changed, i);
        return Unit.INSTANCE;
    }
}
