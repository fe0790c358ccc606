package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.profile.MineSettingsScreen

/** Content of the routes that are also handed the nav controller; [kind] selects the route. */
class ControllerScreenContent(
    @JvmField val onBack: () -> Unit,
    @JvmField val onRoute: (Any?) -> Unit,
    @JvmField val controller: NavHostController,
    @JvmField val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> MineSettingsScreen(onBack, onRoute)
            else -> AbsentScreen("push/addpettt", onBack)
        }
    }
}
