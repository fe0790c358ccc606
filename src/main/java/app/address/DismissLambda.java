package app.address;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts loading addresses at most once per view model instance.
 */
public final class DismissLambda extends V7.i_2 implements e8.e_2 {
    public final AddressViewModel3 viewModel;

    public DismissLambda(AddressViewModel3 addressViewModel3, T7.g_2 continuation) {
        super(2, continuation);
        this.viewModel = addressViewModel3;
    }

    @Override
    public final T7.g_2 create(Object obj, T7.g_2 continuation) {
        return new DismissLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        DismissLambda lambda = (DismissLambda) create((CoroutineScope) coroutineScope, (T7.g_2) continuation);
        P7.C_2 unit = P7.C_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g8.a_2.T(obj);
        AddressViewModel3 viewModel = this.viewModel;
        // load only once
        if (!viewModel.loading) {
            // The flag is set before loadAddresses is called, so a later run of this body skips
            // the load even if the first one is still in progress.
            viewModel.loading = true;
            viewModel.loadAddresses();
        }
        return P7.C_2.a;
    }
}
