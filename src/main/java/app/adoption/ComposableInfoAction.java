package app.adoption;

import app.ui.AdoptionScreensKt;

/**
 * Redraws one info row from the captured fields. The second argument must be a non-null Integer
 * and is discarded, and changed is passed on with its low bit set.
 */
public final class ComposableInfoAction implements e8.e_2 {

    public final String title;

    public final String subtitle;

    public final String detail;

    public final long time;

    public final l0.r modifier;

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        AdoptionScreensKt.InfoRow(this.title, this.subtitle, this.detail, this.time, this.modifier, (Z.l) obj, Z.b_2.D(this.changed | 1));
        return P7.C_2.a;
    }

    public ComposableInfoAction(String title, String subtitle, String detail, long time, l0.r modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.time = time;
        this.modifier = modifier;
        this.changed = changed;
    }
}
