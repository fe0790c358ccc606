/*
 * Singleton that builds a standalone layout-weight element instead of chaining it onto an existing
 * Modifier.
 */
package app.ui.layout;

import androidx.compose.foundation.layout.LayoutWeightElement;

import androidx.compose.ui.Modifier;
import kotlin.ranges.RangesKt;

public final class ComposeWeightModifiers implements BorderStrokeFactory {
    public static final ComposeWeightModifiers INSTANCE = new ComposeWeightModifiers();

    public final Modifier layoutWeight(final float weight, final boolean fill) {
        // Same rule as ComposeModifiers.weight: the weight must exceed 0, which rejects NaN, and
        // infinity is capped at Float.MAX_VALUE.
        if (!(weight > 0.0d)) {
            throw new IllegalArgumentException("invalid weight; must be greater than zero");
        }
        return new LayoutWeightElement(RangesKt.coerceAtMost(weight, Float.MAX_VALUE), fill);
    }
}
