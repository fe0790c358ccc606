/*
 * Gives its child a minimum width and height in dp, with NaN meaning unset, and never changes the
 * maximums. During measure, a minimum is applied only on an axis whose incoming minimum is 0,
 * clamped into the range from 0 to the incoming maximum. Intrinsic queries return the child's
 * answer raised to at least the configured minimum in pixels.
 */
package app.ui.layout;

import kotlin.collections.EmptyMap;
import measure.IntrinsicChild;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.LayoutModifier;
import ui.ModifierNode;
import androidx.compose.ui.unit.Constraints;
import unit.ConstraintsFactory;

public final class SizeRangeModifier extends ModifierNode implements LayoutModifier {
    public float minWidth;
    public float minHeight;

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicChild measurable, int width) {
        // The cross size passes through unchanged. An unset minimum leaves the floor at 0, so the
        // child's value stands.
        int height = measurable.maxIntrinsicHeight(width);
        int minHeightPx = 0;
        if (!Float.isNaN(this.minHeight)) {
            minHeightPx = scope.roundToPx(this.minHeight);
        }
        return height < minHeightPx ? minHeightPx : height;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicChild measurable, int height) {
        int width = measurable.maxIntrinsicWidth(height);
        int minWidthPx = 0;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = scope.roundToPx(this.minWidth);
        }
        return width < minWidthPx ? minWidthPx : width;
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
        boolean minWidthUnset = Float.isNaN(this.minWidth);
        int clampedMinHeight = 0;
        int childMinWidth;
        // A parent that already sets a nonzero minimum width keeps it, even if the configured
        // minimum is larger.
        if (!minWidthUnset && Constraints.minWidth(constraints) == 0) {
            int minWidthPx = measureScope.roundToPx(this.minWidth);
            childMinWidth = Constraints.maxWidth(constraints);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            // For example, at density 1, minWidth 48dp with an incoming maxWidth of 30 gives a
            // child minimum of 30; with maxWidth 100 it gives 48.
            if (minWidthPx <= childMinWidth) {
                childMinWidth = minWidthPx;
            }
        } else {
            childMinWidth = Constraints.minWidth(constraints);
        }
        // The maximum width always comes from the incoming constraints.
        int childMaxWidth = Constraints.maxWidth(constraints);
        int childMinHeight;
        if (!Float.isNaN(this.minHeight) && Constraints.minHeight(constraints) == 0) {
            int minHeightPx = measureScope.roundToPx(this.minHeight);
            childMinHeight = Constraints.maxHeight(constraints);
            // clampedMinHeight starts at 0, so a negative pixel value leaves it at 0, matching the
            // width branch.
            if (minHeightPx >= 0) {
                clampedMinHeight = minHeightPx;
            }
            if (clampedMinHeight <= childMinHeight) {
                childMinHeight = clampedMinHeight;
            }
        } else {
            childMinHeight = Constraints.minHeight(constraints);
        }
        // Maximum height also passes through unchanged, and the layout takes the child's measured
        // size.
        final Placeable placeable = measurable.measure(ConstraintsFactory.create(childMinWidth, childMaxWidth, childMinHeight, Constraints.maxHeight(constraints)));
        final int width = placeable.width;
        final int height = placeable.height;
        ImageUtilsKt placement = new ImageUtilsKt(placeable, 5);
        return measureScope.layout(width, height, EmptyMap.INSTANCE, placement);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicChild measurable, int width) {
        // Same floor rule as the max intrinsics, so min and max intrinsic queries share one
        // minimum.
        int height = measurable.minIntrinsicHeight(width);
        int minHeightPx = 0;
        if (!Float.isNaN(this.minHeight)) {
            minHeightPx = scope.roundToPx(this.minHeight);
        }
        return height < minHeightPx ? minHeightPx : height;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicChild measurable, int height) {
        int width = measurable.minIntrinsicWidth(height);
        int minWidthPx = 0;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = scope.roundToPx(this.minWidth);
        }
        return width < minWidthPx ? minWidthPx : width;
    }
}
