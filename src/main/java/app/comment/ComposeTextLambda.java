/*
 * Replays one of two calls, com.bumptech.glide.d_2.d or d_2.c, with a stored string, boolean and
 * changed mask, choosing by kind each time it is invoked with a Composer.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeTextLambda implements Function2 {
    public final String textStr;
    public final int changedFlags;
    public final boolean paramBoolean;
    public final int kind;

    public ComposeTextLambda(String textStr, int changedFlags, int kind, boolean paramBoolean) {
        this.kind = kind;
        this.textStr = textStr;
        this.paramBoolean = paramBoolean;
        this.changedFlags = changedFlags;

    }


    public final Object invoke(Object objComposer, Object objInt) {
        int i;
        int kind = this.kind;
        Composer composer = (Composer) objComposer;
        ((Integer) objInt).getClass();
        // The second argument is only cast to Integer and checked, which fails for null or any
        // other type; the stored mask gets its lowest bit set first, e.g. 6 becomes 7.
        i = RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags);
        // Kind 0 calls d; every other value, negative ones included, calls c.
        switch (kind) {
            case 0:
                com.bumptech.glide.d_2.d(this.textStr, this.paramBoolean, composer, i);
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.d_2.c(this.textStr, this.paramBoolean, composer, i);
                return Unit.INSTANCE;
        }

    }

}
