package app.address;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts the view model's collector at most once per view model instance.
 */
public final class RefreshLambda extends V7.i_2 implements e8.e_2 {
    public final PayViewModel viewModel;

    public RefreshLambda(PayViewModel payViewModel, T7.g_2 continuation) {
        super(2, continuation);
        this.viewModel = payViewModel;
    }

    @Override
    public final T7.g_2 create(Object obj, T7.g_2 continuation) {
        return new RefreshLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        RefreshLambda lambda = (RefreshLambda) create((CoroutineScope) coroutineScope, (T7.g_2) continuation);
        P7.C_2 unit = P7.C_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g8.a_2.T(obj);
        PayViewModel viewModel = this.viewModel;
        // start collecting only once
        if (!viewModel.initialized) {
            // The flag is set before launchCollector is called, so every later run of this body
            // sees it and returns without launching a second collector.
            viewModel.initialized = true;
            viewModel.launchCollector();
        }
        return P7.C_2.a;
    }
}
