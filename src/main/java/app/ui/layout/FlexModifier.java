/*
 * Sizes its child to a fraction of the incoming maximum on each bounded axis the direction allows,
 * then measures the child once and takes its measured size. Vertical leaves width to the incoming
 * constraints, Horizontal leaves height, and any other direction sizes both axes.
 */
package app.ui.layout;

import kotlin.collections.EmptyMap;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.LayoutModifier;
import ui.ModifierNode;
import androidx.compose.ui.unit.Constraints;
import unit.ConstraintsFactory;

public final class FlexModifier extends ModifierNode implements LayoutModifier {
    public InviteToSeatCallback direction;
    public float fraction;

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
        int minWidth;
        int maxWidth;
        // An unbounded axis keeps the incoming constraints unchanged.
        if (Constraints.hasBoundedWidth(constraints) && this.direction != InviteToSeatCallback.Vertical) {
            // With maxWidth 400, minWidth 0 and fraction 0.5 the result is 200, so both child
            // width bounds become 200. Fraction 1.5 gives 600, capped at 400. Fraction 0 with
            // minWidth 50 gives 50.
            int width = Math.round(Constraints.maxWidth(constraints) * this.fraction);
            int lowerWidth = Constraints.minWidth(constraints);
            // minWidth briefly holds the incoming maximum as the upper clamp, then takes the
            // chosen width.
            minWidth = Constraints.maxWidth(constraints);
            if (width < lowerWidth) {
                width = lowerWidth;
            }
            if (width <= minWidth) {
                minWidth = width;
            }
            maxWidth = minWidth;
        } else {
            minWidth = Constraints.minWidth(constraints);
            maxWidth = Constraints.maxWidth(constraints);
        }
        int minHeight;
        int maxHeight;
        if (Constraints.hasBoundedHeight(constraints) && this.direction != InviteToSeatCallback.Horizontal) {
            int height = Math.round(Constraints.maxHeight(constraints) * this.fraction);
            int lowerHeight = Constraints.minHeight(constraints);
            minHeight = Constraints.maxHeight(constraints);
            if (height < lowerHeight) {
                height = lowerHeight;
            }
            if (height <= minHeight) {
                minHeight = height;
            }
            maxHeight = minHeight;
        } else {
            minHeight = Constraints.minHeight(constraints);
            maxHeight = Constraints.maxHeight(constraints);
        }
        final Placeable placeable = measurable.measure(ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight));
        final int placedWidth = placeable.width;
        final int placedHeight = placeable.height;
        // Placement goes to an ImageUtilsKt that holds the placeable.
        ImageUtilsKt placement = new ImageUtilsKt(placeable, 2);
        return measureScope.layout(placedWidth, placedHeight, EmptyMap.INSTANCE, placement);
    }
}
