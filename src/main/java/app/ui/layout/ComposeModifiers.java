/*
 * Singleton holding modifier builders that chain either a horizontal-alignment element or a
 * layout-weight element onto an existing Modifier with then.
 */
package app.ui.layout;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import kotlin.ranges.RangesKt;

public final class ComposeModifiers implements BottomSheetScope {
    public static final ComposeModifiers INSTANCE = new ComposeModifiers();

    public final Modifier horizontalAlign(Modifier modifier, Alignment.Horizontal verticalAlignment) {
        return modifier.then(new HorizontalAlignElement(verticalAlignment));
    }

    public final Modifier weight(Modifier modifier, final float weight, final boolean fill) {
        // NaN fails this comparison, so NaN, 0 and negative weights all throw. coerceAtMost turns
        // positive infinity into Float.MAX_VALUE.
        if (!(weight > 0.0d)) {
            throw new IllegalArgumentException("invalid weight; must be greater than zero");
        }
        return modifier.then(new LayoutWeightElement(RangesKt.coerceAtMost(weight, Float.MAX_VALUE), fill));
    }
}
