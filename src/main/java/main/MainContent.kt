package main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.cart.ToastCollector
import app.chat.order.WarmupCoroutine
import app.comment.navGraph
import app.navigation.ConversationNavigator
import app.navigation.LoginRouteCoroutine
import app.navigation.RouteCollector
import app.navigation.checkAppUpdate
import app.push2.PushRouter
import app.session.LoginState
import app.session.SessionManager
import app.update.UpdateDialogs
import app.update.VersionHolder
import com.torvevel.babyfriend.core.network.PointNotifier
import im.ImConversationStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ImagePreviewOverlay

/** The app's root: the navigation graph ([navGraph]), started on the splash. */
object MainContent {
    val content: @Composable () -> Unit = {
        val nav = rememberNavController()
        val loginState = SessionManager.loginState.collectAsState()
        val onRoute: (Any?) -> Unit = { route -> nav.navigate(route as String) }
        val onBack: () -> Unit = { nav.popBackStack() }
        NavHost(nav, startDestination = "splash") { navGraph(this, nav, loginState, onRoute, onBack) }
        // Requests for the login and bind-phone screens, and the routes of clicked pushes and
        // notifications, which open once the user is logged in.
        LaunchedEffect(nav) { SessionManager.loginRequests.collect(RouteCollector(nav, 0)) }
        LaunchedEffect(nav) { SessionManager.bindPhoneRequests.collect(RouteCollector(nav, 1)) }
        val pushRoute = PushRouter.routeStateFlow.collectAsState()
        val conversationId = ImConversationStore.pendingConversationId.collectAsState()
        val isLoggedIn = loginState.value == LoginState.LoggedIn
        LaunchedEffect(isLoggedIn, pushRoute.value) { launched(LoginRouteCoroutine(isLoggedIn, nav, pushRoute, loginState, null)) }
        LaunchedEffect(isLoggedIn, conversationId.value) { launched(ConversationNavigator(isLoggedIn, nav, conversationId, loginState, null)) }
        // Once logged in, the IM login follows (nothing else starts it before an IM screen opens).
        LaunchedEffect(isLoggedIn) { if (isLoggedIn) launched(WarmupCoroutine(2, null)) }
        val context = LocalContext.current
        // Each points award shows as its toast, "+N 积分 · remark", on whichever page earned it.
        LaunchedEffect(Unit) { PointNotifier.events.collect(ToastCollector(context, 1)) }
        // A pending update (an update push's) is checked against the back end once logged in, and the newer version offered.
        val update = VersionHolder.latestVersion.collectAsState()
        val offered = remember { mutableStateOf<JsonObject?>(null) }
        LaunchedEffect(isLoggedIn, update.value) {
            val pending = update.value
            // The version the check itself published (now on offer) is not checked again.
            if (pending != null && pending === offered.value) return@LaunchedEffect
            checkAppUpdate(pending, loginState, context)
            // Only what the check published (the back end's newer version, or none) is offered, never the push's own.
            if (VersionHolder.latestVersion.value !== pending) offered.value = VersionHolder.latestVersion.value
        }
        offered.value?.let { UpdateDialogs.updateDialog(it) { VersionHolder.latestVersion.value = null; offered.value = null } }
        // The full-screen image preview that every previewOnClick opens, above all routes.
        ImagePreviewOverlay()
    }
}

/** Runs one of the hand-written coroutine bodies (a SuspendLambda) in this scope. */
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.launched(body: Any) = (body as suspend CoroutineScope.() -> Unit)(this)
