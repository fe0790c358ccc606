/*
 * A no-argument callback that writes one fixed value, chosen by kind, into the captured
 * MutableState and always returns Unit. Kinds 0 and 23 store an empty string, 3 and 27 store null,
 * 5 stores "front" and 6 stores "back". Kinds 2, 4, 8, 10, 11, 13, 14, 15, 16, 22, 25 and 26 store
 * false. Kinds 1, 7, 9, 12, 17, 18, 19, 20, 21, 24 and 28, plus any kind outside 0 to 28, store
 * true.
 */
package app.profile;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The state comes first and kind second, the reverse of field order. Each invoke repeats the
     * same write, so calling it twice leaves the same value.
     */
    public StateSetterAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * The value's type is not checked against the state, so kind must match what readers expect:
     * kind 5 on a Boolean state stores "front", and a later read that casts it to Boolean would
     * throw ClassCastException.
     */
    @Override
    public final Object invoke() {
        Object obj = Unit.INSTANCE;
        MutableState v = this.state;
        switch (this.kind) {
            case 28: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 27: {
                v.setValue(null);
                return obj;
            }
            case 26: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 25: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 24: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 23: {
                v.setValue("");
                return obj;
            }
            case 22: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 21: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 20: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 19: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 18: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 17: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 16: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 15: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 14: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 13: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 12: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 11: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 10: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 9: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 8: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 7: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 6: {
                v.setValue("back");
                return obj;
            }
            case 5: {
                v.setValue("front");
                return obj;
            }
            case 4: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 3: {
                v.setValue(null);
                return obj;
            }
            case 2: {
                v.setValue(Boolean.FALSE);
                return obj;
            }
            case 1: {
                v.setValue(Boolean.TRUE);
                return obj;
            }
            case 0: {
                v.setValue("");
                return obj;
            }
        }
        // Reached only when kind matches no case, for example -1 or 29, so those kinds behave like
        // kind 1 and set true.
        v.setValue(Boolean.TRUE);
        return obj;
    }
}
