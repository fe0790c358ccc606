package app.pet;

import app.ui.compose.PagingViewModel;
import kotlinx.coroutines.CoroutineScope;

/**
 * Calls store.refreshIfEmpty() on every run. Unlike the count-based coroutines, there is no
 * condition here.
 */
public final class RefreshCoroutine2 extends V7.i_2 implements e8.e_2 {
    public final PagingViewModel store;

    public RefreshCoroutine2(PagingViewModel pagingViewModel, T7.g_2 continuation) {
        super(2, continuation);
        this.store = pagingViewModel;
    }

    @Override
    public final T7.g_2 create(Object obj, T7.g_2 completion) {
        return new RefreshCoroutine2(this.store, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshCoroutine2) create((CoroutineScope) p1, (T7.g_2) p2)).invokeSuspend(P7.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        U7.a_2 coroutineSingletons = U7.a_2.COROUTINE_SUSPENDED;
        g8.a_2.T(result);
        // Runs once per launch. Any emptiness check is left to refreshIfEmpty.
        this.store.refreshIfEmpty();
        return P7.C_2.a;
    }
}
