/*
 * Replays one of four label-style composables that all take the same arguments: a text, a boolean
 * flag, a Composer, flags and a defaults value. The variant picks the callee: 0 is FlagLabel, 2 is
 * CheckMarkLabel, and 1 and any other number are two further calls. Every argument comes from
 * fields that are set once in the constructor.
 */
package app.adoption;

import app.pet.InventoryComposablesKt;
import app.ui.AdoptionScreensKt;

public final class ComposableFlagAction implements kotlin.jvm.functions.Function2 {

    public final int variant;

    public final String text;

    public final boolean flag;

    public final int changed;

    public final int defaults;

    /**
     * The arguments come in a different order from the fields: the two ints first and the variant
     * last.
     */
    public ComposableFlagAction(int changed, int defaults, String text, boolean flag, int variant) {
        this.variant = variant;
        this.text = text;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        String str = this.text;
        // Computed once before the switch because every branch passes the same value: changed with
        // its lowest bit set, run through Z.b_2.D.
        int changedFlags = Z.b_2.D(this.changed | 1);
        switch (variant) {
            case 0:
                ((Integer) obj2).getClass();
                AdoptionScreensKt.FlagLabel(str, this.flag, (androidx.compose.runtime.Composer) obj, changedFlags, this.defaults);
                break;
            case 1:
                ((Integer) obj2).getClass();
                com.bumptech.glide.e_2.m(str, this.flag, (androidx.compose.runtime.Composer) obj, changedFlags, this.defaults);
                break;
            case 2:
                ((Integer) obj2).getClass();
                InventoryComposablesKt.CheckMarkLabel(str, this.flag, (androidx.compose.runtime.Composer) obj, changedFlags, this.defaults);
                break;
            default:
                ((Integer) obj2).getClass();
                com.bumptech.glide.c_2.c(str, this.flag, (androidx.compose.runtime.Composer) obj, changedFlags, this.defaults);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
