package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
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
            // push/addpettt, after push/addpett's pet is saved (RouteNavigator 22): the steps' values are cleared and the steps
            // leave the back stack, back to the page that opened the first (pet/add or push/addpet).
            else -> LaunchedEffect(Unit) {
                app.clue.PetProfileState.clearAll()
                controller.popBackStack("pet/add", true) || controller.popBackStack("push/addpet", true) || controller.popBackStack()
            }
        }
    }
}
