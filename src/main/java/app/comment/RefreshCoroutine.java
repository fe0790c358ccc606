/*
 * A two-argument suspend lambda that calls refreshIfEmpty on its PagingViewModel and completes in
 * one step without suspending.
 */
package app.comment;

import app.ui.compose.PagingViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagingViewModel controller;

    public RefreshCoroutine(PagingViewModel controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    /**
     * Builds a fresh instance bound to the same controller and ignores the scope argument. invoke
     * uses it, so every call starts from a new state machine.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * throwOnFailure rethrows if the coroutine was resumed with a failure, so refreshIfEmpty runs
     * only on a successful start.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        controller.refreshIfEmpty();
        return Unit.INSTANCE;
    }
}
