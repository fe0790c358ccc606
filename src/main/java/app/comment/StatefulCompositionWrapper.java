/*
 * Holds the text, enabled flag, modifier, click and long-click actions and flags captured for one
 * call. Each invocation with a Composer passes all of them, plus that composer and an updated
 * flags value, to com.bumptech.glide.e_2.Y. The second invoke argument is ignored, and both
 * caseIndex branches do the same thing.
 */
package app.comment;

public final class StatefulCompositionWrapper implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    /**
     * flags is stored unchanged. The lowest bit is added only when the value is passed on, so the
     * field itself carries that bit only if the caller set it.
     */
    public final int flags;
    public final int caseIndex;

    public StatefulCompositionWrapper(String text, boolean enabled, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, int flags, int caseIndex) {
        this.text = text;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int changedFlags;
        androidx.compose.ui.Modifier modifier;

        switch (this.caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // updateChangedFlags receives flags with the lowest bit set, so flags 4, for
                // example, is passed in as 5. The result is computed again on every invocation.
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String text = this.text;
                boolean enabled = this.enabled;
                modifier = this.modifier;
                kotlin.jvm.functions.Function0 onClick = this.onClick;
                kotlin.jvm.functions.Function0 onLongClick = this.onLongClick;
                com.bumptech.glide.e_2.Y(text, enabled, modifier, onClick, onLongClick, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) arg1;
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String text2 = this.text;
                boolean enabled2 = this.enabled;
                modifier = this.modifier;
                kotlin.jvm.functions.Function0 onClick2 = this.onClick;
                kotlin.jvm.functions.Function0 onLongClick2 = this.onLongClick;
                com.bumptech.glide.e_2.Y(text2, enabled2, modifier, onClick2, onLongClick2, composer2, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
