/*
 * Holder of the adoption pages that RouteContent's route lines call under this name (adopt/index,
 * adopt/lists, adopt/helpIndex); each delegates to its screen in app.adoption.
 */
package app

import androidx.compose.runtime.Composable

object AppContext {
    /** adopt/index: the adoption square. */
    @JvmStatic
    @Composable
    fun ChatRoute(onBack: () -> Unit, navigate: (String) -> Unit) = app.adoption.AdoptionHomeScreen(onBack, navigate)

    /** adopt/lists: the pets the user put up for adoption and their applications. */
    @JvmStatic
    @Composable
    fun OrderRoute(onBack: () -> Unit, navigate: (String) -> Unit) = app.adoption.MyAdoptionsScreen(onBack, navigate)

    /** adopt/helpIndex: the help posts. */
    @JvmStatic
    @Composable
    fun ShopRoute(onBack: () -> Unit, navigate: (String) -> Unit) = app.adoption.HelpListScreen(onBack, navigate)
}
