package app.pet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Calls viewModel.reset() once if periodCount is positive when the coroutine runs.
 */
public final class RecordCountCoroutine extends V7.i_2 implements e8.e_2 {
    public final RecordListViewModel viewModel;
    public final Z.b0_2 periodCount;

    /**
     * The continuation comes first here. create must keep this order.
     */
    public RecordCountCoroutine(T7.g_2 continuation, Z.b0_2 mutableState, RecordListViewModel recordListViewModel) {
        super(2, continuation);

        this.periodCount = mutableState;
        this.viewModel = recordListViewModel;
    }

    @Override
    public final T7.g_2 create(Object obj, T7.g_2 completion) {
        return new RecordCountCoroutine(completion, this.periodCount, this.viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RecordCountCoroutine) create((CoroutineScope) p1, (T7.g_2) p2)).invokeSuspend(P7.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        U7.a_2 coroutineSingletons = U7.a_2.COROUTINE_SUSPENDED;
        g8.a_2.T(result);
        // Zero or negative counts skip the reset.
        if (((Number) this.periodCount.getValue()).intValue() > 0) {
            this.viewModel.reset();
        }
        return P7.C_2.a;
    }
}
