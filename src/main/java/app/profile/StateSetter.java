/*
 * Writes into one MutableState when invoked and always returns Unit.INSTANCE. Kinds 3, 6 and 10
 * remove value from the List the state holds. Every other kind, including values with no case of
 * their own, replaces the state with value itself.
 */
package app.profile;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {

    public final String value;

    public final MutableState state;

    /**
     * Fixed at construction; apart from 3, 6 and 10, every value performs the same single
     * setValue.
     */
    public final int kind;

    public StateSetter(String value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit nucleusUnit = Unit.INSTANCE;
        String value = this.value;
        MutableState state = this.state;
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
                state.setValue(value);
                return nucleusUnit;
            }
            case 3 -> {
                // For these kinds the state must hold a List, or the cast fails. minus builds a
                // new list without the first element equal to value, so [a, b, a] with value a
                // becomes [b, a]. If value is absent, the state still receives a new list with the
                // same contents.
                state.setValue(CollectionsKt.minus((Iterable)(List)state.getValue(), value));
                return nucleusUnit;
            }
            case 4 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 5 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 6 -> {
                state.setValue(CollectionsKt.minus((Iterable)(List)state.getValue(), value));
                return nucleusUnit;
            }
            case 7 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 8 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 9 -> {
                state.setValue(value);
                return nucleusUnit;
            }
            case 10 -> {
                state.setValue(CollectionsKt.minus((Iterable)(List)state.getValue(), value));
                return nucleusUnit;
            }
            case 11 -> {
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
