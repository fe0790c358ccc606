/*
 * Suspend block that calls refreshIfEmpty on a PagingViewModel each time it is launched. It has no
 * condition of its own and no suspension point.
 */
package app.pet;

import app.ui.compose.PagingViewModel;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PagingViewModel store;

    /**
     * The store is the only captured value; create copies it into a fresh instance for each
     * launch.
     */
    public RefreshCoroutine2(PagingViewModel pagingViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = pagingViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new RefreshCoroutine2(this.store, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshCoroutine2) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so refreshIfEmpty runs only after a normal
        // start.
        kotlin.ResultKt.throwOnFailure(result);
        this.store.refreshIfEmpty();
        return kotlin.Unit.INSTANCE;
    }
}
