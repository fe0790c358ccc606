/*
 * Zero-argument callback that performs one fixed update on a shared MutableState, chosen by an
 * action code set at construction. Most codes write a constant: null, TRUE, FALSE or a string
 * literal. Three codes read the current value first, to toggle it, decrement it with a floor or
 * increment it, and every code returns Unit.
 */
package app.pet;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import java.util.List;

public final class ResetStateAction implements Function0 {
    public final int action;
    public final MutableState state;

    public ResetStateAction(MutableState state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.action) {
            case 0:
                // Several codes make identical writes; for example 0, 1, 5 and 7 all store null,
                // so changing a code alters behaviour only if it lands on a different write.
                state.setValue((Object) null);
                return unit;
            case 1:
                state.setValue((Object) null);
                return unit;
            case 2:
                state.setValue(Boolean.TRUE);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                state.setValue((Object) null);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue((Object) null);
                return unit;
            case 8:
                state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                state.setValue((Object) null);
                return unit;
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                state.setValue((Object) null);
                return unit;
            case 14:
                state.setValue(Boolean.TRUE);
                return unit;
            case 15:
                state.setValue(Boolean.TRUE);
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue(Boolean.TRUE);
                return unit;
            case 19:
                state.setValue("daily");
                return unit;
            case 20:
                state.setValue("milestone");
                return unit;
            case 21:
                state.setValue((Object) null);
                return unit;
            case 22:
                state.setValue((Object) null);
                return unit;
            case 23:
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                state.setValue("nearRule");
                return unit;
            case 25:
                // Toggle: the state must hold a non-null Boolean, or the cast or the unboxing
                // throws.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return unit;
            case 26:
                state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                // Decrement with a floor of 1: a value of 3 becomes 2, while 1 or less is left as
                // is, so repeated calls stop at 1. Any Number is accepted, but the value written
                // back is an Integer.
                if (((Number) state.getValue()).intValue() > 1) {
                    state.setValue(Integer.valueOf(((Number) state.getValue()).intValue() - 1));
                }
                return unit;
            case 28:
                // Increment with no upper bound; at Integer.MAX_VALUE the int arithmetic wraps to
                // Integer.MIN_VALUE.
                state.setValue(Integer.valueOf(((Number) state.getValue()).intValue() + 1));
                return unit;
            default:
                // The default covers every code outside 0–28, negatives included, and writes the
                // literal string.
                state.setValue("pd");
                return unit;
        }
    }
}
