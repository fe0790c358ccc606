/*
 * Captures the arguments of one AbnormalUi.RecordCard call and replays that call each time it is
 * invoked with a Composer, then returns Unit. The second invoke argument is ignored.
 */
package app.pet;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final kotlinx.serialization.json.JsonObject item;
    public final boolean enabled;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 onSubmit;
    /**
     * The caller's change mask. invoke ORs in bit 0 before passing it through updateChangedFlags,
     * so a stored 6 is sent on as updateChangedFlags(7).
     */
    public final int changed;


    public ContentWrapper(kotlinx.serialization.json.JsonObject item, boolean enabled, boolean selected, kotlin.jvm.functions.Function1 onSubmit, int changed) {
        this.item = item;
        this.enabled = enabled;
        this.selected = selected;
        this.onSubmit = onSubmit;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AbnormalUi.RecordCard(this.item, this.enabled, this.selected, this.onSubmit, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
