package app.state.holder;

import Z.j0_2;

public final class WrappedState implements Stateful {
    public final j0_2 stateFlow;

    /**
     * The initial value is wrapped in a StateSource once, at construction.
     */
    public WrappedState(int value) {
        this.stateFlow = Z.b_2.w(new StateSource(value));
    }
}
