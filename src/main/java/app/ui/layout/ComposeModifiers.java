package app.ui.layout;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import checks.ErrorReporter;
import androidx.compose.ui.Modifier;
import ui.VerticalAlignment;
import util.AppIcons;

/**
 * Singleton whose INSTANCE backs the static weight helper in BottomSheetScope.
 */
public final class ComposeModifiers implements BottomSheetScope {
    public static final ComposeModifiers INSTANCE = new ComposeModifiers();

    public final Modifier horizontalAlign(Modifier modifier, VerticalAlignment verticalAlignment) {
        return modifier.then(new HorizontalAlignElement(verticalAlignment));
    }

    public final Modifier weight(Modifier modifier, final float weight, final boolean fill) {
        // The negated comparison also reports NaN, which fails weight > 0, along with zero and
        // negative weights.
        if (!(weight > 0.0d)) {
            ErrorReporter.report("invalid weight; must be greater than zero");
        }
        // The weight element is chained onto the given modifier, not returned on its own.
        return modifier.then(new LayoutWeightElement(AppIcons.limit(weight, Float.MAX_VALUE), fill));
    }
}
