/*
 * Zero-argument callback that applies one fixed update, chosen by an action code set at
 * construction, to a shared MutableState. Most codes write a constant Boolean, null, an empty
 * string or a small Integer and return Unit. Code 14 toggles the current Boolean, and code 7
 * writes nothing and instead returns the size of the List the state holds.
 */
package app.pet;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import java.util.List;

public final class StateUpdateAction implements Function0 {
    public final int action;
    public final MutableState state;

    public StateUpdateAction(MutableState state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.action) {
            case 0:
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue((Object) null);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                // Writes an empty string, not null, so readers see a non-null String.
                state.setValue("");
                return unit;
            case 4:
                state.setValue(Boolean.TRUE);
                return unit;
            case 5:
                state.setValue(Boolean.TRUE);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                // The only branch that returns a value instead of Unit: an Integer count of the
                // stored list. The state must hold a non-null List or the cast or the size call
                // throws; an empty list gives 0.
                return Integer.valueOf(((List) state.getValue()).size());
            case 8:
                state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                state.setValue(Boolean.TRUE);
                return unit;
            case 10:
                state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                // Codes 12 and 13 store the autoboxed Integers 0 and 1, so this state holds an
                // Integer rather than a Boolean.
                state.setValue(0);
                return unit;
            case 13:
                state.setValue(1);
                return unit;
            case 14:
                // Flips the stored Boolean; a null or non-Boolean value makes the cast or the
                // unboxing throw.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return unit;
            case 15:
                state.setValue((Object) null);
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue((Object) null);
                return unit;
            case 18:
                state.setValue((Object) null);
                return unit;
            case 19:
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                state.setValue(Boolean.TRUE);
                return unit;
            case 23:
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                state.setValue(Boolean.TRUE);
                return unit;
            default:
                // The default handles every code outside 0–28, including negatives, and writes
                // TRUE.
                state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
