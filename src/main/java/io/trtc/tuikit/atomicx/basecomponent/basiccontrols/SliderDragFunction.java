package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import E0.z_2;

import Z.b0_2;

import e8.Function1;

/** Drag-start handler for the horizontal (0) or vertical slider. */
public final class SliderDragFunction implements Function1 {
    /**
     * 0 selects the horizontal drag-start handler; any other value selects the vertical one.
     */
    public final int kind;
    public final z_2 state;
    public final Function1 callback;
    public final b0_2 startState;
    public final b0_2 endState;
    public final b0_2 thumbState;
    public final float width;
    public final j8.b_2 valueRange;

    /**
     * startState, endState and thumbState share one type, so a wrong order still compiles; keep
     * the order the handlers expect.
     */
    public SliderDragFunction(z_2 state, Function1 callback, b0_2 startState, b0_2 endState, b0_2 thumbState, float width, j8.b_2 valueRange, int kind) {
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
        // Both branches cast the same way; an argument of another type throws ClassCastException.
        r0.b_2 scope = (r0.b_2)object;
        b0_2 thumbState = this.thumbState;
        float width = this.width;
        return SliderKt$HorizontalSliderImpl$1$2$1.handleDragStart(state, callback, startState, endState, thumbState, width, valueRange, scope);
        }
    default: {
        r0.b_2 scope = (r0.b_2)object;
        b0_2 thumbState = this.thumbState;
        float width = this.width;
        return SliderKt$VerticalSliderImpl$1$2$1.handleDragStart(state, callback, startState, endState, thumbState, width, valueRange, scope);
        }
    }
    }
}
