/*
 * Turns an integer routeId into one composable screen, reading that screen's string arguments from
 * the back stack entry's bundle. Compose runs invoke with the Composer, which passes it to
 * runComposable to render Screen; the changed flags are not read. Every branch gets the same
 * navigator and some form of handler, so routing stays with whoever built this object.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.composeui.AccountScreens
import app.composeui.PetCaseFollowScreen
import app.composeui.PetCaseHistoryScreen
import app.composeui.PetDetail
import app.pet.BillDetailScreen
import app.pet.ItemListScreen
import app.pet.AbnormalRecordScreen
import app.pet.petRemindersScreen
import app.pet.todoLandingScreen
import app.screens.ProfileScreen
import app.screens.SettingsScreen
import java.net.URLDecoder

/**
 * Builds the screen for routeId.
 */
class RouteContent(
    private val routeId: Int,
    private val navigator: () -> Unit,
    private val handler: (Any?) -> Unit,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /** Run as a Function4 by composableLambdaInstance: the screen is a composable lambda, called with the Composer. */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = runComposable(composer) { Screen(scope, entry) }

    /**
     * Reads arguments on each composition and does not cache them, so the values always come from
     * the current entry.
     */
    @Composable
    private fun Screen(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A missing argument becomes an empty string, except tab, which becomes "all". Any routeId
        // outside 0 to 16, including negatives, falls through to the adoption detail screen keyed
        // by workId.
        when (routeId) {
            0 -> com.bumptech.glide.d_2.K(1, navigator, handler)
            1 -> PetDetail((entry.arguments?.getString("petId") ?: ""), navigator, handler)
            2 -> BillDetailScreen((entry.arguments?.getString("petId") ?: ""), navigator, handler)
            3 -> PetCaseHistoryScreen((entry.arguments?.getString("petId") ?: ""), navigator, handler)
            4 -> {
                val rawCaseName = entry.arguments?.getString("caseName") ?: ""
                val rawHospital = entry.arguments?.getString("hospital") ?: ""
                // Decodes caseName and hospital as UTF-8 URL encoding, so "a%20b" or "a+b" becomes
                // "a b". If decoding throws, for example on "%zz", the raw text is kept and the
                // screen still opens.
                val caseName = try { URLDecoder.decode(rawCaseName, "UTF-8") } catch (e: Throwable) { rawCaseName }
                val hospital = try { URLDecoder.decode(rawHospital, "UTF-8") } catch (e: Throwable) { rawHospital }
                // caseId and petId are passed through as stored, with no decoding.
                val caseId = entry.arguments?.getString("caseId") ?: ""
                val petId = entry.arguments?.getString("petId") ?: ""
                PetCaseFollowScreen(caseId, petId, caseName, hospital, navigator, handler)
            }
            // Wraps the handler in a lambda that forwards each route unchanged, matching the
            // callback shape this screen takes.
            5 -> todoLandingScreen((entry.arguments?.getString("petId") ?: ""), entry.arguments?.getString("remindId") ?: "", navigator, { route -> handler(route) })
            // Unlike the petId screens, the item list falls back to the "all" tab when no tab is
            // given.
            6 -> ItemListScreen((entry.arguments?.getString("tab") ?: "all"), entry.arguments?.getString("itemId") ?: "", navigator, handler)
            7 -> petRemindersScreen((entry.arguments?.getString("petId") ?: ""), entry.arguments?.getString("focusRuleId") ?: "", navigator, { route -> handler(route) })
            8 -> AbnormalRecordScreen((entry.arguments?.getString("petId") ?: ""), entry.arguments?.getString("focusRecordId") ?: "", navigator, { route -> handler(route) })
            9 -> com.bumptech.glide.e_2.t(navigator, handler)
            10 -> SettingsScreen(navigator, handler)
            11 -> com.bumptech.glide.d_2.C(navigator, handler)
            12 -> ProfileScreen(navigator, handler)
            13 -> AccountScreens.AboutScreen(navigator, { route -> handler(route) })
            14 -> app.AppContext.ChatRoute(navigator, { route -> handler(route) })
            15 -> app.AppContext.OrderRoute(navigator, { route -> handler(route) })
            16 -> app.AppContext.ShopRoute(navigator, { route -> handler(route) })
            else -> app.ui.AdoptionDetailScreen(entry.arguments?.getString("workId") ?: "", navigator, { route -> handler(route) })
        }
    }
}
