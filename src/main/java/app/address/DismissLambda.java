/*
 * Suspend block bound to an AddressViewModel3 that starts loadAddresses the first time it runs for
 * that view model. invokeSuspend first rethrows a failed incoming result, then checks and sets the
 * loading flag. invoke builds a fresh copy through create, runs its body at once with Unit, and
 * returns Unit whatever the body returned.
 */
package app.address;

import kotlinx.coroutines.CoroutineScope;

public final class DismissLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AddressViewModel3 viewModel;

    public DismissLambda(AddressViewModel3 addressViewModel3, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = addressViewModel3;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DismissLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        DismissLambda lambda = (DismissLambda) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AddressViewModel3 viewModel = this.viewModel;
        // load only once
        if (!viewModel.loading) {
            // The flag is set before loadAddresses runs, so any later run of this block sees true
            // and does nothing. No code here resets it.
            viewModel.loading = true;
            viewModel.loadAddresses();
        }
        return kotlin.Unit.INSTANCE;
    }
}
