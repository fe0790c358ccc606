package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import E0.u_2;
import E0.z_2;

import Z.b0_2;

import e8.Function1;
import e8.Function2;

/** Drag handler for the horizontal (0) or vertical slider. */
public final class SliderPointerInputFunction implements Function2 {
    /**
     * 0 picks the horizontal drag handler; any other value picks the vertical one.
     */
    public final int kind;
    public final z_2 state;
    public final Function1 callback;
    public final b0_2 state2;
    public final float width;
    public final j8.b_2 valueRange;

    /**
     * state and state2 have different types, so the compiler rejects swapping them; width is the
     * only float.
     */
    public SliderPointerInputFunction(z_2 state, Function1 callback, b0_2 state2, float width, j8.b_2 valueRange, int kind) {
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
        // The first argument must be a u_2 and the second an r0.b_2, in the order the Function2
        // caller passes them.
        u_2 message = (u_2)object1;
        r0.b_2 scope = (r0.b_2)object2;
        float width = this.width;
        j8.b_2 valueRange = this.valueRange;
        return SliderKt$HorizontalSliderImpl$1$2$1.handleDrag(state, callback, state2, width, valueRange, message, scope);
        }
    default: {
        u_2 message = (u_2)object1;
        r0.b_2 scope = (r0.b_2)object2;
        float width = this.width;
        j8.b_2 valueRange = this.valueRange;
        return SliderKt$VerticalSliderImpl$1$2$1.handleDrag(state, callback, state2, width, valueRange, message, scope);
        }
    }
    }
}
