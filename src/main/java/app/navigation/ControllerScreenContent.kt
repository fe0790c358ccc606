package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.profile.MineSettingsScreen

/** Content of the routes that are also handed the nav controller; [kind] selects the route. */
class ControllerScreenContent(
    @JvmField val onBack: () -> Unit,
    @JvmField val onRoute: (Any?) -> Unit,
    @JvmField val controller: NavHostController,
    @JvmField val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /** Run as a Function4 by composableLambdaInstance: the screen is a composable lambda, called with the Composer. */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = runComposable(composer) { Screen() }

    @Composable
    private fun Screen() {
        when (kind) {
            0 -> MineSettingsScreen(onBack, onRoute)
            else -> com.bumptech.glide.d_2.K(1, onBack, onRoute)
        }
    }
}
