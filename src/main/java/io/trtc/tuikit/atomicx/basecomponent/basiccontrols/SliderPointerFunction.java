/*
 * Turns a tap on a slider into a call to the tap helper of the matching orientation. invoke casts
 * its single argument to an Offset and passes it last, after the captured pointer scope, value
 * callback, width and value range. Unlike the drag handlers it carries no MutableState, only what
 * the tap helper takes.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import androidx.compose.ui.geometry.Offset;
import kotlin.ranges.ClosedFloatingPointRange;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.jvm.functions.Function1;

/** Tap handler for the horizontal (0) or vertical slider. */
public final class SliderPointerFunction implements Function1 {
    public final int kind;
    public final PointerInputScope state;
    public final Function1 callback;
    public final float width;
    public final ClosedFloatingPointRange valueRange;

    public SliderPointerFunction(PointerInputScope state, Function1 callback, float width, ClosedFloatingPointRange valueRange, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.width = width;
        this.valueRange = valueRange;
    }

    @Override
    public final Object invoke(Object object) {
    int kind = this.kind;
    // The cast comes before the switch, so a non-Offset argument fails for either kind.
    Offset scope = (Offset)object;
    // Only 0 means horizontal; every other kind value goes to the vertical helper.
    switch (kind) {
        case 0: {
        Function1 callback = this.callback;
        float width = this.width;
        return SliderKt$HorizontalSliderImpl$1$1$1.handleTap(state, callback, width, valueRange, scope);
        }
    default: {
        Function1 callback = this.callback;
        float width = this.width;
        return SliderKt$VerticalSliderImpl$1$1$1.handleTap(state, callback, width, valueRange, scope);
        }
    }
    }
}
