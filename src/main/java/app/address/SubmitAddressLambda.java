/*
 * Suspend block that calls refreshIfEmpty on its PagingViewModel each time it runs, after applying
 * g8.a_2.T to the incoming result. invoke builds a fresh copy through create, runs its body at
 * once with P7.C_2.a, and returns that same value whatever the body returned.
 */
package app.address;

import app.ui.compose.PagingViewModel;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitAddressLambda extends V7.i_2 implements e8.e_2 {
    public final PagingViewModel action;

    public SubmitAddressLambda(PagingViewModel pagingViewModel, T7.g_2 continuation) {
        super(2, continuation);
        this.action = pagingViewModel;
    }

    @Override
    public final T7.g_2 create(Object obj, T7.g_2 continuation) {
        return new SubmitAddressLambda(this.action, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SubmitAddressLambda lambda = (SubmitAddressLambda) create((CoroutineScope) coroutineScope, (T7.g_2) continuation);
        P7.C_2 unit = P7.C_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g8.a_2.T(obj);
        // The block keeps no state of its own. Whether anything reloads is decided inside
        // refreshIfEmpty.
        this.action.refreshIfEmpty();
        return P7.C_2.a;
    }
}
