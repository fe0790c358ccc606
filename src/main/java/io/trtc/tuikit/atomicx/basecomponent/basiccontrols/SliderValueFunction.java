/*
 * Re-runs a slider composable with the same arguments it was first called with. invoke receives
 * the Composer and an Integer of changed flags and appends them after the ten captured values. The
 * call then goes to the horizontal or vertical recompose helper. The fields are final, so each
 * re-run sees exactly the values this instance was built with.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import kotlin.ranges.ClosedFloatingPointRange;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/** Recomposition lambda for the horizontal (0) or vertical slider. */
public final class SliderValueFunction implements Function2 {
    public final int kind;
    public final float trackWidth;
    /**
     * The Modifier field density is passed second to the helper, exactly as received.
     */
    public final Modifier density;
    public final boolean enabled;
    public final ClosedFloatingPointRange valueRange;
    public final SliderColors colors;
    public final SliderSize size;
    public final boolean readOnly;
    public final Function1 onValueChange;
    public final int steps;
    /**
     * The int fields steps and modifier are handed over just before the Composer, in that order.
     */
    public final int modifier;

    public SliderValueFunction(float trackWidth, Modifier density, boolean enabled, ClosedFloatingPointRange valueRange, SliderColors colors, SliderSize size, boolean readOnly, Function1 onValueChange, int steps, int modifier, int kind) {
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
        Composer composer = (Composer)object1;
        // object2 must be an Integer; null throws NullPointerException on unboxing and any other
        // type throws ClassCastException.
        int changed = (Integer)object2;
        int steps = this.steps;
        int modifier = this.modifier;
        return SliderKt.recomposeHorizontalSlider(trackWidth, density, enabled, valueRange, colors, size, readOnly, onValueChange, steps, modifier, composer, changed);
        }
    default: {
        Composer composer = (Composer)object1;
        int changed = (Integer)object2;
        int steps = this.steps;
        int modifier = this.modifier;
        return SliderKt.recomposeVerticalSlider(trackWidth, density, enabled, valueRange, colors, size, readOnly, onValueChange, steps, modifier, composer, changed);
        }
    }
    }
}
