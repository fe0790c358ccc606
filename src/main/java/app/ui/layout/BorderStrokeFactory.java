/*
 * Static helper that returns a filling layout-weight modifier through ComposeWeightModifiers.
 */
package app.ui.layout;

import androidx.compose.ui.Modifier;

public interface BorderStrokeFactory {
    static Modifier weight(float weight) {
        return ComposeWeightModifiers.INSTANCE.layoutWeight(weight, true);
    }
}
