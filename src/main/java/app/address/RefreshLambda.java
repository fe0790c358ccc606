/*
 * Suspend block bound to a PayViewModel that calls launchCollector only on its first run for that
 * view model. invokeSuspend rethrows a failed incoming result and then checks and sets the
 * initialized flag. invoke builds a fresh copy through create, runs its body at once with Unit,
 * and returns Unit.
 */
package app.address;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PayViewModel viewModel;

    public RefreshLambda(PayViewModel payViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = payViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        RefreshLambda lambda = (RefreshLambda) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PayViewModel viewModel = this.viewModel;
        // start collecting only once
        if (!viewModel.initialized) {
            // The flag is set before launchCollector is called, so any later run sees true and
            // skips. No code here clears it.
            viewModel.initialized = true;
            viewModel.launchCollector();
        }
        return kotlin.Unit.INSTANCE;
    }
}
