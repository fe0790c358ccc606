package app.navigation;

import Z.b0_2;

import auth.LoginState2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.push2.PushRouter;

import s3.G_2;

/**
 * Same gating as ConversationNavigator, but the user id string itself is passed as the route.
 */
public final class LoginRouteCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean $isLoggedIn;
    public final G_2 $nav;
    public final b0_2 $currentUserId$delegate;
    public final b0_2 $loginStateFlow$delegate;

    public LoginRouteCoroutine(boolean isLoggedIn, G_2 navHostController, b0_2 currentUserId, b0_2 loginState, Continuation continuation) {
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
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.$currentUserId$delegate.getValue();
        // A null or blank id skips navigation regardless of login state.
        if (str == null || StringsKt.isBlank(str)) {
            hasLoggedInUser = false;
        } else {
            hasLoggedInUser = ((LoginState2) this.$loginStateFlow$delegate.getValue() == LoginState2.LoggedIn);
        }
        // Requires both the id check and the captured isLoggedIn flag.
        if (hasLoggedInUser && this.$isLoggedIn) {
            NavigationLambda block = new NavigationLambda(1);
            this.$nav.k(block, str);
            // The push route state is reset only on this path, after navigation is requested.
            PushRouter.routeState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
