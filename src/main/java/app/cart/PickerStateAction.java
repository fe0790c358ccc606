/*
 * Callback that writes fixed values into two shared mutable states according to kind and returns
 * Unit. Most kinds set the first state to false and the second to true. Kinds 0 and 1 set the
 * second to null instead. Kinds 11 and 12 write empty strings to both. Kind 13 sets the first to
 * true and the second to an empty string. Kind 14 sets the first to null and the second to false.
 * The default branch stores a new AddressFormState. The same fields receive Booleans, strings,
 * null or a form object depending on kind, so each caller must pair a kind with states of the
 * matching value type.
 */
package app.cart;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;



import app.address.AddressFormState;

import app.address.LogisticsScreensKt;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PickerStateAction implements Function0 {
    /**
     * Values 0 to 16 select explicit branches; 17, any larger value or any negative value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Receives false in most kinds, but also an empty string (11, 12), true (13), null (14) or an
     * AddressFormState (default).
     */
    public final MutableState pendingState;
    /**
     * Receives null (0, 1), an empty string (11 to 13), false (14), or true in every other kind.
     */
    public final MutableState errorState;

    public PickerStateAction(MutableState pendingState, MutableState errorState, int kind) {
        this.kind = kind;
        this.pendingState = pendingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState errorState = this.errorState;
        MutableState pendingState = this.pendingState;
        switch (this.kind) {
            case 0:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(null);
                return unit;
            case 1:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(null);
                return unit;
            case 2:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 3:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 4:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 6:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 7:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 9:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                {
                    pendingState.setValue("");
                    errorState.setValue("");
                    return unit;
                }
            case 12:
                {
                    pendingState.setValue("");
                    errorState.setValue("");
                    return unit;
                }
            case 13:
                {
                    pendingState.setValue(Boolean.TRUE);
                    errorState.setValue("");
                    return unit;
                }
            case 14:
                pendingState.setValue(null);
                errorState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            case 16:
                pendingState.setValue(Boolean.FALSE);
                errorState.setValue(Boolean.TRUE);
                return unit;
            default:
                {
                    // A new AddressFormState is created on each call, so every invocation replaces
                    // the stored form with a fresh instance instead of reusing one.
                    AddressFormState addressFormState = new AddressFormState();
                    List orderStatusFilters = LogisticsScreensKt.getOrderStatusFilters();
                    pendingState.setValue(addressFormState);
                    errorState.setValue(Boolean.TRUE);
                    return unit;
                }
        }
    }
}
