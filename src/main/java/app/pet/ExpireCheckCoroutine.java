package app.pet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Calls viewModel.refresh() once if expireCount is positive when the coroutine runs.
 */
public final class ExpireCheckCoroutine extends V7.i_2 implements e8.e_2 {
    public final DetailViewModel viewModel;
    public final Z.b0_2 expireCount;

    public ExpireCheckCoroutine(DetailViewModel detailViewModel, Z.b0_2 mutableState, T7.g_2 continuation) {
        super(2, continuation);
        this.viewModel = detailViewModel;
        this.expireCount = mutableState;
    }

    @Override
    public final T7.g_2 create(Object obj, T7.g_2 completion) {
        return new ExpireCheckCoroutine(this.viewModel, this.expireCount, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ExpireCheckCoroutine) create((CoroutineScope) p1, (T7.g_2) p2)).invokeSuspend(P7.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        U7.a_2 coroutineSingletons = U7.a_2.COROUTINE_SUSPENDED;
        g8.a_2.T(result);
        // Zero or negative counts do nothing. A non-Number value throws ClassCastException.
        if (((Number) this.expireCount.getValue()).intValue() > 0) {
            this.viewModel.refresh();
        }
        return P7.C_2.a;
    }
}
