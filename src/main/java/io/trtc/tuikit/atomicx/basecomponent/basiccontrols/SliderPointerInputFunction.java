/*
 * Forwards each drag movement of a slider to the horizontal or vertical drag helper as a
 * two-argument Kotlin function. The first argument is the PointerInputChange and the second an
 * Offset. It passes both, after the captured pointer scope, value callback, one MutableState, the
 * width and the value range, in the order the helper expects.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import androidx.compose.ui.geometry.Offset;
import kotlin.ranges.ClosedFloatingPointRange;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Drag handler for the horizontal (0) or vertical slider. */
public final class SliderPointerInputFunction implements Function2 {
    public final int kind;
    public final PointerInputScope state;
    public final Function1 callback;
    public final MutableState state2;
    public final float width;
    public final ClosedFloatingPointRange valueRange;

    /**
     * state2 is the single MutableState handed on to the drag helper; kind 0 picks horizontal and
     * any other value vertical.
     */
    public SliderPointerInputFunction(PointerInputScope state, Function1 callback, MutableState state2, float width, ClosedFloatingPointRange valueRange, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.state2 = state2;
        this.width = width;
        this.valueRange = valueRange;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
    switch (kind) {
        case 0: {
        // Argument order matters: swapping the change and the Offset throws ClassCastException at
        // these casts.
        PointerInputChange message = (PointerInputChange)object1;
        Offset scope = (Offset)object2;
        float width = this.width;
        ClosedFloatingPointRange valueRange = this.valueRange;
        return SliderKt$HorizontalSliderImpl$1$2$1.handleDrag(state, callback, state2, width, valueRange, message, scope);
        }
    default: {
        PointerInputChange message = (PointerInputChange)object1;
        Offset scope = (Offset)object2;
        float width = this.width;
        ClosedFloatingPointRange valueRange = this.valueRange;
        return SliderKt$VerticalSliderImpl$1$2$1.handleDrag(state, callback, state2, width, valueRange, message, scope);
        }
    }
    }
}
