/*
 * Holder of the adoption pages that ComposableRoute's route lines call under this name (adopt/addpet,
 * adopt/addhelp, adopt/service); each delegates to its screen in app.adoption.
 */
package app.city

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AppContext {
    /** adopt/addpet: put a pet up for adoption. */
    @JvmStatic
    @Composable
    fun CityHospitalListScreen(onBack: () -> Unit, modifier: Modifier?) = app.adoption.AddAdoptionScreen(onBack)

    /** adopt/addhelp: post a help request. */
    @JvmStatic
    @Composable
    fun CitySelectionScreen(onBack: () -> Unit, modifier: Modifier?) = app.adoption.AddHelpScreen(onBack)

    /** adopt/service: the adoption service page. */
    @JvmStatic
    @Composable
    fun SearchScreen(onBack: () -> Unit) = app.adoption.AdoptionServiceScreen(onBack)
}
