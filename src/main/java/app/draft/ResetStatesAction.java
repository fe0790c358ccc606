/*
 * Callback that sets its visible state to false and clears the selected, query and result states
 * to null, whatever its mode.
 */
package app.draft;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ResetStatesAction implements Function0 {
    public final int mode;
    public final MutableState visible;
    public final MutableState selected;
    public final MutableState query;
    public final MutableState result;

    public ResetStatesAction(int mode, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.mode = mode;
        this.visible = mutableState;
        this.selected = mutableState2;
        this.query = mutableState3;
        this.result = mutableState4;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same four writes in the same order: visible goes to false before
        // the other three are cleared, and each of those holders must accept null.
        switch (this.mode) {
            case 0:
                // Each write goes through MutableState.setValue, so composition reading these
                // states sees the new values.
                visible.setValue(Boolean.FALSE);
                selected.setValue(null);
                query.setValue(null);
                result.setValue(null);
                return Unit.INSTANCE;
            default:
                visible.setValue(Boolean.FALSE);
                selected.setValue(null);
                query.setValue(null);
                result.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
