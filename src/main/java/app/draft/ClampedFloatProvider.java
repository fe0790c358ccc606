/*
 * Supplies its stored float clamped to 0..1 on each call, e.g. 1.4 gives 1.0 and -0.2 gives 0.0.
 */
package app.draft;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ClampedFloatProvider implements Function0 {
    public final float value;

    public ClampedFloatProvider(float value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return RangesKt.coerceIn(this.value, 0.0f, 1.0f);
    }
}
