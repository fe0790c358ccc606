/*
 * Suspension state for the owning collector's emit call: it records the resumed result, marks
 * itself resumed and re-enters emit with itself so the owner can pick up from its saved label.
 */
package app.ui.compose;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    /**
     * Last value passed to invokeSuspend, set on each resume before emit is re-entered.
     */
    public Object result;

    public int label;

    public final FilterFlowCollector owner;

    public CollectContinuation(FilterFlowCollector filterFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = filterFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed for the owner's state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
