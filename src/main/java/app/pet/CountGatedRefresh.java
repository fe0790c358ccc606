/*
 * Coroutine body that refreshes the paging view model only while the integer held in the shared
 * count state is above zero; a count of zero or below leaves the model untouched. create copies
 * the captured view model and state into a fresh instance for each run. invoke runs that instance
 * at once, and because the body never suspends, the call finishes before it returns Unit.
 */
package app.pet;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import app.ui.compose.PagingViewModel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class CountGatedRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagingViewModel viewModel;
    public final MutableState count;

    public CountGatedRefresh(PagingViewModel pagingViewModel, MutableState count, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pagingViewModel;
        this.count = count;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountGatedRefresh(this.viewModel, this.count, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CountGatedRefresh countGatedRefresh = (CountGatedRefresh) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        countGatedRefresh.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the count is read, so refresh is never reached
        // on failure.
        ResultKt.throwOnFailure(obj);
        // Only refresh once there is something counted.
        if (((Number) this.count.getValue()).intValue() > 0) {
            this.viewModel.refresh();
        }
        return Unit.INSTANCE;
    }
}
