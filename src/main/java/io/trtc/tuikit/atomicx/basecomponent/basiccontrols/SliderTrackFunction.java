/*
 * Draws a slider track as a one-argument function that receives the DrawScope. It passes the
 * DrawScope last to the horizontal or vertical track drawer, after the captured track width,
 * colors, enabled flag, start and end fractions, step size and a MutableState. Every captured
 * value is final, so drawing with a changed value needs a new instance.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.drawscope.DrawScope;

/** Draw lambda shared by the slider track; kind selects the horizontal (0) or vertical body. */
public final class SliderTrackFunction implements Function1 {
    public final int kind;
    public final float trackWidth;
    public final SliderColors colors;
    public final boolean enabled;
    public final float startFraction;
    public final float endFraction;
    public final float stepSize;
    public final MutableState state;

    /**
     * kind is the last parameter; 0 draws horizontally and any other value vertically.
     */
    public SliderTrackFunction(float trackWidth, SliderColors colors, boolean enabled, float startFraction, float endFraction, float stepSize, MutableState state, int kind) {
        this.kind = kind;
        this.trackWidth = trackWidth;
        this.colors = colors;
        this.enabled = enabled;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.stepSize = stepSize;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object) {
    switch (kind) {
        case 0: {
        // A non-DrawScope argument throws ClassCastException here.
        DrawScope scope = (DrawScope)object;
        float endFraction = this.endFraction;
        float stepSize = this.stepSize;
        return SliderKt.drawHorizontalTrack(trackWidth, colors, enabled, startFraction, endFraction, stepSize, state, scope);
        }
    default: {
        DrawScope scope = (DrawScope)object;
        float endFraction = this.endFraction;
        float stepSize = this.stepSize;
        return SliderKt.drawVerticalTrack(trackWidth, colors, enabled, startFraction, endFraction, stepSize, state, scope);
        }
    }
    }
}
