/*
 * Coroutine body that asks two PagingViewModel instances, first then second, to refresh if they
 * are empty, then completes with Unit without ever suspending. invoke builds a fresh copy through
 * create, bound to the given continuation, and runs that copy's body, so the same instance can be
 * launched repeatedly.
 */
package app.draft;

import app.ui.compose.PagingViewModel;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class CacheClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagingViewModel firstCache;
    public final PagingViewModel secondCache;

    public CacheClearCoroutine(PagingViewModel pagingViewModel, PagingViewModel pagingViewModel2, Continuation continuation) {
        super(2, continuation);
        this.firstCache = pagingViewModel;
        this.secondCache = pagingViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheClearCoroutine(this.firstCache, this.secondCache, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CacheClearCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure result, so neither refresh runs in
        // that case.
        ResultKt.throwOnFailure(obj);
        // If this call throws, the second cache is not refreshed.
        this.firstCache.refreshIfEmpty();
        this.secondCache.refreshIfEmpty();
        return Unit.INSTANCE;
    }
}
