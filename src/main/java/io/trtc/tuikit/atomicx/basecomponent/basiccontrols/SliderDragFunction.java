/*
 * Bundles what a slider drag start needs into one Function1 that receives the touch-down Offset.
 * It forwards that Offset to the horizontal or vertical drag-start helper, together with the
 * captured pointer scope, value callback, start, end and thumb states, width and value range. The
 * helper gets these in field order with the Offset last.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import androidx.compose.ui.geometry.Offset;
import kotlin.ranges.ClosedFloatingPointRange;
import androidx.compose.ui.input.pointer.PointerInputScope;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/** Drag-start handler for the horizontal (0) or vertical slider. */
public final class SliderDragFunction implements Function1 {
    public final int kind;
    public final PointerInputScope state;
    public final Function1 callback;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState thumbState;
    public final float width;
    public final ClosedFloatingPointRange valueRange;

    /**
     * kind is the last parameter, unlike its place among the fields; 0 picks the horizontal helper
     * and any other value the vertical one.
     */
    public SliderDragFunction(PointerInputScope state, Function1 callback, MutableState startState, MutableState endState, MutableState thumbState, float width, ClosedFloatingPointRange valueRange, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.startState = startState;
        this.endState = endState;
        this.thumbState = thumbState;
        this.width = width;
        this.valueRange = valueRange;
    }

    @Override
    public final Object invoke(Object object) {
    switch (kind) {
        case 0: {
        // The argument must be an Offset; anything else throws ClassCastException before either
        // helper runs.
        Offset scope = (Offset)object;
        MutableState thumbState = this.thumbState;
        float width = this.width;
        return SliderKt$HorizontalSliderImpl$1$2$1.handleDragStart(state, callback, startState, endState, thumbState, width, valueRange, scope);
        }
    default: {
        Offset scope = (Offset)object;
        MutableState thumbState = this.thumbState;
        float width = this.width;
        return SliderKt$VerticalSliderImpl$1$2$1.handleDragStart(state, callback, startState, endState, thumbState, width, valueRange, scope);
        }
    }
    }
}
