package app.main

import app.navigation.runComposable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

/** The "main" route: the main tabs of app/home2, whose route requests go to [onRoute]. */
class MainContent(private val onRoute: (Any?) -> Unit, private val kind: Int) :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /** Run as a Function4 by composableLambdaInstance: the tabs are a composable lambda, called with the Composer. */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = runComposable(composer) { app.home2.MainContent(navToLogin = onRoute) }
}
