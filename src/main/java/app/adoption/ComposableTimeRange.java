/*
 * Replays a time-range composable with a stored label and two long bounds. Variant 0 calls
 * TimeRangeText and any other number calls TimeRangeLabel, both with the same argument list.
 */
package app.adoption;

import app.ui.AdoptionScreensKt;

public final class ComposableTimeRange implements kotlin.jvm.functions.Function2 {

    public final int variant;

    public final String label;

    public final long start;

    public final long end;

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // Both branches derive the flags in the same way, from the stored changed value
                // with its lowest bit set passed through Z.b_2.D; the incoming Integer is only
                // cast.
                int changedFlags = Z.b_2.D(this.changed | 1);
                AdoptionScreensKt.TimeRangeText(this.label, this.start, this.end, (androidx.compose.runtime.Composer) obj, changedFlags);
                break;
            default:
                ((Integer) obj2).intValue();
                int defaultChangedFlags = Z.b_2.D(this.changed | 1);
                AdoptionScreensKt.TimeRangeLabel(this.label, this.start, this.end, (androidx.compose.runtime.Composer) obj, defaultChangedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ComposableTimeRange(String label, long start, long end, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.start = start;
        this.end = end;
        this.changed = changed;
    }
}
