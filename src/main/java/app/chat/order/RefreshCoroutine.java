/*
 * Suspend lambda that calls loadPages once on the PageListViewModel it captured, completing in a
 * single step without suspending.
 */
package app.chat.order;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PageListViewModel viewModel;

    public RefreshCoroutine(PageListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start keeps the same view model; the scope argument is dropped.
        return new RefreshCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure rethrows before loading, so loadPages runs only on a normal
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        // Any exception from loadPages propagates out of this step and fails the coroutine.
        viewModel.loadPages();
        return kotlin.Unit.INSTANCE;
    }
}
