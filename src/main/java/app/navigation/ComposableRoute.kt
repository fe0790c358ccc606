package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.city.AppContext
import app.composeui.AccountScreens
import app.cost.AppIcons
import app.extra.ExtraScreens
import app.misc.MiscScreens
import app.pet.ItemEditScreen
import app.pet.PetScreens
import app.profile.ChangePhoneScreen
import app.profile.NotificationSettingsScreen
import app.profile.PrivacySettingsScreen
import app.profile.ReportHistoryScreen
import app.record.ComposeRuntime
import com.bumptech.glide.e_2
import java.net.URLDecoder

/**
 * Composable content of the navigation destinations; [screen] selects which one is shown.
 */
class ComposableRoute(
    @JvmField val screen: Int,
    @JvmField val onBack: () -> Unit
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * The incoming changed flags are not forwarded. Each screen call gets its own fixed value.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Any screen value outside 0..23 shows ExtraScreen rather than failing. A string argument
        // that is absent becomes "" unless noted otherwise.
        when (screen) {
            0 -> ChangePhoneScreen(onBack, null, composer, 0)
            1 -> PrivacySettingsScreen(onBack, composer, 0)
            2 -> NotificationSettingsScreen(onBack, composer, 0)
            3 -> ReportHistoryScreen(onBack, null, composer, 0)
            4 -> AccountScreens.HelpCenterBar(onBack, composer, 0)
            5 -> ComposeRuntime.FeedbackScreen(onBack, null, composer, 0)
            6 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                AccountScreens.showPetAddPage(petId, onBack, composer, 0)
            }
            7 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                // Falls back to the raw value when it cannot be URL-decoded
                val preCat = entry.arguments?.getString("preCat")?.let { raw ->
                    runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrDefault(raw)
                } ?: ""
                ComposeRuntime.CaseAddScreen(petId, preCat, onBack, composer, 0)
            }
            8 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                // This uses the same decoding with raw fallback as screen 7.
                val preCat = entry.arguments?.getString("preCat")?.let { raw ->
                    runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrDefault(raw)
                } ?: ""
                PetScreens.PetCategoryScreen(petId, preCat, onBack, composer, 0)
            }
            9 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                // This is the same page as screen 10, but it gets 1 and no case, name, hospital or
                // record values.
                AccountScreens.showCaseAddPage(petId, 1, null, null, null, null, onBack, composer, 432, 56)
            }
            10 -> {
                val caseNameArg = entry.arguments?.getString("caseName") ?: ""
                val hospitalArg = entry.arguments?.getString("hospital") ?: ""
                // URLDecoder also turns '+' into a space: "a+b%26c" becomes "a b&c". A malformed
                // escape such as "%zz" keeps the raw text.
                val caseName = runCatching { URLDecoder.decode(caseNameArg, "UTF-8") }.getOrDefault(caseNameArg)
                val hospital = runCatching { URLDecoder.decode(hospitalArg, "UTF-8") }.getOrDefault(hospitalArg)
                val petId = entry.arguments?.getString("petId") ?: ""
                // Unlike petId, a missing caseId stays null instead of becoming "".
                val caseId = entry.arguments?.getString("caseId")
                // A blank recordId ("" or "  ") is passed on as null, so an empty path segment
                // counts as no record.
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
                    composer,
                    48,
                    0
                )
            }
            11 -> {
                val petId = entry.arguments?.getString("petId") ?: ""
                AccountScreens.newMedicalRecordScreen(petId, onBack, composer, 0)
            }
            12 -> {
                val caseId = entry.arguments?.getString("caseId") ?: ""
                AccountScreens.medicalRecordScreen(caseId, onBack, composer, 0)
            }
            13 -> AccountScreens.showProfileScreen(onBack, null, composer, 0)
            14 -> {
                val itemId = entry.arguments?.getString("itemId") ?: ""
                // A missing fromPaused key, or missing arguments, reads as false.
                val fromPaused = entry.arguments?.getBoolean("fromPaused") ?: false
                ItemEditScreen(itemId, fromPaused, onBack, composer, 0)
            }
            15 -> AccountScreens.ChangePasswordScreen(onBack, null, composer, 0)
            16 -> {
                val knowledgeId = entry.arguments?.getString("knowledgeId") ?: ""
                val type = entry.arguments?.getString("type")?.let { URLDecoder.decode(it, "UTF-8") } ?: ""
                e_2.r(knowledgeId, type, onBack, composer, 0)
            }
            17 -> e_2.b(onBack, null, composer, 0)
            18 -> AppIcons.CostCalculatorScreen(onBack, composer, 0)
            19 -> MiscScreens.MiscScreen(onBack, composer, 0)
            20 -> {
                val id = entry.arguments?.getString("id") ?: ""
                // This is the same call as screen 16, with the id as the first value and an empty
                // type.
                e_2.r(id, "", onBack, composer, 48)
            }
            21 -> AppContext.CityHospitalListScreen(onBack, null, composer, 0)
            22 -> AppContext.CitySelectionScreen(onBack, null, composer, 0)
            23 -> AppContext.SearchScreen(onBack, composer, 0)
            else -> ExtraScreens.ExtraScreen(onBack, composer, 0)
        }
    }
}
