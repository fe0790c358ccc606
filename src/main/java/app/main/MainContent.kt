package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The "main" route: the main tabs of app/home2, whose login requests go to [onRoute]. */
class MainContent(private val onRoute: (Any?) -> Unit, private val kind: Int) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        app.home2.MainContent(navToLogin = onRoute)
    }
}
