package app.adoption;

import app.ui.AdoptionScreensKt;

/**
 * Redraws an item card with its two actions. Variant 0 uses ItemActionCard and any other value the
 * second renderer. The second argument must be an Integer, and changed always gets its low bit
 * set.
 */
public final class ComposableEventAction implements e8.e_2 {

    public final int variant;

    public final u8.x_2 item;

    public final e8.a_2 primaryAction;

    public final e8.a_2 secondaryAction;

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                AdoptionScreensKt.ItemActionCard(this.item, this.primaryAction, this.secondaryAction, (Z.l) obj, Z.b_2.D(this.changed | 1));
                break;
            default:
                ((Integer) obj2).intValue();
                com.bumptech.glide.d_2.w(this.item, this.primaryAction, this.secondaryAction, (Z.l) obj, Z.b_2.D(this.changed | 1));
                break;
        }
        return P7.C_2.a;
    }

    public ComposableEventAction(u8.x_2 item, e8.a_2 primaryAction, e8.a_2 secondaryAction, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }
}
