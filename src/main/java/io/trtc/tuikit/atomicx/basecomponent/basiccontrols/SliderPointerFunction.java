package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import E0.z_2;

import e8.Function1;

/** Tap handler for the horizontal (0) or vertical slider. */
public final class SliderPointerFunction implements Function1 {
    public final int kind;
    public final z_2 state;
    public final Function1 callback;
    public final float width;
    public final j8.b_2 valueRange;

    public SliderPointerFunction(z_2 state, Function1 callback, float width, j8.b_2 valueRange, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.width = width;
        this.valueRange = valueRange;
    }

    @Override
    public final Object invoke(Object object) {
    // The scope cast runs before the switch, so a non-r0.b_2 argument throws ClassCastException
    // for every kind. Any kind but 0 routes the tap to the vertical handler.
    int kind = this.kind;
    r0.b_2 scope = (r0.b_2)object;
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
