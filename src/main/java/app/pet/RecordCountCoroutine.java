/*
 * Suspend block that runs once without suspending. If periodCount holds a number above zero, it
 * calls reset on the RecordListViewModel; otherwise it does nothing.
 */
package app.pet;

import kotlinx.coroutines.CoroutineScope;

public final class RecordCountCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RecordListViewModel viewModel;
    public final androidx.compose.runtime.MutableState periodCount;

    /**
     * Unlike the other coroutines here, the continuation comes first, and create passes the
     * arguments in this order.
     */
    public RecordCountCoroutine(kotlin.coroutines.Continuation continuation, androidx.compose.runtime.MutableState mutableState, RecordListViewModel recordListViewModel) {
        super(2, continuation);

        this.periodCount = mutableState;
        this.viewModel = recordListViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new RecordCountCoroutine(completion, this.periodCount, this.viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation builds a fresh copy through create and runs it straight away with Unit
        // as the resume value.
        return ((RecordCountCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A count of 0 or below skips reset. The state must hold a Number or the cast fails.
        if (((Number) this.periodCount.getValue()).intValue() > 0) {
            this.viewModel.reset();
        }
        return kotlin.Unit.INSTANCE;
    }
}
