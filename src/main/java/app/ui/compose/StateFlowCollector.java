/*
 * Collects flow values into one shared Compose state, the kind choosing how each value is read;
 * emit never suspends and always returns Unit.
 */
package app.ui.compose;

import java.util.List;

import app.home2.Tabs;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.compose.runtime.MutableState;

public final class StateFlowCollector implements FlowCollector {

    public final int kind;

    public final MutableState state;

    public StateFlowCollector(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            // Kinds 0 and 1 only require a non-null Boolean, then call the Function0 the state
            // holds at that moment, so swapping the state's function changes the action without
            // restarting collection.
            case 0:
                ((Boolean) obj).getClass();
                ((Function0) mutableState.getValue()).invoke();
                return unit;
            case 1:
                ((Boolean) obj).getClass();
                ((Function0) mutableState.getValue()).invoke();
                return unit;
            case 2:
                // Expects a Pair of Boolean and number: (false, 3) stores 3, while (true, 3)
                // leaves the state alone.
                Pair pair = (Pair) obj;
                boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
                int intValue = ((Number) pair.getSecond()).intValue();
                if (!booleanValue) {
                    mutableState.setValue(Integer.valueOf(intValue));
                }
                return unit;
            case 3:
                // Only ever clears the flag: a true state becomes false when false is emitted, and
                // a true emission never sets it.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                List list = Tabs.Companion.getItems();
                if (((Boolean) mutableState.getValue()).booleanValue() && !booleanValue2) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return unit;
            default:
                // Any emitted value clears the state.
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
