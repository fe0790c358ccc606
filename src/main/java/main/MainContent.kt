package main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.comment.navGraph
import app.session.SessionManager
import app.ui.compose.ImagePreviewOverlay

/** The app's root: the navigation graph ([navGraph]), started on the splash. */
object MainContent {
    val content: @Composable () -> Unit = {
        val nav = rememberNavController()
        val loginState = SessionManager.loginState.collectAsState()
        val onRoute: (Any?) -> Unit = { route -> nav.navigate(route as String) }
        val onBack: () -> Unit = { nav.popBackStack() }
        NavHost(nav, startDestination = "splash") { navGraph(this, nav, loginState, onRoute, onBack) }
        // The full-screen image preview that every previewOnClick opens, above all routes.
        ImagePreviewOverlay()
    }
}
