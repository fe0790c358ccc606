/*
 * Zero-argument callback that writes a Boolean into a shared MutableState and then empties a
 * shared SnapshotStateList, with the Boolean picked by an integer action code fixed at
 * construction.
 */
package app.pet;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import java.util.List;

public final class ClearListAction implements Function0 {
    public final int action;
    public final SnapshotStateList list;
    public final MutableState state;

    public ClearListAction(SnapshotStateList list, MutableState state, int action) {
        this.action = action;
        this.list = list;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SnapshotStateList list = this.list;
        MutableState state = this.state;
        // Code 0 writes TRUE, and any other code, negatives included, writes FALSE; in both
        // branches the state is written before the list is cleared.
        switch (this.action) {
            case 0:
                List list2 = ReminderUiKt.periodUnits;
                state.setValue(Boolean.TRUE);
                list.clear();
                return unit;
            default:
                List list3 = ReminderUiKt.periodUnits;
                state.setValue(Boolean.FALSE);
                list.clear();
                return unit;
        }
    }
}
