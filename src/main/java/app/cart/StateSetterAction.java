/*
 * Callback that acts on one shared mutable state according to kind. Every kind except 1 overwrites
 * the state with a fixed value and returns Unit: a Boolean, an Integer 0, 1 or 2, or null. Kind 1
 * instead reads the state and returns its value clamped to 0..1 without writing anything. The
 * stored value type depends on the kind, so a caller must pass a state whose type matches the kind
 * it picks.
 */
package app.cart;

import kotlin.ranges.RangesKt;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    /**
     * Kinds map as follows. False for 0, 2 to 4, 25 and 27. True for 7, 17, 18, 28 and any value
     * not listed, including negatives. Integer 0 for 5, 8, 10, 14 and 20. Integer 1 for 6, 9, 12,
     * 15, 19 and 22. Integer 2 for 11, 13, 16 and 21. Null for 23, 24 and 26.
     */
    public final int kind;
    /**
     * Must hold a Number for kind 1; the other kinds write Boolean, Integer or null values into
     * it.
     */
    public final MutableState state;

    public StateSetterAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Kind 1 returns the clamped value boxed as a Float rather than Unit and leaves the
            // state unchanged. For example, a stored 1.4 gives 1.0, -0.2 gives 0.0, and 0.35 stays
            // 0.35. NaN fails both bound checks in coerceIn, so it comes back as NaN. A state that
            // holds something other than a Number makes the cast throw.
            case 1:
                // Current value limited to the range 0..1
                return RangesKt.coerceIn(((Number) this.state.getValue()).floatValue(), 0.0F, 1.0F);
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                {
                    // The value is stored as a boxed Integer, so a reader that casts it to Long or
                    // Float will throw.
                    Integer value = 0;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Integer value = 1;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                {
                    Integer value = 0;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Integer value = 1;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Integer value = 0;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Integer value = 2;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Integer value = 1;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Integer value = 2;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Integer value = 0;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Integer value = 1;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Integer value = 2;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                {
                    Integer value = 1;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Integer value = 0;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    Integer value = 2;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Integer value = 1;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 23:
                // Null is written here, so the state must allow a nullable value type.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                {
                    Boolean value = Boolean.TRUE;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean value = Boolean.TRUE;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
