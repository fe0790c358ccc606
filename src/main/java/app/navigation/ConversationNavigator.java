/*
 * A coroutine body that opens a conversation route once a user is known to be logged in, then
 * clears the pending conversation id held in ImConversationStore. It reads the two Compose State
 * values when it runs, not when it is built, so each run sees their current values. Navigation
 * happens only when the user-id state is non-blank, the login state equals LoggedIn and the
 * captured $isLoggedIn flag is true.
 */
package app.navigation;

import androidx.compose.runtime.State;

import app.session.LoginState;

import im.ImConversationStore;

import java.net.URLEncoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavHostController;

public final class ConversationNavigator extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Captured flag that must also be true to navigate; it is fixed per instance and copied into
     * each new instance by create.
     */
    public final boolean $isLoggedIn;
    public final NavHostController $nav;
    public final State $currentUserId$delegate;
    public final State $loginStateFlow$delegate;

    public ConversationNavigator(boolean isLoggedIn, NavHostController navHostController, State currentUserId, State loginState, Continuation continuation) {
        super(2, continuation);
        this.$isLoggedIn = isLoggedIn;
        this.$nav = navHostController;
        this.$currentUserId$delegate = currentUserId;
        this.$loginStateFlow$delegate = loginState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        // Each call yields a separate instance with the same flag, controller and State
        // references, so runs share no coroutine state.
        ConversationNavigator navigator = new ConversationNavigator(this.$isLoggedIn, this.$nav, this.$currentUserId$delegate, this.$loginStateFlow$delegate, continuation);
        return navigator;
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ConversationNavigator) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        try {
            boolean hasLoggedInUser;
            ResultKt.throwOnFailure(obj);
            String str = (String) this.$currentUserId$delegate.getValue();
            // A null, empty or whitespace-only id counts as no user, and in that case the login
            // state is not read at all.
            if (str == null || StringsKt.isBlank(str)) {
                hasLoggedInUser = false;
            } else {
                hasLoggedInUser = ((LoginState) this.$loginStateFlow$delegate.getValue() == LoginState.LoggedIn);
            }
            if (hasLoggedInUser && this.$isLoggedIn) {
                // The id is inserted into the path as is, without encoding, while only the
                // reportedUserId value goes through URLEncoder; for id u1 the path part is
                // im/conversation/u1.
                String route = "im/conversation/" + str + "?reportedUserId=" + URLEncoder.encode("", "UTF-8");
                NavigationLambda block = new NavigationLambda(0);
                this.$nav.navigate(route, block);
                // The pending id is cleared only after navigate returns; when the guard fails it
                // is left as it was.
                ImConversationStore.INSTANCE.getPendingConversationId().setValue(null);
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
