/*
 * Holds an int wrapped in a StateSource inside a Compose MutableState with structural equality, so
 * writing an equal value is not a change.
 */
package app.state.holder;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class WrappedState implements Stateful {
    public final MutableState stateFlow;

    public WrappedState(int value) {
        this.stateFlow = SnapshotStateKt.mutableStateOf(new StateSource(value), SnapshotStateKt.structuralEqualityPolicy());
    }
}
