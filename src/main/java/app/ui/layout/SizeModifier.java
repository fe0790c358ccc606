/*
 * Constrains its child to a configured minimum and maximum width and height in dp, where NaN marks
 * a bound as unset. targetConstraints turns these bounds into pixel constraints, and every measure
 * and intrinsic call starts from it. With enforceIncoming set, measure fits the target against the
 * incoming constraints. Otherwise, set bounds replace the incoming ones, and unset bounds come
 * from the incoming constraints while staying consistent with the target. Intrinsic queries return
 * the target size on a fixed axis; otherwise they return the child's answer clamped to the target.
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

public final class SizeModifier extends ModifierNode implements LayoutModifier {
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    /**
     * When true, incoming constraints win in measure and the cross size reaches the child's
     * intrinsics unclamped. When false, configured bounds override the incoming constraints.
     */
    public boolean enforceIncoming;

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicChild measurable, int width) {
        long target = targetConstraints(scope);
        // On a fixed target height (min equals max) the child is not asked. Otherwise, without
        // enforceIncoming, the width is first clamped into the target's width range, and the
        // child's answer is then clamped to the target's height range.
        return Constraints.hasFixedHeight(target) ? Constraints.maxHeight(target) : ConstraintsFactory.constrainHeight(measurable.maxIntrinsicHeight(!this.enforceIncoming ? ConstraintsFactory.constrainWidth(width, target) : width), target);
    }

    // Converts the configured bounds to pixel constraints; unset bounds stay open.
    public final long targetConstraints(IntrinsicMeasureScope scope) {
        boolean maxWidthUnset = Float.isNaN(this.maxWidth);
        int minHeightPx = 0;
        int maxWidthPx;
        if (!maxWidthUnset) {
            maxWidthPx = scope.roundToPx(this.maxWidth);
            // Negative dp values clamp to 0 px. An unset maximum becomes Integer.MAX_VALUE,
            // Compose's infinite bound.
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        } else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Float.isNaN(this.maxHeight)) {
            maxHeightPx = scope.roundToPx(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = scope.roundToPx(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            // The minimum is capped at the maximum. For example, at density 2, minWidth 40dp is
            // 80px and maxWidth 30dp is 60px, so the minimum becomes 60.
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            // A minimum still at Integer.MAX_VALUE resets to 0, so an axis with no maximum never
            // gets an infinite minimum.
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        if (!Float.isNaN(this.minHeight)) {
            int heightPx = scope.roundToPx(this.minHeight);
            if (heightPx < 0) {
                heightPx = 0;
            }
            if (heightPx > maxHeightPx) {
                heightPx = maxHeightPx;
            }
            // Same rule for height: only a finite clamped value replaces the 0 default.
            if (heightPx != Integer.MAX_VALUE) {
                minHeightPx = heightPx;
            }
        }
        return ConstraintsFactory.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicChild measurable, int height) {
        long target = targetConstraints(scope);
        // Mirror of maxIntrinsicHeight with the axes swapped.
        return Constraints.hasFixedWidth(target) ? Constraints.maxWidth(target) : ConstraintsFactory.constrainWidth(measurable.maxIntrinsicWidth(!this.enforceIncoming ? ConstraintsFactory.constrainHeight(height, target) : height), target);
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
        long target = targetConstraints(measureScope);
        long childConstraints;
        if (this.enforceIncoming) {
            // The incoming constraints are kept in force, and the target is fitted against them by
            // ConstraintsFactory.constrain.
            childConstraints = ConstraintsFactory.constrain(constraints, target);
        } else {
            int minWidthPx;
            if (!Float.isNaN(this.minWidth)) {
                // A configured bound comes straight from the target and may fall outside the
                // incoming range.
                minWidthPx = Constraints.minWidth(target);
            } else {
                // An unset bound keeps the incoming value but must not cross the target's opposite
                // bound. For example, an incoming min of 150 against a target max of 100 gives
                // 100.
                minWidthPx = Constraints.minWidth(constraints);
                int targetMaxWidth = Constraints.maxWidth(target);
                if (minWidthPx > targetMaxWidth) {
                    minWidthPx = targetMaxWidth;
                }
            }
            int maxWidthPx;
            if (!Float.isNaN(this.maxWidth)) {
                maxWidthPx = Constraints.maxWidth(target);
            } else {
                maxWidthPx = Constraints.maxWidth(constraints);
                int targetMinWidth = Constraints.minWidth(target);
                if (maxWidthPx < targetMinWidth) {
                    maxWidthPx = targetMinWidth;
                }
            }
            int minHeightPx;
            if (!Float.isNaN(this.minHeight)) {
                minHeightPx = Constraints.minHeight(target);
            } else {
                minHeightPx = Constraints.minHeight(constraints);
                int targetMaxHeight = Constraints.maxHeight(target);
                if (minHeightPx > targetMaxHeight) {
                    minHeightPx = targetMaxHeight;
                }
            }
            int maxHeightPx;
            if (!Float.isNaN(this.maxHeight)) {
                maxHeightPx = Constraints.maxHeight(target);
            } else {
                maxHeightPx = Constraints.maxHeight(constraints);
                int targetMinHeight = Constraints.minHeight(target);
                if (maxHeightPx < targetMinHeight) {
                    maxHeightPx = targetMinHeight;
                }
            }
            childConstraints = ConstraintsFactory.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
        }
        // Layout size is the child's measured size. Placement goes to an ImageUtilsKt that holds
        // the placeable.
        final Placeable placeable = measurable.measure(childConstraints);
        final int width = placeable.width;
        final int height = placeable.height;
        ImageUtilsKt placement = new ImageUtilsKt(placeable, 4);
        return measureScope.layout(width, height, EmptyMap.INSTANCE, placement);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicChild measurable, int width) {
        long target = targetConstraints(scope);
        // Same pattern as maxIntrinsicHeight, using the child's minimum intrinsic height.
        return Constraints.hasFixedHeight(target) ? Constraints.maxHeight(target) : ConstraintsFactory.constrainHeight(measurable.minIntrinsicHeight(!this.enforceIncoming ? ConstraintsFactory.constrainWidth(width, target) : width), target);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicChild measurable, int height) {
        long target = targetConstraints(scope);
        // Same pattern for minimum intrinsic width, with the height clamped first when
        // enforceIncoming is false.
        return Constraints.hasFixedWidth(target) ? Constraints.maxWidth(target) : ConstraintsFactory.constrainWidth(measurable.minIntrinsicWidth(!this.enforceIncoming ? ConstraintsFactory.constrainHeight(height, target) : height), target);
    }
}
