/*
 * ComposableRoute turns a fixed integer screen code into one composable destination and feeds it
 * string arguments read from the navigation back-stack entry. invoke hands the supplied Composer
 * to runComposable, which runs Screen. Screen branches once on screen and passes onBack to
 * whichever destination it picks. A missing argument mostly becomes an empty string, and some
 * arguments are URL-decoded with the raw text kept if decoding fails. Because screen is set at
 * construction, each instance always renders the same destination.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.chat.CostCalcScreen
import app.cost.AppIcons
import com.bumptech.glide.e_2
import app.composeui.AccountScreens
import app.extra.ExtraScreens
import app.pet.ItemEditScreen
import app.pet.PetScreens
import app.profile.ChangePhoneScreen
import app.profile.NotificationSettingsScreen
import app.profile.PrivacySettingsScreen
import app.profile.ReportHistoryScreen
import app.record.ComposeRuntime
import java.net.URLDecoder

/**
 * Composable content of the navigation destinations; [screen] selects which one is shown.
 */
class ComposableRoute(
    @JvmField val screen: Int,
    @JvmField val onBack: () -> Unit
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /** Run as a Function4 by composableLambdaInstance: the screen is a composable lambda, called with the Composer. */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = runComposable(composer) { Screen(scope, entry) }


    /**
     * Arguments are read again from entry on each composition, so a destination sees the values
     * stored in the back-stack entry's bundle.
     */
    @Composable
    private fun Screen(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Any screen value outside 0..23 shows the mine/trackDebug stand-in rather than failing. A string argument
        // that is absent becomes "" unless noted otherwise.
        when (screen) {
            // Codes 0 to 5 read no arguments and pass only onBack, with null as the second
            // argument for code 5.
            0 -> ChangePhoneScreen(onBack)
            1 -> PrivacySettingsScreen(onBack)
            2 -> NotificationSettingsScreen(onBack)
            3 -> ReportHistoryScreen(onBack)
            4 -> AccountScreens.HelpCenterBar(onBack)
            5 -> ComposeRuntime.FeedbackScreen(onBack, null)
            6 -> {
                // Defaulting to "" means showPetAddPage always receives a non-null petId.
                val petId = entry.arguments?.getString("petId") ?: ""
                AccountScreens.showPetAddPage(petId, onBack)
            }
            7 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                // Falls back to the raw value when it cannot be URL-decoded
                val preCat = entry.arguments?.getString("preCat")?.let { raw ->
                    runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrDefault(raw)
                } ?: ""
                // For example, "a%20b" decodes to "a b", while "%zz" makes decode throw, so "%zz"
                // is passed unchanged.
                ComposeRuntime.CaseAddScreen(petId, preCat, onBack)
            }
            8 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                // The same decode-or-raw rule as code 7 applies, and the result goes to
                // PetCategoryScreen.
                val preCat = entry.arguments?.getString("preCat")?.let { raw ->
                    runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrDefault(raw)
                } ?: ""
                PetScreens.PetCategoryScreen(petId, preCat, onBack)
            }
            9 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                // The second argument is 1 here and 2 in code 10, where the case fields are filled
                // in instead of being null.
                AccountScreens.showCaseAddPage(petId, 1, null, null, null, null, onBack)
            }
            10 -> {
                val caseNameArg = entry.arguments?.getString("caseName") ?: ""
                val hospitalArg = entry.arguments?.getString("hospital") ?: ""
                // Unlike code 7, a missing value is defaulted before decoding, and decoding ""
                // yields "".
                val caseName = runCatching { URLDecoder.decode(caseNameArg, "UTF-8") }.getOrDefault(caseNameArg)
                val hospital = runCatching { URLDecoder.decode(hospitalArg, "UTF-8") }.getOrDefault(hospitalArg)
                val petId = entry.arguments?.getString("petId") ?: ""
                // caseId gets no default and may reach showCaseAddPage as null.
                val caseId = entry.arguments?.getString("caseId")
                val recordId = entry.arguments?.getString("recordId")
                    ?.takeUnless { it.isBlank() }
                AccountScreens.showCaseAddPage(
                    petId,
                    2,
                    caseId,
                    caseName,
                    hospital,
                    recordId,
                    onBack,
                )
            }
            11 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                AccountScreens.newMedicalRecordScreen(petId, onBack)
            }
            12 -> {
                // Here a missing caseId becomes "", unlike code 10 where it stays null.
                val caseId = entry.arguments?.getString("caseId") ?: ""
                AccountScreens.medicalRecordScreen(caseId, onBack)
            }
            13 -> AccountScreens.showProfileScreen(onBack, null)
            14 -> {
                val itemId = entry.arguments?.getString("itemId") ?: ""
                // Only the exact string "true" gives true, so "True", "1" or a missing value all
                // give false.
                val fromPaused = entry.arguments?.getString("fromPaused") == "true"
                ItemEditScreen(itemId, fromPaused, onBack)
            }
            15 -> AccountScreens.ChangePasswordScreen(onBack, null)
            16 -> {
                val knowledgeId = entry.arguments?.getString("knowledgeId") ?: ""
                // type is decoded, but knowledgeId is passed as read.
                val type = entry.arguments?.getString("type")?.let { raw ->
                    runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrDefault(raw)
                } ?: ""
                e_2.r(knowledgeId, type, onBack)
            }
            17 -> e_2.b(onBack, null)
            18 -> AppIcons.CostCalculatorScreen(onBack)
            19 -> CostCalcScreen(onBack)
            20 -> {
                val id = entry.arguments?.getString("id") ?: ""
                // This calls the same e_2.r as code 16, with id first and "" in place of a decoded
                // type.
                e_2.r(id, "", onBack)
            }
            21 -> app.city.AppContext.CityHospitalListScreen(onBack, null)
            22 -> app.city.AppContext.CitySelectionScreen(onBack, null)
            23 -> app.city.AppContext.SearchScreen(onBack)
            else -> ExtraScreens.ExtraScreen(onBack)
        }
    }
}
