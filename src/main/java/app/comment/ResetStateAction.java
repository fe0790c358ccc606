package app.comment;

import app.pet.InventoryComposablesKt;
import java.util.List;

/**
 * The same three states hold different types per caseIndex: strings, lists or booleans. Each
 * caseIndex must be paired with states whose values match its casts.
 */
public final class ResetStateAction implements e8.a_2 {
    public final Z.b0_2 textState;
    public final Z.b0_2 listState;
    public final Z.b0_2 flagState;
    public final int caseIndex;

    public ResetStateAction(Z.b0_2 textState, Z.b0_2 listState, Z.b0_2 flagState, int caseIndex) {
        this.textState = textState;
        this.listState = listState;
        this.flagState = flagState;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        P7.C_2 unit = P7.C_2.a;
        Z.b0_2 flagState = this.flagState;
        Z.b0_2 listState = this.listState;
        Z.b0_2 textState = this.textState;
        switch (this.caseIndex) {
            case 0:
                // Case 0 and the default branch perform the same reset: null, then "", then false.
                textState.setValue(null);
                listState.setValue("");
                flagState.setValue(Boolean.FALSE);
                return unit;
            case 1: {
                textState.setValue("");
                // The one emptyList instance is stored in both listState and flagState.
                Q7.w_2 emptyList = Q7.w_2.a;
                listState.setValue(emptyList);
                flagState.setValue(emptyList);
                return unit;
            }
            case 2:
                // textState must hold a Boolean here. A null value throws on unboxing.
                if (((Boolean) textState.getValue()).booleanValue()) {
                    listState.setValue(Boolean.TRUE);
                } else {
                    flagState.setValue(Boolean.TRUE);
                }
                return unit;
            case 3: {
                List list = InventoryComposablesKt.statusFilters;
                textState.setValue("");
                // textState is cleared first. The two helpers then receive the states in different
                // orders, so keep the argument order as written.
                if (!m8.l.n0((String) listState.getValue())) {
                    InventoryComposablesKt.computeExpiryDate(listState, textState, flagState);
                    return unit;
                } else {
                    InventoryComposablesKt.computeDaysBetween(textState, flagState, listState);
                    return unit;
                }
            }
            case 4: {
                List list2 = InventoryComposablesKt.statusFilters;
                textState.setValue("");
                InventoryComposablesKt.computeDaysBetween(listState, textState, flagState);
                return unit;
            }
            default:
                textState.setValue(null);
                listState.setValue("");
                flagState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
