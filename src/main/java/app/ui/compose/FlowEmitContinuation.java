/*
 * Resumes a suspended FilterFlowCollector.emit: invokeSuspend stores the resumed value in result,
 * sets the sign bit of label and calls emit again with null and this continuation.
 */
package app.ui.compose;

public final class FlowEmitContinuation extends suspending.ContinuationImpl {
    public final FilterFlowCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(FilterFlowCollector filterFlowCollector, coroutines.Continuation continuation) {
        super(continuation);
        this.collector = filterFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
