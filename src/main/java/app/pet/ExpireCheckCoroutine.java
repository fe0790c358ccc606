/*
 * Suspend block that runs once without suspending: it reads expireCount and asks the
 * DetailViewModel to refresh when that count is above zero.
 */
package app.pet;

import kotlinx.coroutines.CoroutineScope;

public final class ExpireCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DetailViewModel viewModel;
    public final androidx.compose.runtime.MutableState expireCount;

    /**
     * create and invoke build a new copy for each launch with the same captured model and state.
     */
    public ExpireCheckCoroutine(DetailViewModel detailViewModel, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = detailViewModel;
        this.expireCount = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ExpireCheckCoroutine(this.viewModel, this.expireCount, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ExpireCheckCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        // The state must hold a Number. A count of 0 or below skips the refresh, while 1 or more
        // triggers it.
        if (((Number) this.expireCount.getValue()).intValue() > 0) {
            this.viewModel.refresh();
        }
        return kotlin.Unit.INSTANCE;
    }
}
