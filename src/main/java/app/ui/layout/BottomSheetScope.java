/*
 * Static helper that appends a filling layout weight to a given modifier through ComposeModifiers.
 */
package app.ui.layout;

import androidx.compose.ui.Modifier;

public interface BottomSheetScope {
    static Modifier weight(Modifier modifier, float weight) {
        return ComposeModifiers.INSTANCE.weight(modifier, weight, true);
    }
}
