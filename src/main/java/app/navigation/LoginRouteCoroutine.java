/*
 * A coroutine body that navigates to a pending route once a user is logged in, then clears
 * PushRouter.routeState. It uses the same guard as ConversationNavigator: a non-blank string in
 * the first State, a LoggedIn login state and a true captured $isLoggedIn flag.
 */
package app.navigation;

import androidx.compose.runtime.State;

import app.session.LoginState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.push2.PushRouter;

import androidx.navigation.NavHostController;

public final class LoginRouteCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean $isLoggedIn;
    public final NavHostController $nav;
    public final State $currentUserId$delegate;
    public final State $loginStateFlow$delegate;

    public LoginRouteCoroutine(boolean isLoggedIn, NavHostController navHostController, State currentUserId, State loginState, Continuation continuation) {
        super(2, continuation);
        this.$isLoggedIn = isLoggedIn;
        this.$nav = navHostController;
        this.$currentUserId$delegate = currentUserId;
        this.$loginStateFlow$delegate = loginState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        LoginRouteCoroutine coroutine = new LoginRouteCoroutine(this.$isLoggedIn, this.$nav, this.$currentUserId$delegate, this.$loginStateFlow$delegate, continuation);
        return coroutine;
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LoginRouteCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        boolean hasLoggedInUser;
        // There is no catch here, so exceptions from the State reads or from navigate propagate as
        // they are.
        ResultKt.throwOnFailure(obj);
        // This string is used itself as the navigation route, so navigate fails if the graph has
        // no matching destination; a null or blank value skips navigation.
        String str = (String) this.$currentUserId$delegate.getValue();
        if (str == null || StringsKt.isBlank(str)) {
            hasLoggedInUser = false;
        } else {
            hasLoggedInUser = ((LoginState) this.$loginStateFlow$delegate.getValue() == LoginState.LoggedIn);
        }
        if (hasLoggedInUser && this.$isLoggedIn) {
            NavigationLambda block = new NavigationLambda(1);
            this.$nav.navigate(str, block);
            // routeState is reset only after navigate returns, so a failed guard keeps the pending
            // route in place.
            PushRouter.routeState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
