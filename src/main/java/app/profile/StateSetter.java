package app.profile;

import P7.C_2;

import java.util.List;

import app.pet.AbnormalUi;
import app.pet.AccountScreens;
import app.pet.InventoryComposablesKt;

/**
 * Callback that writes value into state; kind only chooses how it is written.
 */
public final class StateSetter implements e8.a_2 {

    public final String value;

    public final Z.b0_2 state;

    public final int kind;

    public StateSetter(String value, Z.b0_2 state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        C_2 nucleusUnit = C_2.a;
        String value = this.value;
        Z.b0_2 state = this.state;
        // Kinds 3, 6 and 10 store d1 of the current list and value. Every other kind, including
        // values above 11 and negative ones, stores value as is.
        switch (this.kind) {
            case 0 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 1 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 2 -> {
                List symptomTypes = AbnormalUi.symptomTypes;
                state.setValue(value);
                return nucleusUnit;
            }
            case 3 -> {
                List symptomTypes_2 = AbnormalUi.symptomTypes;
                // This requires the state to hold a List; any other content throws
                // ClassCastException here.
                state.setValue(Q7.n_2.d1((Iterable)(List)state.getValue(), value));
                return nucleusUnit;
            }
            case 4 -> {
                List symptomTypes_3 = AbnormalUi.symptomTypes;
                state.setValue(value);
                return nucleusUnit;
            }
            case 5 -> {
                List symptomTypes_4 = AbnormalUi.symptomTypes;
                state.setValue(value);
                return nucleusUnit;
            }
            case 6 -> {
                state.setValue(Q7.n_2.d1((Iterable)(List)state.getValue(), value));
                return nucleusUnit;
            }
            case 7 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 8 -> {
                List categoryLabels = AccountScreens.categoryLabels;
                state.setValue(value);
                return nucleusUnit;
            }
            case 9 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 10 -> {
                state.setValue(Q7.n_2.d1((Iterable)(List)state.getValue(), value));
                return nucleusUnit;
            }
            case 11 -> {
                List statusFilters = InventoryComposablesKt.statusFilters;
                state.setValue(value);
                return nucleusUnit;
            }
            default -> {
            state.setValue(value);
            return nucleusUnit;
            }
        }
    }
}
