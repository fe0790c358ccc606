/*
 * Declares minimum intrinsic width and height queries taking a Density, each with a variant that
 * also takes an IntrinsicSize.
 */
package app.ui.layout;

import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.layout.IntrinsicSize;

public interface IntrinsicMeasurable {
    int minIntrinsicHeight(Density density);

    int minIntrinsicHeightForSize(Density density, IntrinsicSize intrinsicSize);

    int minIntrinsicWidth(Density density);

    int minIntrinsicWidthForSize(Density density, IntrinsicSize intrinsicSize);
}
