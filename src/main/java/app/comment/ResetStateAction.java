/*
 * Resets or recomputes three captured states, as chosen by caseIndex, and the same three fields
 * hold different value types in different cases. Cases 0 and 1 and the default write fixed reset
 * values, and case 2 sets one of two states to true. Cases 3 and 4 clear textState and then hand
 * the states to computeExpiryDate or computeDaysBetween.
 */
package app.comment;

import app.pet.InventoryComposablesKt;
import java.util.List;

public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState textState;
    public final androidx.compose.runtime.MutableState listState;
    public final androidx.compose.runtime.MutableState flagState;
    public final int caseIndex;

    public ResetStateAction(androidx.compose.runtime.MutableState textState, androidx.compose.runtime.MutableState listState, androidx.compose.runtime.MutableState flagState, int caseIndex) {
        this.textState = textState;
        this.listState = listState;
        this.flagState = flagState;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState flagState = this.flagState;
        androidx.compose.runtime.MutableState listState = this.listState;
        androidx.compose.runtime.MutableState textState = this.textState;
        switch (this.caseIndex) {
            case 0:
                // Case 0 and the default write the same values: null into textState, an empty
                // string into listState and false into flagState.
                textState.setValue(null);
                listState.setValue("");
                flagState.setValue(Boolean.FALSE);
                return unit;
            case 1: {
                textState.setValue("");
                List emptyList = kotlin.collections.EmptyList.INSTANCE;
                listState.setValue(emptyList);
                // listState and flagState both receive the same shared EmptyList instance here.
                flagState.setValue(emptyList);
                return unit;
            }
            case 2:
                // textState must hold a Boolean in this case or the cast throws. true selects
                // listState and false selects flagState.
                if (((Boolean) textState.getValue()).booleanValue()) {
                    listState.setValue(Boolean.TRUE);
                } else {
                    flagState.setValue(Boolean.TRUE);
                }
                return unit;
            case 3: {
                List list = InventoryComposablesKt.statusFilters;
                textState.setValue("");
                // listState must hold a String. A non-blank value goes to computeExpiryDate, while
                // a blank one goes to computeDaysBetween with the arguments in a different order
                // from case 4.
                if (!kotlin.text.StringsKt.isBlank((String) listState.getValue())) {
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
