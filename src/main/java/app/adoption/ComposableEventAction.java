/*
 * Captures a JSON item, two callbacks and a changed value, and on invoke replays a call with them.
 * Variant 0 calls ItemActionCard, and any other variant calls com.bumptech.glide.d_2.w with the
 * same argument list.
 */
package app.adoption;

import app.ui.AdoptionScreensKt;

public final class ComposableEventAction implements kotlin.jvm.functions.Function2 {

    public final int variant;

    public final kotlinx.serialization.json.JsonObject item;

    public final kotlin.jvm.functions.Function0 primaryAction;

    public final kotlin.jvm.functions.Function0 secondaryAction;

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                AdoptionScreensKt.ItemActionCard(this.item, this.primaryAction, this.secondaryAction, (androidx.compose.runtime.Composer) obj, Z.b_2.D(this.changed | 1));
                break;
            default:
                ((Integer) obj2).intValue();
                com.bumptech.glide.d_2.w(this.item, this.primaryAction, this.secondaryAction, (androidx.compose.runtime.Composer) obj, Z.b_2.D(this.changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ComposableEventAction(kotlinx.serialization.json.JsonObject item, kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function0 secondaryAction, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }
}
