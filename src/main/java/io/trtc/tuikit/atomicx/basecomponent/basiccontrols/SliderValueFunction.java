package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import Z.l;

import e8.Function1;
import e8.Function2;

import l0.r;

/** Recomposition lambda for the horizontal (0) or vertical slider. */
public final class SliderValueFunction implements Function2 {
    /**
     * 0 recomposes the horizontal slider; every other value recomposes the vertical one.
     */
    public final int kind;
    public final float trackWidth;
    public final r density;
    public final boolean enabled;
    public final j8.b_2 valueRange;
    public final SliderColors colors;
    public final SliderSize size;
    public final boolean readOnly;
    public final Function1 onValueChange;
    public final int steps;
    public final int modifier;

    /**
     * Parameter order matches field order except kind, which comes last. steps and modifier are
     * both ints, so swapping them would compile but pass wrong values.
     */
    public SliderValueFunction(float trackWidth, r density, boolean enabled, j8.b_2 valueRange, SliderColors colors, SliderSize size, boolean readOnly, Function1 onValueChange, int steps, int modifier, int kind) {
        this.kind = kind;
        this.trackWidth = trackWidth;
        this.density = density;
        this.enabled = enabled;
        this.valueRange = valueRange;
        this.colors = colors;
        this.size = size;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.steps = steps;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
    switch (kind) {
        case 0: {
        l composer = (l)object1;
        // A null second argument throws NullPointerException on unboxing; otherwise the value is
        // passed on unchanged as changed.
        int changed = (Integer)object2;
        int steps = this.steps;
        int modifier = this.modifier;
        return SliderKt.recomposeHorizontalSlider(trackWidth, density, enabled, valueRange, colors, size, readOnly, onValueChange, steps, modifier, composer, changed);
        }
    default: {
        l composer = (l)object1;
        int changed = (Integer)object2;
        int steps = this.steps;
        int modifier = this.modifier;
        return SliderKt.recomposeVerticalSlider(trackWidth, density, enabled, valueRange, colors, size, readOnly, onValueChange, steps, modifier, composer, changed);
        }
    }
    }
}
