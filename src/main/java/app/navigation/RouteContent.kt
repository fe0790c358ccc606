package app.navigation

import animation.NavScope
import app.composeui.AboutScreen
import app.composeui.PetCaseFollowScreen
import app.composeui.PetCaseHistoryScreen
import app.composeui.PetDetail
import app.pet.AbnormalRecordScreen
import app.pet.BillDetailScreen
import app.pet.ItemListScreen
import app.pet.petRemindersScreen
import app.pet.todoLandingScreen
import app.screens.ProfileScreen
import app.screens.SettingsScreen
import java.net.URLDecoder

/**
 * Builds the screen for routeId. The four arguments are cast differently per route, so an argument
 * of the wrong type throws ClassCastException.
 */
class RouteContent(
    private val routeId: Int,
    private val navigator: () -> Unit,
    private val handler: (u8.x_2?) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // Any routeId outside 0..16 falls to the else branch, so an unknown id opens the work
        // detail route instead of failing.
        when (routeId) {
            0 -> com.bumptech.glide.d_2.K(1, navigator, handler)
            // A missing petId is passed on as an empty string, never null.
            1 -> PetDetail((okio.a_2.h(p4 as Number, p1 as NavScope, "\$this\$composable", p2 as s3.n_2, "back")?.getString("petId") ?: ""), navigator, handler)
            2 -> BillDetailScreen((okio.a_2.h(p4 as Number, p1 as NavScope, "\$this\$composable", p2 as s3.n_2, "back")?.getString("petId") ?: ""), navigator, handler)
            3 -> PetCaseHistoryScreen((okio.a_2.h(p4 as Number, p1 as NavScope, "\$this\$composable", p2 as s3.n_2, "back")?.getString("petId") ?: ""), navigator, handler)
            4 -> {
                val scope = p1 as NavScope
                val back = p2 as s3.n_2
                // The raw values are kept so that a malformed escape, which makes URLDecoder
                // throw, falls back to the undecoded text.
                val rawCaseName = okio.a_2.h(p4 as Number, scope, "\$this\$composable", back, "back")?.getString("caseName") ?: ""
                val rawHospital = back.a()?.getString("hospital") ?: ""
                val caseName = try { URLDecoder.decode(rawCaseName, "UTF-8") } catch (e: Throwable) { rawCaseName }
                val hospital = try { URLDecoder.decode(rawHospital, "UTF-8") } catch (e: Throwable) { rawHospital }
                // Only caseName and hospital are URL-decoded, so "a%20b" arrives as "a b". caseId
                // and petId are passed on exactly as read.
                val caseId = back.a()?.getString("caseId") ?: ""
                val petId = back.a()?.getString("petId") ?: ""
                PetCaseFollowScreen(caseId, petId, caseName, hospital, navigator, handler)
            }
            5 -> todoLandingScreen((okio.a_2.h(p4 as Number, p1 as NavScope, "\$this\$composable", p2 as s3.n_2, "back")?.getString("petId") ?: ""), (p2 as s3.n_2).a()?.getString("remindId") ?: "", navigator, handler, null)
            // With no tab argument the list opens on "all".
            6 -> ItemListScreen((okio.a_2.h(p4 as Number, p1 as NavScope, "\$this\$composable", p2 as s3.n_2, "back")?.getString("tab") ?: "all"), (p2 as s3.n_2).a()?.getString("itemId") ?: "", navigator, handler)
            7 -> petRemindersScreen((okio.a_2.h(p4 as Number, p1 as NavScope, "\$this\$composable", p2 as s3.n_2, "back")?.getString("petId") ?: ""), (p2 as s3.n_2).a()?.getString("focusRuleId") ?: "", navigator, handler, null)
            8 -> AbnormalRecordScreen((okio.a_2.h(p4 as Number, p1 as NavScope, "\$this\$composable", p2 as s3.n_2, "back")?.getString("petId") ?: ""), (p2 as s3.n_2).a()?.getString("focusRecordId") ?: "", navigator, handler)
            9 -> com.bumptech.glide.e_2.t(navigator, handler)
            10 -> SettingsScreen(navigator, handler)
            11 -> com.bumptech.glide.d_2.C(navigator, handler)
            12 -> ProfileScreen(navigator, handler)
            13 -> AboutScreen(navigator, handler)
            14 -> app.AppContext.ChatRoute(navigator, handler)
            15 -> app.AppContext.OrderRoute(navigator, handler)
            16 -> app.AppContext.ShopRoute(navigator, handler)
            else -> app.AppContext.WorkDetailRoute((okio.a_2.h(p4 as Number, p1 as NavScope, "\$this\$composable", p2 as s3.n_2, "back")?.getString("workId") ?: ""), navigator, handler, null)
        }
        // The result is always Unit, whichever branch runs.
        return Unit
    }
}
