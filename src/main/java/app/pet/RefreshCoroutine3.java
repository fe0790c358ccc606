/*
 * Coroutine body that calls refreshIfEmpty on the captured paging view model, leaving the
 * emptiness decision to that method. create clones the instance with a new continuation, and
 * invoke runs the body straight away. Because nothing suspends, the call returns Unit as soon as
 * refreshIfEmpty returns.
 */
package app.pet;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import app.ui.compose.PagingViewModel;

public final class RefreshCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagingViewModel viewModel;

    public RefreshCoroutine3(PagingViewModel pagingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pagingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine3(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine3 refreshCoroutine3 = (RefreshCoroutine3) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshCoroutine3.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so refreshIfEmpty is skipped when the coroutine
        // resumes with an error.
        ResultKt.throwOnFailure(obj);
        this.viewModel.refreshIfEmpty();
        return Unit.INSTANCE;
    }
}
